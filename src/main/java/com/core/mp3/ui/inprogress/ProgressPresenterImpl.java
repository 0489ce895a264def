package com.core.mp3.ui.inprogress;

import com.core.mp3.f.DataManager;
import com.core.mp3.j.a.BaseFragment;
import com.core.mp3.j.a.BasePresenter;

import e.b.m.a_2;

public class ProgressPresenterImpl<V> extends BasePresenter<V> implements ProgressPresenter<V> {

    public ProgressPresenterImpl(DataManager dataManager, a_2 schedulerProvider) {
        super(dataManager, schedulerProvider);
    }

    /**
     * Does nothing: no reference to the fragment is kept, so attaching has no effect on presenter
     * state.
     */
    @Override
    public void attachView(BaseFragment fragment) {

    }
}
