/*
 * Lists Mp3Item entries with a checkbox per row and lets the caller collect the checked ones. The
 * checkbox state lives in each item's downloaded flag: binding copies the flag into the checkbox,
 * and toggling writes it back. getSelectedItems therefore reads the current choice straight from
 * the list. Row and play-button clicks go to the OnMp3ItemListener.
 */
package com.core.mp3.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.core.mp3.f.i.Mp3Item;
import com.core.mp3.listener.OnMp3ItemListener;
import com.easy.download.mp3.R;

import java.util.ArrayList;
import java.util.List;

public class HomeFindedAdapter extends RecyclerView.Adapter<HomeFindedAdapter.VHMedia> {

    private Context context;
    /**
     * Same list object the caller passed in; may be null, which getItemCount reports as zero rows.
     */
    private List<Mp3Item> items;
    private OnMp3ItemListener listener;

    public HomeFindedAdapter(Context context, List<Mp3Item> items, OnMp3ItemListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Returns a new list of the items whose downloaded flag is true, in list order; with nothing
     * checked it is empty. items must be non-null here.
     */
    public List<Mp3Item> getSelectedItems() {
        List<Mp3Item> selectedItems = new ArrayList<>();
        for (Mp3Item item : this.items) {
            if (item.isDownloaded()) {
                selectedItems.add(item);
            }
        }

        return selectedItems;
    }

    @Override
    public void onBindViewHolder(VHMedia holder, int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        final Mp3Item item = items.get(position);
        String extraText = "";
        // A bitrate of 1 selects the "Audio" label; any other value selects the "Video" label.
        if (item.getBitrate() == 1) {
            extraText = "Audio " + item.getDuration() + " kBs";
        } else {
            extraText = "Video " + item.getThumbnail();
        }

        // bind data
        holder.mediaType.setText(extraText);
        // Visibility follows isVisible on every bind, so recycled rows do not keep a stale state.
        holder.playButton.setVisibility(item.isVisible() ? View.VISIBLE : View.GONE);
        Glide.with(context).load(item.getAlbum()).into(holder.thumbnailView);
        // a recycled view still carries the listener of its previous position
        holder.mediaSize.setOnCheckedChangeListener(null);
        // Without the null listener above, this setChecked would fire the previous item's listener
        // and overwrite that item's flag.
        holder.mediaSize.setChecked(item.isDownloaded());

        // update data
        holder.mediaSize.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Writes straight into the Mp3Item, which is what getSelectedItems later reads.
            item.setDownloaded(isChecked);
        });

        // handle click
        holder.playButton.setOnClickListener(v -> {
            // The listener is checked at click time, so a null one makes the click do nothing.
            if (this.listener != null) {
                this.listener.playItem(item);
            }
        });

        holder.itemRoot.setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.playItem(item);
            }
        });
    }

    @Override
    public VHMedia onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_finded, parent, false);
        return new VHMedia(view);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    static class VHMedia extends RecyclerView.ViewHolder {
        @BindView(R.id.thumbnail_view)
        ImageView thumbnailView;
        @BindView(R.id.playButton)
        ImageButton playButton;
        @BindView(R.id.mediaType)
        TextView mediaType;
        @BindView(R.id.mediaSize)
        CheckBox mediaSize;
        @BindView(R.id.item_root)
        LinearLayout itemRoot;
        public VHMedia(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
