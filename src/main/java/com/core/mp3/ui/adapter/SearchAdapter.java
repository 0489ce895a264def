/*
 * Shows search results with an optional loading row, using a null entry in the list as the loading
 * marker. getItemViewType maps null to type 1 and any other entry to type 0, and the create and
 * bind methods branch on that to build either a progress row or a result row. showLoading appends
 * the marker, removeLoading drops it when it is last, and appendItems and setItems change the
 * results. All of them edit the list passed to the constructor directly.
 */
package com.core.mp3.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.core.mp3.listener.OnItemClickListener;
import com.core.mp3.utils.StatsFormatter;
import com.easy.download.mp3.R;

import i.c.a.a.d_2;
import i.c.a.a.x.f_2;
import i.c.a.a.x.j;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The caller's list, not a copy; null entries mean loading rows.
     */
    private List<d_2> items;
    private OnItemClickListener<f_2> listener;

    public SearchAdapter(Context context, List<d_2> items, OnItemClickListener<f_2> listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * When i() is zero or more, picks a formatter from g(): j.AUDIO_LIVE_STREAM goes to
     * formatListeners, j.LIVE_STREAM to formatWatchers, and anything else to formatViews, each
     * given the same i() value. A negative i(), for example -1, gives an empty string, so the
     * details line is blank.
     */
    private String getAdditionalDetails(f_2 item) {
        if (item.i() >= 0) {
            if (item.g().equals(j.AUDIO_LIVE_STREAM)) {

                return StatsFormatter.formatListeners(this.context, item.i());
            } else if (item.g().equals(j.LIVE_STREAM)) {

                return StatsFormatter.formatWatchers(this.context, item.i());
            } else {

                return StatsFormatter.formatViews(this.context, item.i());
            }
        } else {
            return "";
        }
    }

    public void showLoading() {
        // The marker is added inside a posted runnable, so it lands later on the calling thread's
        // looper. A removeLoading made right after showLoading, before that runnable runs, will
        // not find it. new Handler() needs a thread with a Looper.
        new Handler().post(() -> {
            items.add(null);
            // After the add, the marker's index is size - 1.
            notifyItemInserted(items.size() - 1);
        });
    }

    public void appendItems(List<d_2> moreItems) {
        this.items.addAll(moreItems);
        // New items go after any loading marker still in the list, and removeLoading only removes
        // a marker in last place.
        this.notifyDataSetChanged();
    }

    public void removeLoading() {
        // Expects a non-empty list, since get(size - 1) throws on an empty one. Example: five
        // entries with the marker at index 4. After the remove, size is 4, exactly the marker's
        // old index, so notifyItemRemoved(items.size()) reports position 4.
        if (items.get(items.size() - 1) == null) {
            items.remove(items.size() - 1);
            this.notifyItemRemoved(items.size());
        }
    }


    public void setItems(List<d_2> itemList) {
        // If itemList is the same object as items, the clear empties it first and nothing is added
        // back.
        this.items.clear();
        this.items.addAll(itemList);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the loading marker and type 0 a result; onCreateViewHolder uses the same two
        // numbers.
        return this.items.get(position) == null ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VHSearchHolder) {
            VHSearchHolder vhSearchHolder = (VHSearchHolder) holder;
            // Position is checked against the list before the entry is cast to f_2; a type-0 entry
            // that is not an f_2 throws ClassCastException here.
            if (position >= 0 && position < items.size()) {
                f_2 item = (f_2) items.get(position);
                vhSearchHolder.itemVideoTitleView.setText(item.b());
                vhSearchHolder.itemUploaderView.setText(item.h());
                // Three cases. A positive f() shows the formatted duration on the normal
                // background. Otherwise, a g() other than LIVE_STREAM or AUDIO_LIVE_STREAM hides
                // the label. A live g() shows the duration_live text on the live background. Each
                // branch sets visibility because a recycled holder may carry the previous row's
                // state.
                if (item.f() > 0L) {
                    vhSearchHolder.itemDurationView.setText(StatsFormatter.formatDuration(item.f()));
                    vhSearchHolder.itemDurationView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.duration_background_color));
                    vhSearchHolder.itemDurationView.setVisibility(View.VISIBLE);
                } else if (item.g() != j.LIVE_STREAM && item.g() != j.AUDIO_LIVE_STREAM) {
                    vhSearchHolder.itemDurationView.setVisibility(View.GONE);

                } else {
                    vhSearchHolder.itemDurationView.setText(R.string.duration_live);
                    vhSearchHolder.itemDurationView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.live_duration_background_color));
                    vhSearchHolder.itemDurationView.setVisibility(View.VISIBLE);
                }

                // set image
                Glide.with(this.context).load(item.d()).into(vhSearchHolder.itemThumbnailView);
                vhSearchHolder.itemAdditionalDetails.setText(getAdditionalDetails(item));

                // handle click listener
                vhSearchHolder.itemRoot.setOnClickListener(view -> {
                    // The listener is null-checked at click time; the captured item is the entry
                    // bound to this holder.
                    if (listener != null) {
                        this.listener.onItemClick(item);
                    }
                });
            }
        } else if (holder instanceof VHLoading) {
            VHLoading loadingHolder = (VHLoading) holder;
            // Loading rows get only an indeterminate spinner, with no data or click handling.
            loadingHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Matches getItemViewType: 0 inflates item_search and 1 inflates item_load_more.
        if (viewType == 0) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_search, parent, false);
            return new VHSearchHolder(view);
        } else if (viewType == 1) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_load_more, parent, false);
            return new VHLoading(view);
        }

        return null;
    }


    static class VHLoading extends RecyclerView.ViewHolder {
        @BindView(R.id.progressBar)
        ProgressBar progressBar;

        public VHLoading(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public static class VHSearchHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemRoot)
        ConstraintLayout itemRoot;
        @BindView(R.id.itemThumbnailView)
        ImageView itemThumbnailView;
        @BindView(R.id.itemDurationView)
        TextView itemDurationView;
        @BindView(R.id.itemVideoTitleView)
        TextView itemVideoTitleView;
        @BindView(R.id.itemUploaderView)
        TextView itemUploaderView;
        @BindView(R.id.itemAdditionalDetails)
        TextView itemAdditionalDetails;

        public VHSearchHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
