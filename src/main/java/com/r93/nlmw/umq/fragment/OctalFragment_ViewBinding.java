/*
 * Puts OctalFragment's input field and its three result views into the fragment's fields by id,
 * and clears them on unbind. calculate reads and writes these four fields, so it must only run
 * between binding and unbinding.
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

public class OctalFragment_ViewBinding implements Unbinder {
  public OctalFragment target;

  @UiThread
  public OctalFragment_ViewBinding(OctalFragment target, View source) {
    this.target = target;

    // If an id is absent or the view is not of the expected type, binding fails here with the
    // field's name in the message.
    target.octalEdit = Utils.findRequiredViewAsType(source, R.id.octal_customEditTextAsKeyboard, "field 'octalEdit'", EditText.class);
    target.hexadecimalTV = Utils.findRequiredViewAsType(source, R.id.octal_hexadecimalView, "field 'hexadecimalTV'", TextView.class);
    target.binaryTV = Utils.findRequiredViewAsType(source, R.id.octal_binaryTextView, "field 'binaryTV'", TextView.class);
    target.decimalTV = Utils.findRequiredViewAsType(source, R.id.octal_decimalTV, "field 'decimalTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OctalFragment target = this.target;
    // unbind works once; the second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.octalEdit = null;
    target.hexadecimalTV = null;
    target.binaryTV = null;
    target.decimalTV = null;
  }
}
