/*
 * Splash presenter with no behaviour of its own, passing its data manager and disposable set
 * straight to BasePresenter.
 */
package com.core.mp3.ui.splash;

import com.core.mp3.f.DataManager;
import com.core.mp3.mvp.base.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

public class SplashPresenterImpl<V> extends BasePresenter<V> implements SplashPresenter<V> {

	public SplashPresenterImpl(DataManager dataManager, CompositeDisposable compositeDisposable) {
		super(dataManager, compositeDisposable);
	}

}
