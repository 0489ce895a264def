/*
 * Connects a SearchAdapter.VHSearchHolder to its result row. The constructor finds six views by id
 * in source, casts each to its field type and stores it on the holder, and unbind sets all six
 * back to null. A lookup whose id is missing fails and names the field in its message. unbind runs
 * once and throws if called again.
 */
package com.core.mp3.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easy.download.mp3.R;

public class SearchAdapter$VHSearchHolder_ViewBinding implements Unbinder {
  private SearchAdapter.VHSearchHolder target;

  public SearchAdapter$VHSearchHolder_ViewBinding(SearchAdapter.VHSearchHolder target,
      View source) {
    this.target = target;

    target.itemRoot = Utils.findRequiredViewAsType(source, R.id.itemRoot, "field 'itemRoot'", ConstraintLayout.class);
    target.itemThumbnailView = Utils.findRequiredViewAsType(source, R.id.itemThumbnailView, "field 'itemThumbnailView'", ImageView.class);
    target.itemDurationView = Utils.findRequiredViewAsType(source, R.id.itemDurationView, "field 'itemDurationView'", TextView.class);
    target.itemVideoTitleView = Utils.findRequiredViewAsType(source, R.id.itemVideoTitleView, "field 'itemVideoTitleView'", TextView.class);
    target.itemUploaderView = Utils.findRequiredViewAsType(source, R.id.itemUploaderView, "field 'itemUploaderView'", TextView.class);
    target.itemAdditionalDetails = Utils.findRequiredViewAsType(source, R.id.itemAdditionalDetails, "field 'itemAdditionalDetails'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchAdapter.VHSearchHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields turns any later unbind into the exception above.
    this.target = null;

    target.itemRoot = null;
    target.itemThumbnailView = null;
    target.itemDurationView = null;
    target.itemVideoTitleView = null;
    target.itemUploaderView = null;
    target.itemAdditionalDetails = null;
  }
}
