/*
 * Shows finished downloads as a list of rows, each holding one Fetch Download record keyed by its
 * integer id. Callers feed changes through addOrUpdate, updateProgress and replace. Each finds the
 * row by a linear scan on downloadId, changes the item list in place and sends the matching
 * RecyclerView notification, so only that row rebinds. onBindViewHolder reads the title and cover
 * URL from the request extras, formats size and date, and routes play, popup-menu and
 * delete-confirmation actions back to the DownloadActionListener. New rows go to the top, so the
 * list is ordered newest insert first.
 */
package com.core.mp3.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.core.mp3.listener.DownloadActionListener;
import com.core.mp3.utils.AppUtils;
import com.easy.download.mp3.R;
import com.santalu.aspectratioimageview.AspectRatioImageView;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2core.Extras;

import java.util.ArrayList;
import java.util.List;

public final class FinishedAdapter extends RecyclerView.Adapter<FinishedAdapter.ViewHolder> {

    /**
     * Row data, with index 0 at the top of the list; changed only through the methods below.
     */
    private final List<DownloadItem> items = new ArrayList<>();
    private final DownloadActionListener listener;
    /**
     * Used for Glide and the popup menu; the delete dialog uses the row view's own context
     * instead.
     */
    private Context context;

    public FinishedAdapter(DownloadActionListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }


