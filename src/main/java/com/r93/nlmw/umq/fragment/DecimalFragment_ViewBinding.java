/*
 * Wires a DecimalFragment to its inflated layout by finding the decimal edit field and three
 * output TextViews by resource id and assigning them to its public fields. unbind releases them.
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
 * A missing id or a view of the wrong type makes the matching lookup fail immediately in this
 * constructor, before the fragment uses the field.
 */
public class DecimalFragment_ViewBinding implements Unbinder { public DecimalFragment target; @UiThread public DecimalFragment_ViewBinding(DecimalFragment target, View source) { this.target = target; target.decimalEdit = Utils.findRequiredViewAsType(source, R.id.decimal_editText, "field 'decimalEdit'", EditText.class); target.octalTV = Utils.findRequiredViewAsType(source, R.id.decimal_octalTextView, "field 'octalTV'", TextView.class); target.binaryTV = Utils.findRequiredViewAsType(source, R.id.decimal_binaryTV, "field 'binaryTV'", TextView.class); target.hexadecimalTV = Utils.findRequiredViewAsType(source, R.id.decimal_HexadecimalTV, "field 'hexadecimalTV'", TextView.class); }
    /**
     * Only the first unbind succeeds. It clears target first, so any later call throws, and the
     * nulled fields keep the fragment from referencing dead views.
     */
    @Override
    @CallSuper
    public void unbind() { DecimalFragment target = this.target; if (target == null) throw new IllegalStateException("Bindings already cleared."); this.target = null; target.decimalEdit = null; target.octalTV = null; target.binaryTV = null; target.hexadecimalTV = null; } }
