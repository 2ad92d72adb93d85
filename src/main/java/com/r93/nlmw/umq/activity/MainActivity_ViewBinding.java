/*
 * Binds MainActivity's tab bar and frame layout from a root view and clears them on unbind. The
 * constructor throws through Utils if either required view is missing, and unbind works only once.
 */
package com.r93.nlmw.umq.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jpeng.jptabbar.JPTabBar;
import com.r93.nlmw.umq.R;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.jpTabBar = Utils.findRequiredViewAsType(source, R.id.tabbar, "field 'jpTabBar'", JPTabBar.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            // A second unbind throws, because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.jpTabBar = null;
        target.frameLayout = null;
    }
}
