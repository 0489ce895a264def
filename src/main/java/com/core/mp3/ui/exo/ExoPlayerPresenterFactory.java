/*
 * Concrete presenter with no behaviour of its own: attach stores the view and detach clears
 * subscriptions, both inherited from BasePresenter.
 */
package com.core.mp3.ui.exo;

import com.core.mp3.f.DataManager;
import com.core.mp3.mvp.base.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The player screen's presenter; playback itself is driven by the activity.
 */
public class ExoPlayerPresenterFactory<V> extends BasePresenter<V> implements ExoPlayerPresenterProvider<V> {

    public ExoPlayerPresenterFactory(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }
}
