/*
 * Abstract row holder for a media list. It declares the media type label, size label, row root and
 * thumbnail views that binding fills in, and leaves the tap handler for item_root and thumbLayout
 * to each subclass.
 */
package com.core.mp3.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easy.download.mp3.R;

abstract class VideoFindedAdapter$VHVideoFinded extends RecyclerView.ViewHolder{
    @BindView(R.id.mediaType)
    TextView mediaType;
    @BindView(R.id.mediaSize)
    TextView mediaSize;
    @BindView(R.id.item_root)
    LinearLayout itemRoot;
    @BindView(R.id.thumbnail_view)
    ImageView thumbnailView;

    @OnClick({R.id.item_root, R.id.thumbLayout})
    public abstract void onViewClicked(View view);

    protected VideoFindedAdapter$VHVideoFinded(View itemView) {
        super(itemView);
    }

}
