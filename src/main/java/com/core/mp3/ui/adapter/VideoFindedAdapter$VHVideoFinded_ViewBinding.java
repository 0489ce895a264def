/*
 * Wires a VideoFindedAdapter$VHVideoFinded holder to its row views. The constructor finds the four
 * bound views by id and stores them in the holder. It also attaches debounced click listeners to
 * item_root and thumbLayout, and both listeners forward to the holder's onViewClicked. The two
 * clicked views are kept in fields so unbind can detach their listeners as well as null the
 * holder's fields. unbind may run only once.
 */
package com.core.mp3.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.easy.download.mp3.R;

public class VideoFindedAdapter$VHVideoFinded_ViewBinding implements Unbinder {
  private VideoFindedAdapter$VHVideoFinded target;

  private View itemRootView;

  private View thumbLayoutView;

  @UiThread
  public VideoFindedAdapter$VHVideoFinded_ViewBinding(
      final VideoFindedAdapter$VHVideoFinded target, View source) {
    this.target = target;

    View view;
    target.mediaType = Utils.findRequiredViewAsType(source, R.id.mediaType, "field 'mediaType'", TextView.class);
    target.mediaSize = Utils.findRequiredViewAsType(source, R.id.mediaSize, "field 'mediaSize'", TextView.class);
    // item_root is both a field and a click target. It is fetched once as a plain View, then cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.item_root, "field 'itemRoot' and method 'onViewClicked'");
    target.itemRoot = Utils.castView(view, R.id.item_root, "field 'itemRoot'", LinearLayout.class);
    itemRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.thumbnailView = Utils.findRequiredViewAsType(source, R.id.thumbnail_view, "field 'thumbnailView'", ImageView.class);
    // thumbLayout has no holder field. It is kept here only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.thumbLayout, "method 'onViewClicked'");
    thumbLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFindedAdapter$VHVideoFinded target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mediaType = null;
    target.mediaSize = null;
    target.itemRoot = null;
    target.thumbnailView = null;

    // Clearing the listeners drops the views' references back to the holder.
    itemRootView.setOnClickListener(null);
    itemRootView = null;
    thumbLayoutView.setOnClickListener(null);
    thumbLayoutView = null;
  }
}
