/*
 * Looks up the row's icon, badge image and name label in the given view by resource id and stores
 * them in the holder's fields, then nulls those fields on unbind. Each lookup throws if its view
 * is missing or is not the expected widget type.
 */
package com.r93.nlmw.umq.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.r93.nlmw.umq.R;

public class CalculatorAdapter$ItemHolder_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which also marks this binding as already cleared.
     */
    public CalculatorAdapter.ItemHolder target;

    @UiThread
    public CalculatorAdapter$ItemHolder_ViewBinding(CalculatorAdapter.ItemHolder target,
                                                    View source) {
        this.target = target;

        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.ivAD = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAD'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CalculatorAdapter.ItemHolder target = this.target;
        // A second unbind on the same binding reaches this check and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivIcon = null;
        target.ivAD = null;
        target.tvName = null;
    }
}
