/*
 * Presenter for the downloaded screen. It passes its data manager and disposable container to
 * BasePresenter and adds no behavior of its own.
 */
package com.core.mp3.ui.downloaded;

import com.core.mp3.f.DataManager;
import com.core.mp3.mvp.base.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

public class DownloadedPresenterImpl<V extends Object> extends BasePresenter<V>
    implements DownloadedPresenterContract<V> {


  public DownloadedPresenterImpl(DataManager dataManager, CompositeDisposable compositeDisposable) {
    super(dataManager, compositeDisposable);
  }
}
