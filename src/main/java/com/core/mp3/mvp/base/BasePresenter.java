/*
 * Base that concrete presenters extend, reaching the data manager, subscription container and
 * current view through the getters; the first two are fixed at construction while the view changes
 * with each attach.
 */
package com.core.mp3.mvp.base;

import com.core.mp3.f.DataManager;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the data manager, the subscriptions of the current screen and the attached view. Detaching
 * drops the view and cancels the subscriptions still running.
 */
public class BasePresenter<V> implements MvpPresenter<V> {

    private final DataManager dataManager;
    private final CompositeDisposable compositeDisposable;
    private V view;

    public BasePresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        this.dataManager = dataManager;
        this.compositeDisposable = compositeDisposable;
    }

    @Override
    public void onAttach(V view) {
        this.view = view;
    }

    @Override
    public void onDetach() {
        // clear, unlike dispose, cancels what is held but leaves the container open for
        // subscriptions added after the next onAttach.
        compositeDisposable.clear();
        view = null;
    }

    /**
     * Null before onAttach and after onDetach, so callbacks that arrive late must check it.
     */
    public V getView() {
        return view;
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }
}
