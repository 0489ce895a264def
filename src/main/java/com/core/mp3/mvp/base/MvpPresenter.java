/*
 * Attach and detach contract that every presenter here implements, generic in its view type.
 */
package com.core.mp3.mvp.base;

/**
 * A presenter serves one view at a time: onAttach hands it the view, onDetach lets it go.
 */
public interface MvpPresenter<V> {

    void onAttach(V view);

    void onDetach();
}
