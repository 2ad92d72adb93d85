/*
 * Wires TimeActivity's public view fields and its onClick handler to views found in the given
 * hierarchy, and releases them again. The constructor looks up each required view by id and stores
 * it in the activity. It also attaches debouncing click listeners to rl_equal and iv_left that
 * forward to target.onClick. unbind clears every field and listener, and may run only once per
 * binding.
 */
package com.r93.nlmw.umq.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.r93.nlmw.umq.R;

public class TimeActivity_ViewBinding implements Unbinder {
  public TimeActivity target;

  public View rlEqualView;

  /**
   * iv_left has no field in the activity, so this reference is the only way unbind can reach its
   * listener.
   */
  public View ivLeftView;

  @UiThread
  public TimeActivity_ViewBinding(final TimeActivity target, View source) {
    this.target = target;

    View view;
    target.tvUS = Utils.findRequiredViewAsType(source, R.id.tv_us, "field 'tvUS'", TextView.class);
    target.tvMS = Utils.findRequiredViewAsType(source, R.id.tv_ms, "field 'tvMS'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tvMin'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    // rl_equal is both a field and a click target. It is fetched once as a plain View, cast for
    // the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.rl_equal, "field 'rlEqual' and method 'onClick'");
    target.rlEqual = Utils.castView(view, R.id.rl_equal, "field 'rlEqual'", RelativeLayout.class);
    rlEqualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvEqual = Utils.findRequiredViewAsType(source, R.id.tv_equal, "field 'tvEqual'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeActivity target = this.target;
    // target is cleared right after this check, so any second call to unbind fails here instead of
    // touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUS = null;
    target.tvMS = null;
    target.tvSecond = null;
    target.tvMin = null;
    target.tvHour = null;
    target.tvDay = null;
    target.tvWeek = null;
    target.tvYear = null;
    target.rlEqual = null;
    target.tvTitle = null;
    target.tvEqual = null;

    // Removing the listeners drops their captured reference to the activity; each listener holds
    // it through the final constructor parameter.
    rlEqualView.setOnClickListener(null);
    rlEqualView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
