/*
 * Fills the six @BindView fields of a StreamInfoPreview from a source view and sets them to null
 * again on unbind. ButterKnife.bind in StreamInfoPreview finds this class from the target's class
 * name.
 */
package com.core.mp3.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easy.download.mp3.R;

public class StreamInfoPreview_ViewBinding implements Unbinder {
  private StreamInfoPreview target;

  public StreamInfoPreview_ViewBinding(StreamInfoPreview target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has a different type, and names the
    // field in the message.
    target.progressBarView = Utils.findRequiredViewAsType(source, R.id.progressBarView, "field 'progressBarView'", ProgressBar.class);
    target.itemThumbnailView = Utils.findRequiredViewAsType(source, R.id.itemThumbnailView, "field 'itemThumbnailView'", ImageView.class);
    target.itemDurationView = Utils.findRequiredViewAsType(source, R.id.itemDurationView, "field 'itemDurationView'", TextView.class);
    target.itemVideoTitleView = Utils.findRequiredViewAsType(source, R.id.itemVideoTitleView, "field 'itemVideoTitleView'", TextView.class);
    target.itemUploaderView = Utils.findRequiredViewAsType(source, R.id.itemUploaderView, "field 'itemUploaderView'", TextView.class);
    target.itemAdditionalDetails = Utils.findRequiredViewAsType(source, R.id.itemAdditionalDetails, "field 'itemAdditionalDetails'", TextView.class);
  }

  @Override
  public void unbind() {
    StreamInfoPreview target = this.target;
    // A second unbind throws, because target is cleared on the first; no listeners were set here,
    // so only the fields are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBarView = null;
    target.itemThumbnailView = null;
    target.itemDurationView = null;
    target.itemVideoTitleView = null;
    target.itemUploaderView = null;
    target.itemAdditionalDetails = null;
  }
}
