/*
 * Binds EduFragment's two views from the inflated layout and nulls them again on unbind.
 */
package com.r93.nlmw.umq.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.educationofficialdoc.ui.EducationOfficialDocView;
import com.r93.nlmw.umq.R;

public class EduFragment_ViewBinding implements Unbinder {
  public EduFragment target;

  @UiThread
  public EduFragment_ViewBinding(EduFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is another type, so a layout
    // without iv_screen fails here rather than later.
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.educationOfficialDocView = Utils.findRequiredViewAsType(source, R.id.educationOfficialDocView, "field 'educationOfficialDocView'", EducationOfficialDocView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EduFragment target = this.target;
    // A second unbind call finds target already null and throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment's view fields are null and must not be used.
    target.iv_screen = null;
    target.educationOfficialDocView = null;
  }
}
