/*
 * Fills the nine view fields of SearchActivity from a root view, wires the back arrow to
 * onCancelSearch, and clears all of it in unbind. Every view is required: a missing id or a view
 * of the wrong class throws in the constructor. unbind works only once; a second call throws
 * because target is already null.
 */
package com.core.mp3.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.core.mp3.ui.widget.SearchView;
import com.easy.download.mp3.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.startad.android.ads.nativetemplates.StartAdNativeView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Holds the same view as navBack, kept separately so that unbind can remove its listener after
   * navBack is nulled.
   */
  private View backView;

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.nativeAdViewSuggestion = Utils.findRequiredViewAsType(source, R.id.nativeAdViewSuggestion, "field 'nativeAdViewSuggestion'", TemplateView.class);
    target.suggestionRecycleView = Utils.findRequiredViewAsType(source, R.id.suggestionRecycleView, "field 'suggestionRecycleView'", RecyclerView.class);
    // nav_back is both a field and a click target, so it is looked up once without a type, cast to
    // ImageView for the field, and given the listener.
    View view = Utils.findRequiredView(source, R.id.nav_back, "field 'navBack' and method 'onCancelSearch'");
    target.navBack = Utils.castView(view, R.id.nav_back, "field 'navBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the constructor's target parameter, not the field. unbind removes
        // the listener instead of relying on the field being null.
        target.onCancelSearch();
      }
    });
    target.navBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'navBar'", ImageView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.progressBarView = Utils.findRequiredViewAsType(source, R.id.progressBarView, "field 'progressBarView'", ProgressBar.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
    target.searchRecycleView = Utils.findRequiredViewAsType(source, R.id.searchRecycleView, "field 'searchRecycleView'", RecyclerView.class);
    target.startNativeAdView = Utils.findRequiredViewAsType(source, R.id.startNativeAdView, "field 'startNativeAdView'", StartAdNativeView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call fails at the check instead of working on a
    // half-cleared activity.
    this.target = null;

    target.nativeAdViewSuggestion = null;
    target.suggestionRecycleView = null;
    target.navBack = null;
    target.navBar = null;
    target.searchView = null;
    target.progressBarView = null;
    target.emptyView = null;
    target.searchRecycleView = null;
    target.startNativeAdView = null;

    // backView is a separate field from navBack, so it is still set here after navBack was nulled.
    backView.setOnClickListener(null);
    backView = null;
  }
}
