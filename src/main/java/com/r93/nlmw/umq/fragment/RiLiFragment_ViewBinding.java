/*
 * Binds RiLiFragment's single calendar view and clears it on unbind.
 */
package com.r93.nlmw.umq.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.perpetual_calendar.ui.PerpetualCalendarView;
import com.r93.nlmw.umq.R;

public class RiLiFragment_ViewBinding implements Unbinder {
  public RiLiFragment target;

  @UiThread
  public RiLiFragment_ViewBinding(RiLiFragment target, View source) {
    this.target = target;

    // Throws at bind time if pcv_calendar is missing or is not a PerpetualCalendarView.
    target.pcv_calendar = Utils.findRequiredViewAsType(source, R.id.pcv_calendar, "field 'pcv_calendar'", PerpetualCalendarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RiLiFragment target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pcv_calendar = null;
  }
}
