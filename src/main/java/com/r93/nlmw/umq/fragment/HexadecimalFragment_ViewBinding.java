/*
 * Binds a HexadecimalFragment to its inflated layout by finding the hex edit field and the octal,
 * binary and decimal TextViews by resource id and storing them in its public fields. unbind later
 * releases all four.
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
 * Each required lookup throws here if its id is absent or the view has a different type, so layout
 * mismatches fail at bind time.
 */
public class HexadecimalFragment_ViewBinding implements Unbinder { public HexadecimalFragment target; @UiThread public HexadecimalFragment_ViewBinding(HexadecimalFragment target, View source) { this.target = target; target.hexadecimalEdit = Utils.findRequiredViewAsType(source, R.id.hexadecimal_customEditText, "field 'hexadecimalEdit'", EditText.class); target.octalTV = Utils.findRequiredViewAsType(source, R.id.hexadecimal_octalTextView, "field 'octalTV'", TextView.class); target.binaryTV = Utils.findRequiredViewAsType(source, R.id.hexadecimal_binaryTextView, "field 'binaryTV'", TextView.class); target.decimalTV = Utils.findRequiredViewAsType(source, R.id.hexadecimal_DecimalTV, "field 'decimalTV'", TextView.class); }
    /**
     * unbind works once. It clears target before nulling the four fields, so a repeated call
     * throws instead of silently doing nothing.
     */
    @Override
    @CallSuper
    public void unbind() { HexadecimalFragment target = this.target; if (target == null) throw new IllegalStateException("Bindings already cleared."); this.target = null; target.hexadecimalEdit = null; target.octalTV = null; target.binaryTV = null; target.decimalTV = null; } }
