/*
 * Binds and unbinds the three views of a SearchSuggestionAdapter.VHSearchSuggestion holder. The
 * constructor looks up the text view, the root LinearLayout and the type icon by id in the row
 * view and stores them in the holder's fields. unbind nulls those fields and may run only once per
 * binding object.
 */
package com.core.mp3.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easy.download.mp3.R;

public class SearchSuggestionAdapter$VHSearchSuggestion_ViewBinding implements Unbinder {
  private SearchSuggestionAdapter.VHSearchSuggestion target;

  @UiThread
  public SearchSuggestionAdapter$VHSearchSuggestion_ViewBinding(
      SearchSuggestionAdapter.VHSearchSuggestion target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.suggestionTextView = Utils.findRequiredViewAsType(source, R.id.suggestionTextView, "field 'suggestionTextView'", TextView.class);
    target.itemRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'itemRoot'", LinearLayout.class);
    target.iconSearchViewType = Utils.findRequiredViewAsType(source, R.id.iconSearchTypeView, "field 'iconSearchViewType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSuggestionAdapter.VHSearchSuggestion target = this.target;
    // A second unbind finds target already null and throws, which enforces the one-time rule.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.suggestionTextView = null;
    target.itemRoot = null;
    target.iconSearchViewType = null;
  }
}
