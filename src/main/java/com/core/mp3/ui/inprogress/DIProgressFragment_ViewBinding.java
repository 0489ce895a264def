/*
 * Binds DIProgressFragment's five view fields from the inflated layout and sends nav_bar clicks to
 * onViewClicked; unbind undoes both. Each lookup uses the ButterKnife required-view helpers, which
 * throw with the quoted field or method name when an id is missing or a view has the wrong type.
 */
package com.core.mp3.ui.inprogress;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.core.mp3.ui.widget.SearchView;
import com.easy.download.mp3.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.startad.android.ads.nativetemplates.StartAdNativeView;

public class DIProgressFragment_ViewBinding implements Unbinder {
  private DIProgressFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's fields are cleared.
   */
  private View navBarView;

  @UiThread
  public DIProgressFragment_ViewBinding(final DIProgressFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.networkSwitch = Utils.findRequiredViewAsType(source, R.id.networkSwitch, "field 'networkSwitch'", SwitchCompat.class);
    target.nativeAdView = Utils.findRequiredViewAsType(source, R.id.nativeAdView, "field 'nativeAdView'", TemplateView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.startNativeAdView = Utils.findRequiredViewAsType(source, R.id.startNativeAdView, "field 'startNativeAdView'", StartAdNativeView.class);
    view = Utils.findRequiredView(source, R.id.nav_bar, "method 'onViewClicked'");
    navBarView = view;
    // The debouncing listener drops rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DIProgressFragment target = this.target;
    // target is nulled just below, so a second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.networkSwitch = null;
    target.nativeAdView = null;
    target.searchView = null;
    target.startNativeAdView = null;

    navBarView.setOnClickListener(null);
    navBarView = null;
  }
}
