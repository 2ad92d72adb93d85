/*
 * Wires HomeTwoFragment to its layout. The constructor looks up seven views by id and assigns them
 * into the fragment's fields. It then finds the thirteen tool tiles, keeps each in its own field
 * and gives each a debouncing listener that forwards to onViewClicked. unbind reverses this by
 * nulling the fragment's fields and each tile's listener and reference, and it may be called only
 * once.
 */
package com.r93.nlmw.umq.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ms.banner.Banner;
import com.r93.nlmw.umq.R;

public class HomeTwoFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null marks the binding as already
   * released.
   */
  public HomeTwoFragment target;

  /**
   * Kept so unbind can reach the tile again to remove its listener; iv2View to iv13View follow the
   * same pattern.
   */
  public View iv1View;

  public View iv2View;

  public View iv3View;

  public View iv4View;

  public View iv5View;

  public View iv6View;

  public View iv7View;

  public View iv8View;

  public View iv9View;

  public View iv10View;

  public View iv11View;

  public View iv12View;

  public View iv13View;

  /**
   * Expects source to be the inflated layout holding every listed id; any missing id or wrong view
   * type throws here, before the fragment uses its fields.
   */
  @UiThread
  public HomeTwoFragment_ViewBinding(final HomeTwoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds and type-checks, so banner_home, for example, must be a
    // Banner.
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.iv_banner_close = Utils.findRequiredViewAsType(source, R.id.iv_banner_close, "field 'iv_banner_close'", ImageView.class);
    target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
    target.banner_home = Utils.findRequiredViewAsType(source, R.id.banner_home, "field 'banner_home'", Banner.class);
    target.iv_ad_1 = Utils.findRequiredViewAsType(source, R.id.iv_ad_1, "field 'iv_ad_1'", ImageView.class);
    target.iv_ad_3 = Utils.findRequiredViewAsType(source, R.id.iv_ad_3, "field 'iv_ad_3'", ImageView.class);
    target.iv_ad_9 = Utils.findRequiredViewAsType(source, R.id.iv_ad_9, "field 'iv_ad_9'", ImageView.class);
    View view;
    // DebouncingOnClickListener drops clicks that come too close together. This comes on top of
    // the fragment's own isRapidClick check.
    view = Utils.findRequiredView(source, R.id.iv_1, "method 'onViewClicked'");
    // Stored per tile because view is reused for the next lookup.
    iv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, and onViewClicked maps its id to a tool label.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_2, "method 'onViewClicked'");
    iv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_3, "method 'onViewClicked'");
    iv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_4, "method 'onViewClicked'");
    iv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_5, "method 'onViewClicked'");
    iv5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_6, "method 'onViewClicked'");
    iv6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_7, "method 'onViewClicked'");
    iv7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_8, "method 'onViewClicked'");
    iv8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_9, "method 'onViewClicked'");
    iv9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_10, "method 'onViewClicked'");
    iv10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_11, "method 'onViewClicked'");
    iv11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_12, "method 'onViewClicked'");
    iv12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_13, "method 'onViewClicked'");
    // Last tile; onViewClicked maps iv_13 to the weight converter.
    iv13View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is nulled so the fragment's fields can still be cleared
    // below.
    HomeTwoFragment target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these stops the fragment holding views from a destroyed layout; its view fields
    // must not be used afterwards.
    target.iv_screen = null;
    target.iv_banner_close = null;
    target.fl_banner = null;
    target.banner_home = null;
    target.iv_ad_1 = null;
    target.iv_ad_3 = null;
    target.iv_ad_9 = null;

    // Each anonymous listener captures the fragment, so removing it keeps a tile view that
    // outlives the binding from holding the fragment.
    iv1View.setOnClickListener(null);
    iv1View = null;
    iv2View.setOnClickListener(null);
    iv2View = null;
    iv3View.setOnClickListener(null);
    iv3View = null;
    iv4View.setOnClickListener(null);
    iv4View = null;
    iv5View.setOnClickListener(null);
    iv5View = null;
    iv6View.setOnClickListener(null);
    iv6View = null;
    iv7View.setOnClickListener(null);
    iv7View = null;
    iv8View.setOnClickListener(null);
    iv8View = null;
    iv9View.setOnClickListener(null);
    iv9View = null;
    iv10View.setOnClickListener(null);
    iv10View = null;
    iv11View.setOnClickListener(null);
    iv11View = null;
    iv12View.setOnClickListener(null);
    iv12View = null;
    iv13View.setOnClickListener(null);
    iv13View = null;
  }
}
