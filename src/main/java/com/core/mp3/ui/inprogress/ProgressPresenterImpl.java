package com.core.mp3.ui.inprogress;

import com.core.mp3.f.DataManager;
import com.core.mp3.mvp.base.BaseFragment;
import com.core.mp3.mvp.base.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Adds nothing to BasePresenter beyond passing DataManager and CompositeDisposable to its
 * constructor; attachView takes the fragment and does nothing with it.
 */
public class ProgressPresenterImpl<V> extends BasePresenter<V> implements ProgressPresenter<V> {

    public ProgressPresenterImpl(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void attachView(BaseFragment fragment) {

    }
}
