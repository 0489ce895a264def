/*
 * Connects a HomeFindedAdapter.VHMedia to its row views. The constructor finds five views by id in
 * source, casts each to its field type and stores it on the holder, and unbind clears them again.
 * unbind works once; a second call throws because target is already null.
 */
package com.core.mp3.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easy.download.mp3.R;

public class HomeFindedAdapter$VHMedia_ViewBinding implements Unbinder {
  private HomeFindedAdapter.VHMedia target;

  public HomeFindedAdapter$VHMedia_ViewBinding(HomeFindedAdapter.VHMedia target, View source) {
    this.target = target;

    target.thumbnailView = Utils.findRequiredViewAsType(source, R.id.thumbnail_view, "field 'thumbnailView'", ImageView.class);
    target.playButton = Utils.findRequiredViewAsType(source, R.id.playButton, "field 'playButton'", ImageButton.class);
    target.mediaType = Utils.findRequiredViewAsType(source, R.id.mediaType, "field 'mediaType'", TextView.class);
    // The view with id mediaSize is a CheckBox; the adapter uses it as the row's selection toggle.
    target.mediaSize = Utils.findRequiredViewAsType(source, R.id.mediaSize, "field 'mediaSize'", CheckBox.class);
    target.itemRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'itemRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeFindedAdapter.VHMedia target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets the null check above guard against double unbinding.
    this.target = null;

    target.thumbnailView = null;
    target.playButton = null;
    target.mediaType = null;
    target.mediaSize = null;
    target.itemRoot = null;
  }
}
