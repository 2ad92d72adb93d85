/*
 * Puts six views from the inflated layout into a HomeFragment's fields, and later clears them. The
 * constructor looks each view up by id and casts it to its field's type. unbind nulls the same six
 * fields. unbind needs the constructor to have run first and works only once.
 */
package com.r93.nlmw.umq.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.r93.nlmw.umq.R;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type, so a layout mismatch fails at bind time rather than later.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivCapsuleAd = Utils.findRequiredViewAsType(source, R.id.iv_calpuse_ad, "field 'ivCapsuleAd'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
    target.tv_close_banner = Utils.findRequiredViewAsType(source, R.id.tv_close_banner, "field 'tv_close_banner'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is dropped before the fields, so the binding no longer holds the
    // fragment.
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivCapsuleAd = null;
    target.mRecyclerView = null;
    target.rlBanner = null;
    target.tv_close_banner = null;
  }
}
