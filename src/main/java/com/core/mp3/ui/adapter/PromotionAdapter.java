/*
 * Shows IconItem entries, each with its name and a Glide-loaded icon. Tapping the icon passes the
 * item's id to OnPromotionClickListener.openPlayStore. The list is held by reference and may be
 * null, which counts as empty.
 */
package com.core.mp3.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.core.mp3.f.i.IconItem;
import com.core.mp3.listener.OnPromotionClickListener;
import com.easy.download.mp3.R;

import java.util.List;

public class PromotionAdapter extends RecyclerView.Adapter<PromotionAdapter.VHPromotion> {

    private List<IconItem> promotions;
    private Context context;
    private OnPromotionClickListener listener;

    public PromotionAdapter(List<IconItem> promotions, Context context, OnPromotionClickListener listener) {
        this.promotions = promotions;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(VHPromotion holder, int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        // Any position outside 0 to size - 1 returns without binding; NO_POSITION (-1) is already
        // caught above.
        if (position < 0 || position >= promotions.size()) {
            return;
        }

        final IconItem promotion = promotions.get(position);
        // A null entry also returns early, so the recycled holder keeps whatever name, icon and
        // click listener it showed before.
        if (promotion == null) {
            return;
        }

        holder.promotionNameView.setText(promotion.name);
        Glide.with(this.context).load(promotion.icon).into(holder.promotionImageView);
        // Only the image view gets a click listener here.
        holder.promotionImageView.setOnClickListener(view -> {
            // handle click listener
            if (listener != null) {
                // The listener is checked at click time, so a null one makes the tap do nothing.
                listener.openPlayStore(promotion.id);
            }
        });

    }

    @Override
    public VHPromotion onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_promotion, parent, false);
        return new VHPromotion(view);
    }

    @Override
    public int getItemCount() {
        return this.promotions != null ? this.promotions.size() : 0;
    }

    static class VHPromotion extends RecyclerView.ViewHolder {
        @BindView(R.id.promotionImageView)
        ImageView promotionImageView;
        @BindView(R.id.promotionNameView)
        TextView promotionNameView;
        @BindView(R.id.rootView)
        LinearLayout rootView;

        public VHPromotion(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
