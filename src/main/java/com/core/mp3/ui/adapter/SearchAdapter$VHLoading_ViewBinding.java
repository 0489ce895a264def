/*
 * Fills the single progressBar field of a SearchAdapter.VHLoading from the row view by id and
 * clears it in unbind. A second unbind throws because target is then null.
 */
package com.core.mp3.ui.adapter;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easy.download.mp3.R;

public class SearchAdapter$VHLoading_ViewBinding implements Unbinder {
  private SearchAdapter.VHLoading target;

  public SearchAdapter$VHLoading_ViewBinding(SearchAdapter.VHLoading target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SearchAdapter.VHLoading target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
