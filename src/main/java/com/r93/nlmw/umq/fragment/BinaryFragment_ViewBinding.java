/*
 * Wires a BinaryFragment to its inflated layout by finding four required views by resource id and
 * storing them in the fragment's public fields. The constructor must run after the source view
 * exists, and unbind releases the same four fields.
 */
package com.r93.nlmw.umq.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.r93.nlmw.umq.R;

/**
 * Each lookup fails at once if the id is missing from the source view or has another widget type,
 * so a layout change surfaces here rather than later.
 */
public class BinaryFragment_ViewBinding implements Unbinder { public BinaryFragment target; @UiThread public BinaryFragment_ViewBinding(BinaryFragment target, View source) { this.target = target; target.binaryEdit = Utils.findRequiredViewAsType(source, R.id.binary_customEditTextAsKeyboard, "field 'binaryEdit'", EditText.class); target.octalTV = Utils.findRequiredViewAsType(source, R.id.binary_octalTextView, "field 'octalTV'", TextView.class); target.decimalTV = Utils.findRequiredViewAsType(source, R.id.binary_DecimalTV, "field 'decimalTV'", TextView.class); target.hexadecimalTV = Utils.findRequiredViewAsType(source, R.id.binary_HexadecimalTV, "field 'hexadecimalTV'", TextView.class); }
    /**
     * Unbinding is one-shot: the first call clears target, so a second call finds null and throws.
     * Nulling the fields stops the fragment from holding views after they are gone.
     */
    @Override
    @CallSuper
    public void unbind() { BinaryFragment target = this.target; if (target == null) throw new IllegalStateException("Bindings already cleared."); this.target = null; target.binaryEdit = null; target.octalTV = null; target.decimalTV = null; target.hexadecimalTV = null; } }
