/*
 * Connects a PromotionAdapter.VHPromotion to its row. The constructor finds the image, name and
 * root views by id in source and stores them on the holder, failing if any id is absent. unbind
 * sets the three fields back to null, and a second unbind throws.
 */
package com.core.mp3.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easy.download.mp3.R;

public class PromotionAdapter$VHPromotion_ViewBinding implements Unbinder {
  private PromotionAdapter.VHPromotion target;

  public PromotionAdapter$VHPromotion_ViewBinding(PromotionAdapter.VHPromotion target,
      View source) {
    this.target = target;

    target.promotionImageView = Utils.findRequiredViewAsType(source, R.id.promotionImageView, "field 'promotionImageView'", ImageView.class);
    target.promotionNameView = Utils.findRequiredViewAsType(source, R.id.promotionNameView, "field 'promotionNameView'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PromotionAdapter.VHPromotion target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.promotionImageView = null;
    target.promotionNameView = null;
    target.rootView = null;
  }
}
