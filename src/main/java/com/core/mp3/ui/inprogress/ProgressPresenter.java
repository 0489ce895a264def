package com.core.mp3.ui.inprogress;

import com.core.mp3.j.a.BaseFragment;
import com.core.mp3.j.a.MvpPresenter;

public interface ProgressPresenter<V> extends MvpPresenter<V> {

    /**
     * Takes the fragment itself; DIProgressFragment calls it first thing in setUpViews.
     */
    void attachView(BaseFragment fragment);
}
