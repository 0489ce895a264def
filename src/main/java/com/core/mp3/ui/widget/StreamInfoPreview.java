/*
 * Card that shows a stream's title, uploader, duration badge, thumbnail and a count line from an
 * f_2 value, plus a loading spinner. Its views are bound by ButterKnife when the layout is
 * inflated in the constructor. displayInfo fills all of them in one call, and setLoading toggles
 * only the progress bar.
 */
package com.core.mp3.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.core.mp3.utils.StatsFormatter;
import com.easy.download.mp3.R;

import i.c.a.a.x.f_2;
import i.c.a.a.x.j;

public class StreamInfoPreview extends ConstraintLayout {
	@BindView(R.id.progressBarView)
	ProgressBar progressBarView;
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

	/**
	 * Saved for the colour lookups, count formatting and Glide requests made after construction.
	 */
	private Context context;

	public StreamInfoPreview(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	/**
	 * Picks the count wording from g(): listeners for j.AUDIO_LIVE_STREAM, watchers for
	 * j.LIVE_STREAM and views for anything else, and returns an empty string when i() is negative.
	 */
	private String buildAdditionalDetails(f_2 videoInfo) {
		if (videoInfo.i() < 0)
			return "";
		if (videoInfo.g().equals(j.AUDIO_LIVE_STREAM))
			return StatsFormatter.formatListeners(context, videoInfo.i());
		else if (videoInfo.g().equals(j.LIVE_STREAM))
			return StatsFormatter.formatWatchers(context, videoInfo.i());
		return StatsFormatter.formatViews(context, videoInfo.i());
	}

	private void initView(Context context, AttributeSet attrs) {
		this.context = context;
		View root = inflate(context, R.layout.stream_info_view, this);
		ButterKnife.bind(this, root);
	}

	public void displayInfo(f_2 videoInfo) {
		itemVideoTitleView.setText(videoInfo.b());
		itemUploaderView.setText(videoInfo.h());
		// A positive f() shows the formatted duration; otherwise the two live types show the live
		// label on the live colour, and anything else hides the badge.
		if (videoInfo.f() > 0) {
			itemDurationView.setText(StatsFormatter.formatDuration(videoInfo.f()));
			itemDurationView.setBackgroundColor(ContextCompat.getColor(context, R.color.duration_background_color));
			itemDurationView.setVisibility(View.VISIBLE);
		} else if (videoInfo.g() == j.LIVE_STREAM || videoInfo.g() == j.AUDIO_LIVE_STREAM) {
			itemDurationView.setText(R.string.duration_live);
			itemDurationView.setBackgroundColor(ContextCompat.getColor(context, R.color.live_duration_background_color));
			itemDurationView.setVisibility(View.VISIBLE);
		} else {
			itemDurationView.setVisibility(View.GONE);
		}

		// Glide loads the thumbnail from d() asynchronously, while the count line below is set at
		// once.
		Glide.with(context)
				.load(videoInfo.d())
				.into(itemThumbnailView);
		itemAdditionalDetails.setText(buildAdditionalDetails(videoInfo));
	}

	public void setLoading(boolean isLoading) {
		progressBarView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
	}
}
