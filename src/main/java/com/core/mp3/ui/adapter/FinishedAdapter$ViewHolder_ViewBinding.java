/*
 * Connects a FinishedAdapter.ViewHolder to the views of one inflated row. The constructor looks up
 * eight views by resource id in source and writes each one into the holder's matching field.
 * unbind later sets those fields back to null. One binding object serves one holder, and unbind
 * may run only once.
 */
package com.core.mp3.ui.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easy.download.mp3.R;
import com.santalu.aspectratioimageview.AspectRatioImageView;

public class FinishedAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, and that is how a second unbind call is detected.
   */
  private FinishedAdapter.ViewHolder target;

  public FinishedAdapter$ViewHolder_ViewBinding(FinishedAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. When the id is
    // absent, the call fails with an exception whose text carries the quoted field name, so a
    // layout missing any of these eight ids breaks row creation.
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btnMore, "field 'btnMore'", ImageButton.class);
    target.thumbnailView = Utils.findRequiredViewAsType(source, R.id.thumbnail_view, "field 'thumbnailView'", AspectRatioImageView.class);
    target.thumbLayout = Utils.findRequiredViewAsType(source, R.id.thumbLayout, "field 'thumbLayout'", CardView.class);
    target.fileNameView = Utils.findRequiredViewAsType(source, R.id.fileNameView, "field 'fileNameView'", TextView.class);
    target.tvDownloadDate = Utils.findRequiredViewAsType(source, R.id.tvDownloadDate, "field 'tvDownloadDate'", TextView.class);
    target.tvFileSize = Utils.findRequiredViewAsType(source, R.id.tvFileSize, "field 'tvFileSize'", TextView.class);
    target.playButton = Utils.findRequiredViewAsType(source, R.id.playButton, "field 'playButton'", ImageButton.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    FinishedAdapter.ViewHolder target = this.target;
    // Reading and clearing target before nulling the fields makes a repeated call throw instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMore = null;
    target.thumbnailView = null;
    target.thumbLayout = null;
    target.fileNameView = null;
    target.tvDownloadDate = null;
    target.tvFileSize = null;
    target.playButton = null;
    target.rootView = null;
  }
}