    @Override
    public FinishedAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.finished_item, viewGroup, false);
        return new FinishedAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FinishedAdapter.ViewHolder holder, int position) {
        // NO_POSITION is -1; returning early avoids items.get(-1).
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        final DownloadItem downloadItem = items.get(position);
        // Title and cover URL come from the extras attached to the download request; a missing key
        // yields an empty string rather than null.
        Extras extras = downloadItem.download.getRequest().getExtras();
        String cover = extras.getString("cover", "");
        String name = extras.getString("name", "");
        // This local shadows the field, so the bare context in the lambdas below is the row's
        // context, while this.context is the adapter's.
        final Context context = holder.itemView.getContext();

        holder.fileNameView.setText(name);
        // Size is the download's total byte count and the date is its creation time, both turned
        // into text by AppUtils.
        holder.tvFileSize.setText(AppUtils.formatSize(downloadItem.download.getTotal()));
        holder.tvDownloadDate.setText(AppUtils.formatDate(downloadItem.download.getCreated()));

        Glide.with(this.context).load(cover).into(holder.thumbnailView);
        // Set on every bind because recycled holders are reused for other rows.
        holder.playButton.setVisibility(View.VISIBLE);

        // The lambdas capture this DownloadItem and read downloadItem.download at click time. They
        // therefore act on the Download most recently stored by addOrUpdate, updateProgress or
        // replace.
        holder.btnMore.setOnClickListener(v -> {
            final PopupMenu popup = new PopupMenu(this.context, v);
            popup.inflate(R.menu.item_downloaded_menu);

            popup.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    case R.id.menu_delete:
                        // The dialog title puts the last path segment of the file URI into the
                        // delete_title format string. Deletion runs only from the positive button;
                        // cancel has no listener and just closes the dialog.
                        String title = String.format(context.getString(R.string.delete_title), downloadItem.download.getFileUri().getLastPathSegment());
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(title);
                        builder.setPositiveButton(R.string.delete, (dialog, which) -> {
                            listener.deleteDownload(downloadItem.download);
                        }).setNegativeButton(R.string.cancel, null).show();
                        break;
                    case R.id.menu_share:
                        listener.onShareAudio(downloadItem.download);
                        break;
                    case R.id.menu_repost:
                        listener.onRepost(downloadItem.download);
                        break;
                    case R.id.menu_location:
                        listener.onOpenFolder(downloadItem.download);
                        break;
                    case R.id.menu_open_with:
                        listener.onShare(downloadItem.download);
                        break;
                    case R.id.menu_edit_name:
                        listener.onRename(downloadItem.download);
                        break;
                    // Returning false for an unknown id leaves the click unhandled by this
                    // listener; every matched case returns true.
                    default:
                        return false;
                }
                return true;
            });
            popup.show();
        });

        // Thumbnail, play button and the whole row all start playback.
        holder.thumbLayout.setOnClickListener(v -> listener.onPlay(downloadItem.download));
        holder.playButton.setOnClickListener(v -> listener.onPlay(downloadItem.download));
        holder.rootView.setOnClickListener(v -> listener.onPlay(downloadItem.download));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Example: rows with ids [7, 3]. A download with id 5 is not found, so the list becomes [5, 7,
     * 3] and row 0 is inserted. A later download with id 3 is found at position 2, its Download is
     * replaced and only row 2 rebinds. Duplicates cannot arise here, because an existing id is
     * always updated rather than added.
     */
    public void addOrUpdate(Download download) {
        boolean found = false;
        DownloadItem foundDownloadItem = null;
        int position = -1;
        for (int i = 0; i < items.size(); ++i) {
            DownloadItem downloadItem = items.get(i);
            if (downloadItem.downloadId == download.getId()) {
                found = true;
                foundDownloadItem = downloadItem;
                position = i;
                break;
            }
        }

        if (!found) {
            final DownloadItem downloadItem = new DownloadItem();
            downloadItem.downloadId = download.getId();
            downloadItem.download = download;

            items.add(0, downloadItem);
            notifyItemInserted(0);
        } else {
            foundDownloadItem.download = download;
            notifyItemChanged(position);
        }
    }

    /**
     * Only the first row with the download's id is touched. A REMOVED or DELETED status drops the
     * row; any other status stores the new Download plus the eta and speed values and rebinds the
     * row. An unknown id changes nothing, and the outer break stops the loop right after the
     * removal, before any shifted index is read.
     */
    public void updateProgress(Download download, long etaInMilliseconds, long downloadedBytesPerSecond) {
        for (int i = 0; i < this.items.size(); ++i) {
            DownloadItem downloadItem = this.items.get(i);
            if (downloadItem.downloadId == download.getId()) {
                switch (download.getStatus()) {
                    case REMOVED:
                    case DELETED: {
                        items.remove(i);
                        notifyItemRemoved(i);
                        break;
                    }
                    default: {
                        downloadItem.download = download;
                        downloadItem.etaInMilliseconds = etaInMilliseconds;
                        downloadItem.downloadedBytesPerSecond = downloadedBytesPerSecond;
                        notifyItemChanged(i);
                        break;
                    }
                }
                break;
            }
        }
    }

    /**
     * Finds the row by the old download's id and swaps in newDownload. downloadId keeps the old
     * id, so later addOrUpdate or updateProgress calls match on that id, not on
     * newDownload.getId(). If no row matches, nothing changes.
     */
    public void replace(Download download, Download newDownload) {
        for (int i = 0; i < items.size(); ++i) {
            DownloadItem downloadItem = items.get(i);
            if (downloadItem.downloadId == download.getId()) {
                downloadItem.download = newDownload;
                notifyItemChanged(i);
                break;
            }
        }
    }


    /**
     * Mutable row record. equals and hashCode use only downloadId, so two items with the same id
     * count as equal whatever Download they hold.
     */
    public static class DownloadItem {
        public int downloadId;
        public Download download;
        long etaInMilliseconds;
        long downloadedBytesPerSecond;

        @Override
        public boolean equals(Object obj) {
            return obj == this || obj instanceof DownloadItem && ((DownloadItem) obj).downloadId == downloadId;
        }

        @Override
        public int hashCode() {
            return downloadId;
        }

        @Override
        public String toString() {
            // Empty string when no Download has been set yet, so printing never throws.
            return download == null ? "" : download.toString();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btnMore)
        ImageButton btnMore;
        @BindView(R.id.thumbnail_view)
        AspectRatioImageView thumbnailView;
        @BindView(R.id.thumbLayout)
        CardView thumbLayout;
        @BindView(R.id.fileNameView)
        TextView fileNameView;
        @BindView(R.id.tvDownloadDate)
        TextView tvDownloadDate;
        @BindView(R.id.tvFileSize)
        TextView tvFileSize;
        @BindView(R.id.playButton)
        ImageButton playButton;
        @BindView(R.id.rootView)
        ConstraintLayout rootView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
