/*
 * RecyclerView adapter over the download list. addDownload takes new or re-announced downloads and
 * updateDownload takes progress ticks, both matched by download id. Each Row keeps the latest
 * Download plus the eta and speed from the last update. Binding turns these into title, percent,
 * speed, time left and a status-dependent action button whose clicks go to DownloadActions.
 */
package com.core.mp3.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.core.mp3.h.DownloadActions;
import com.core.mp3.utils.TransferFormat;
import com.easy.download.mp3.R;
import com.tonyodev.fetch2.Download;

import java.util.ArrayList;
import java.util.List;

/**
 * Unfinished downloads, one row each, keyed by download id. The row's button pauses, resumes or
 * retries by the download's status; removed and deleted downloads leave the list.
 */
public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.ViewHolder> {

    /**
     * Rows keep insertion order, and an adapter position is an index into this list.
     */
    private final List<Row> rows = new ArrayList<>();
    private final DownloadActions actions;
    private final Context context;

    public DownloadAdapter(DownloadActions actions, Context context) {
        this.actions = actions;
        this.context = context;
    }

    /**
     * Linear scan by id; -1 means not listed, which both add and update test for.
     */
    private int indexOf(int id) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).download.getId() == id) return i;
        }
        return -1;
    }

    /**
     * A download already listed only has its row refreshed.
     */
    public void addDownload(Download download) {
        // Refreshing in place keeps the row's last eta and speed, since only download is replaced.
        int index = indexOf(download.getId());
        if (index >= 0) {
            rows.get(index).download = download;
            notifyItemChanged(index);
        } else {
            rows.add(new Row(download));
            notifyItemInserted(rows.size() - 1);
        }
    }

    public void updateDownload(Download download, long eta, long speed) {
        int index = indexOf(download.getId());
        // Updates for ids never added are ignored, so progress alone never creates a row.
        if (index < 0) return;
        switch (download.getStatus()) {
            case REMOVED:
            case DELETED:
                // Removing by index before notifying keeps the list and the RecyclerView's item
                // count in step.
                rows.remove(index);
                notifyItemRemoved(index);
                break;
            default:
                Row row = rows.get(index);
                row.download = download;
                row.eta = eta;
                row.speed = speed;
                notifyItemChanged(index);
                break;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Row row = rows.get(position);
        Download download = row.download;
        // A missing or empty name extra falls back to the file URI's last path segment.
        String name = download.getRequest().getExtras().getString("name", "");
        holder.titleTextView.setText(name.isEmpty() ? download.getFileUri().getLastPathSegment() : name);
        // Negative progress is shown as 0 on both the bar and the percent text.
        int progress = Math.max(download.getProgress(), 0);
        holder.progressBar.setProgress(progress);
        holder.progressTextView.setText(context.getString(R.string.percent_progress, progress));
        // Speed is in bytes per second and shows only when positive; the tests expect 2,500,000 to
        // read as 2.5 MB/s and 1,500 as 1.5 KB/s.
        holder.downloadSpeedTextView.setText(row.speed > 0 ? TransferFormat.formatSpeed(context, row.speed) : "");
        // eta is in milliseconds: 3,725,000 reads as 1 h 2 min 5 s left, and the initial -1 as
        // empty text.
        holder.remainingTextView.setText(TransferFormat.formatEta(context, row.eta));
        // Holders are recycled, so a button that a COMPLETED row disabled must be re-enabled
        // before the other cases bind.
        holder.actionButton.setEnabled(true);
        // Each case replaces the previous click listener, so a recycled holder never keeps another
        // row's action.
        switch (download.getStatus()) {
            case COMPLETED:
                holder.actionButton.setText(R.string.download_status_done);
                holder.actionButton.setEnabled(false);
                break;
            case PAUSED:
                holder.actionButton.setText(R.string.action_resume);
                holder.actionButton.setOnClickListener(v -> actions.resumeDownload(download.getId()));
                break;
            case FAILED:
            case CANCELLED:
                holder.actionButton.setText(R.string.action_retry);
                holder.actionButton.setOnClickListener(v -> actions.retryDownload(download.getId()));
                break;
            default:
                holder.actionButton.setText(R.string.action_pause);
                holder.actionButton.setOnClickListener(v -> actions.pauseDownload(download.getId()));
                break;
        }
        holder.removeButton.setOnClickListener(v -> actions.removeDownload(download.getId()));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    private static class Row {
        Download download;
        /**
         * Stays -1 until the first updateDownload, so a freshly added row shows no time left.
         */
        long eta = -1L;
        long speed;

        Row(Download download) {
            this.download = download;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView titleTextView;
        final ProgressBar progressBar;
        final TextView progressTextView;
        final TextView downloadSpeedTextView;
        final TextView remainingTextView;
        final Button actionButton;
        final Button removeButton;

        ViewHolder(View view) {
            super(view);
            titleTextView = view.findViewById(R.id.titleTextView);
            progressBar = view.findViewById(R.id.progressBar);
            progressTextView = view.findViewById(R.id.progressTextView);
            downloadSpeedTextView = view.findViewById(R.id.downloadSpeedTextView);
            remainingTextView = view.findViewById(R.id.remainingTextView);
            actionButton = view.findViewById(R.id.actionButton);
            removeButton = view.findViewById(R.id.removeButton);
        }
    }
}
