/*
 * Binds HomeFragment's view fields and three click handlers under a source view, and clears them
 * again on unbind. Each field is filled by an id lookup with a cast to its declared type, written
 * straight into the fragment's package-private fields. nav_bar forwards to the no-argument
 * onViewClicked, while btnPreview and btnDownloadView both forward to onViewClicked(View), which
 * tells them apart by id. The three clickable views are kept in fields only so unbind can remove
 * their listeners.
 */
package com.core.mp3.ui.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.core.mp3.ui.widget.SearchView;
import com.core.mp3.ui.widget.StreamInfoPreview;
import com.easy.download.mp3.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.startad.android.ads.nativetemplates.StartAdNativeView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private HomeFragment target;

  private View navBarView;

  private View previewButtonView;

  private View downloadButtonView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.promotionRecycleView = Utils.findRequiredViewAsType(source, R.id.promotionRecycleView, "field 'promotionRecycleView'", RecyclerView.class);
    target.nativeAdView = Utils.findRequiredViewAsType(source, R.id.nativeAdView, "field 'nativeAdView'", TemplateView.class);
    target.startNativeAdView = Utils.findRequiredViewAsType(source, R.id.startNativeAdView, "field 'startNativeAdView'", StartAdNativeView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.adLayout, "field 'adLayout'", NestedScrollView.class);
    target.streamViewInfo = Utils.findRequiredViewAsType(source, R.id.streamViewInfo, "field 'streamViewInfo'", StreamInfoPreview.class);
    target.layoutControl = Utils.findRequiredViewAsType(source, R.id.layoutControl, "field 'layoutControl'", LinearLayout.class);
    // nav_bar has no field in the fragment. Its description string names only the method and is
    // used in the error thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.nav_bar, "method 'onViewClicked'");
    navBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the overload that takes no view, because only one view leads to it.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPreview, "method 'onViewClicked'");
    previewButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDownloadView, "method 'onViewClicked'");
    downloadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws on a second call. Otherwise it nulls the seven bound view fields and drops the three
   * listeners so the views stop referencing the fragment. bottomSheet, findedAdapter and
   * videoListView are not bound here and stay set.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.promotionRecycleView = null;
    target.nativeAdView = null;
    target.startNativeAdView = null;
    target.searchView = null;
    target.adLayout = null;
    target.streamViewInfo = null;
    target.layoutControl = null;

    navBarView.setOnClickListener(null);
    navBarView = null;
    previewButtonView.setOnClickListener(null);
    previewButtonView = null;
    downloadButtonView.setOnClickListener(null);
    downloadButtonView = null;
  }
}
