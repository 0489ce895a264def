/*
 * Presenter operations HomeFragment calls: attachView during setup, fetchStreamInfo when a stream
 * is picked, and the preview, download-options and download actions.
 */
package com.core.mp3.ui.home;

import com.core.mp3.f.i.Mp3Item;
import com.core.mp3.mvp.base.BaseFragment;
import com.core.mp3.mvp.base.MvpPresenter;

import i.c.a.a.x.f_2;

import java.util.List;

public interface HomePresenterContract<V extends HomeView> extends MvpPresenter<V> {
    void attachView(BaseFragment fragment);

    void fetchStreamInfo(f_2 item, int serviceId);

    void showDownloadOptions();

    void playFirstStream();

    void downloadItems(List<Mp3Item> items);
}
