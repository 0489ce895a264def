package com.core.mp3.ui.inprogress;

import com.core.mp3.mvp.base.BaseFragment;
import com.core.mp3.mvp.base.MvpPresenter;

public interface ProgressPresenter<V> extends MvpPresenter<V> {

    /**
     * Takes the fragment itself; DIProgressFragment calls it first thing in setupViews.
     */
    void attachView(BaseFragment fragment);
}
