/*
 * Puts SettingFragment's three display views into its fields and sends taps on five entries to its
 * single onClick, then undoes both on unbind. Each clickable view is kept in its own field so
 * unbind can remove the listener set on it. unbind needs the constructor to have finished and
 * works only once.
 */
package com.r93.nlmw.umq.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.r93.nlmw.umq.R;

public class SettingFragment_ViewBinding implements Unbinder {
  public SettingFragment target;

  /**
   * This field is kept only so unbind can detach the click listener; the fragment itself has no
   * field for this view.
   */
  public View pushUpdateView;

  public View pushContactView;

  public View pushTermsOfUseView;

  public View pushPrivacyView;

  public View pushAttentionView;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    // One local is reused for each clickable lookup before the view is stored in its own field.
    View view;
    target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tvVersionCode, "field 'tvVersionCode'", TextView.class);
    target.text_view_app_name = Utils.findRequiredViewAsType(source, R.id.text_view_app_name, "field 'text_view_app_name'", TextView.class);
    target.iv_red = Utils.findRequiredViewAsType(source, R.id.iv_red, "field 'iv_red'", ImageView.class);
    // The description names the method rather than a field, so a missing id reports which click
    // binding failed.
    view = Utils.findRequiredView(source, R.id.push_update, "method 'onClick'");
    pushUpdateView = view;
    // The tapped view is passed through unchanged, so onClick can switch on its id; the same
    // forwarding is repeated for all five entries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.push_contact, "method 'onClick'");
    pushContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.push_termsofuse, "method 'onClick'");
    pushTermsOfUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.push_privacy, "method 'onClick'");
    pushPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.push_attention, "method 'onClick'");
    pushAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // Calling unbind a second time throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersionCode = null;
    target.text_view_app_name = null;
    target.iv_red = null;

    // Each anonymous listener captured target, so clearing it stops the views from holding the
    // fragment after unbind.
    pushUpdateView.setOnClickListener(null);
    pushUpdateView = null;
    pushContactView.setOnClickListener(null);
    pushContactView = null;
    pushTermsOfUseView.setOnClickListener(null);
    pushTermsOfUseView = null;
    pushPrivacyView.setOnClickListener(null);
    pushPrivacyView = null;
    pushAttentionView.setOnClickListener(null);
    pushAttentionView = null;
  }
}
