package com.core.mp3.ui.exo;

import com.core.mp3.mvp.base.MvpPresenter;

/**
 * Presenter contract of the player screen.
 */
public interface ExoPlayerPresenterProvider<V> extends MvpPresenter<V> {
}
