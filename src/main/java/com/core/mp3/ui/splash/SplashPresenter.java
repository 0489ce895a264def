/*
 * Presenter contract for the splash screen, adding nothing to MvpPresenter.
 */
package com.core.mp3.ui.splash;

import com.core.mp3.mvp.base.MvpPresenter;

public interface SplashPresenter<V> extends MvpPresenter<V> {

}
