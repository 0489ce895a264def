/*
 * Binds a DownloadedFragment to its view. The constructor fills the four view fields, throwing if
 * an id is missing or the view has the wrong type. It also routes nav bar clicks to onViewClicked
 * through a debouncing listener. unbind nulls those fields and removes the listener; it clears its
 * own target first, so a second call throws IllegalStateException.
 */
package com.core.mp3.ui.downloaded;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.core.mp3.ui.widget.SearchView;
import com.easy.download.mp3.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.startad.android.ads.nativetemplates.StartAdNativeView;

public class DownloadedFragment_ViewBinding implements Unbinder {
  private DownloadedFragment target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View navBarView;

  public DownloadedFragment_ViewBinding(DownloadedFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.nativeAdView = Utils.findRequiredViewAsType(source, R.id.nativeAdView, "field 'nativeAdView'", TemplateView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.startNativeAdView = Utils.findRequiredViewAsType(source, R.id.startNativeAdView, "field 'startNativeAdView'", StartAdNativeView.class);
    view = Utils.findRequiredView(source, R.id.nav_bar, "method 'onViewClicked'");
    navBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The fields are cleared after target is nulled, so even if a later step failed, unbind could
    // not run twice.
    DownloadedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.nativeAdView = null;
    target.searchView = null;
    target.startNativeAdView = null;

    navBarView.setOnClickListener(null);
    navBarView = null;
  }
}
