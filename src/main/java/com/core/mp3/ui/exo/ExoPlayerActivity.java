/*
 * Player screen. Injection and presenter attach happen in bindViews, and the player is built and
 * started in initViews from the intent's URI list. onDestroy tears both down.
 */
package com.core.mp3.ui.exo;

import android.widget.TextView;

import com.core.mp3.mvp.base.BaseActivity;
import com.easy.download.mp3.R;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Plays the media items put in its intent by MediaItemHelper.addToIntent, under the intent's
 * TITLE. The player is released when the screen goes.
 */
public class ExoPlayerActivity extends BaseActivity {

    /**
     * Package-private so ExoPlayerActivityInjector can set it.
     */
    ExoPlayerPresenterProvider<Object> presenter;

    private SimpleExoPlayer player;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exo_player;
    }

    @Override
    protected void bindViews() {
        // Injection must come first, because presenter is null until it runs.
        getActivityComponent().injectExoPlayerActivity(this);
        presenter.onAttach(this);
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tvScreenTitle)).setText(getIntent().getStringExtra("TITLE"));
        findViewById(R.id.backButton).setOnClickListener(v -> finish());
        player = new SimpleExoPlayer.Builder(this).build();
        ((PlayerView) findViewById(R.id.player_view)).setPlayer(player);
        // An intent without the URI list gives an empty playlist.
        player.setMediaItems(MediaItemHelper.createMediaItemsFromIntent(getIntent()));
        player.prepare();
        player.play();
    }

    @Override
    protected void onDestroy() {
        // Released first, so playback stops and its resources go before the presenter clears its
        // subscriptions.
        player.release();
        presenter.onDetach();
        super.onDestroy();
    }
}
