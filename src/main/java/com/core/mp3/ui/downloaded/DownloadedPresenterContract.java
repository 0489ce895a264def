/*
 * Marker presenter type for the downloaded screen; it adds nothing to MvpPresenter.
 */
package com.core.mp3.ui.downloaded;

import com.core.mp3.mvp.base.MvpPresenter;

public interface DownloadedPresenterContract<V extends Object> extends MvpPresenter<V> {

}
