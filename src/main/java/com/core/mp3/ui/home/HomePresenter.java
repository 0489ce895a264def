/*
 * Holds the home screen's stream state and turns user actions into data calls and view updates.
 * attachView stores the fragment and starts two tasks: reading a promotion list from remote
 * config, and a fire-and-forget IP log request when a remote flag is on. fetchStreamInfo shows the
 * picked item, loads its details on the io scheduler and stores the resulting e_2 on the main
 * thread. showDownloadOptions and playFirstStream both read that stored e_2 and do nothing while
 * it is null. Downloads go through a storage permission request and leave as an ADD_DOWNLOAD event
 * on the fragment's activity.
 */
package com.core.mp3.ui.home;

import android.Manifest;
import android.os.Bundle;

import com.core.mp3.f.DataManager;
import com.core.mp3.f.i.IconItem;
import com.core.mp3.f.i.Mp3Item;
import com.core.mp3.f.i.Mp3ListResponse;
import com.core.mp3.mvp.base.BaseActivity;
import com.core.mp3.mvp.base.BaseFragment;
import com.core.mp3.mvp.base.BasePresenter;
import com.core.mp3.permission.PermissionTask;
import com.core.mp3.utils.AppUtils;
import com.easy.download.mp3.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import i.c.a.a.x.e_2;
import i.c.a.a.x.f_2;
import i.c.a.a.x.j;
import i.c.a.a.x.l;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter<V extends HomeView> extends BasePresenter<V> implements HomePresenterContract<V> {

    /**
     * Set by attachView. downloadItems dereferences it, so attachView must run first.
     */
    private BaseFragment fragment;

    /**
     * Latest loaded details, replaced on each successful fetch. A failed fetch keeps the previous
     * value.
     */
    private e_2 streamInfo;

    public HomePresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void attachView(BaseFragment fragment) {
        this.fragment = fragment;
        loadPromotions();
        logIpAddress();
    }

    private void showDownloadStarted() {
        if (getView() != null) {
            getView().showMessage(R.string.start_download);
        }
    }

    /**
     * Parses the remote config value under the promotion key as a JSON list of IconItem. A null or
     * empty result shows nothing.
     */
    private void loadPromotions() {
        try {
            List<IconItem> promotions = AppUtils.fromJson(FirebaseRemoteConfig.getInstance()
                    .i("com_easy_download_mp3_promotion_apps"), new TypeToken<List<IconItem>>() {
            }.getType());
            if (promotions != null && promotions.size() > 0) {
                if (getView() != null) {
                    getView().showPromotions(promotions);
                }
            }
        } catch (Exception e){
            // Promotions are optional; a missing or malformed config is ignored
        }
    }

    /**
     * Both callbacks are empty, so the response and any error are discarded. The subscription is
     * still added to the composite disposable with the others.
     */
    private void logIpAddress() {
        if (FirebaseRemoteConfig.getInstance().getBoolean("com_easy_download_mp3_log_ip")){
            getCompositeDisposable().add(getDataManager()
                    .logIp("com.easy.download.mp3")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe((response) -> {

                    }, (throwable) -> {

                    }));
        }
    }

    /**
     * Shows the preview and loading state and hides the controls before the request starts.
     * onStreamLoaded shows the controls again, and after an error they stay hidden.
     */
    @Override
    public void fetchStreamInfo(f_2 item, int serviceId) {
        notifyStreamInfo(item);
        getView().setLoading(true);
        getView().setControlsVisible(false);
        getCompositeDisposable().add(getDataManager()
                .getSongDetails(serviceId, item.getUrl())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onStreamLoaded, this::onStreamError));
    }

    /**
     * Branches on m(). For j.AUDIO_STREAM, each entry of i() becomes an item with bitrate 1 and a
     * duration from d(). For j.VIDEO_STREAM, each entry of p() becomes an item with bitrate 0 and
     * a thumbnail from field d. Every item takes its artist from d() and its album from n() of the
     * stream, and any other m() value yields an empty list. For example, three audio entries give
     * three items that share artist and album but have their own urls.
     */
    private List<Mp3Item> buildDownloadItems(e_2 streamInfo) {
        List<Mp3Item> items = new ArrayList<>();
        if (streamInfo.m() == j.AUDIO_STREAM) {
            for (i.c.a.a.x.a_2 ai : streamInfo.i()) {
                Mp3Item mp3Item = new Mp3Item();
                mp3Item.setUrl(ai.getUrl());
                mp3Item.setArtist(streamInfo.d());
                mp3Item.setAlbum(streamInfo.n());
                mp3Item.setBitrate(1);
                mp3Item.setDuration(ai.d());
                items.add(mp3Item);
            }
        } else if (streamInfo.m() == j.VIDEO_STREAM) {
            for (l vi: streamInfo.p()){
                Mp3Item mp3Item = new Mp3Item();
                mp3Item.setUrl(vi.getUrl());
                mp3Item.setArtist(streamInfo.d());
                mp3Item.setAlbum(streamInfo.n());
                mp3Item.setBitrate(0);
                mp3Item.setThumbnail(vi.d);
                items.add(mp3Item);
            }
        }
        return items;
    }

    public void onStreamLoaded(e_2 streamInfo) {
        this.streamInfo = streamInfo;
        if (getView() != null) {
            getView().setLoading(false);
            getView().setControlsVisible(true);
        }
    }

    /**
     * Only stops loading and shows an error. streamInfo and the hidden controls stay as they were.
     */
    public void onStreamError(Throwable throwable) {
        if (getView() != null) {
            getView().setLoading(false);
            getView().showError(R.string.cannot_get_info);
        }
    }

    private void notifyStreamInfo(f_2 item) {
        if (getView() != null) {
            getView().showStreamInfo(item);
        }
    }

    /**
     * Opens the list only if at least one item was built. An empty list, such as one from a stream
     * whose m() is neither branch, is silently dropped.
     */
    @Override
    public void showDownloadOptions() {
        if (streamInfo != null && getView() != null) {
            List<Mp3Item> downloadItems = buildDownloadItems(streamInfo);
            if (downloadItems.size() > 0) {
                getView().showFoundStreams(downloadItems);
            }
        }
    }

    @Override
    public void playFirstStream() {
        // Does nothing until a stream has loaded, or when it has no audio stream.
        if (streamInfo != null && !streamInfo.i().isEmpty()) {
            Mp3Item mp3Item = new Mp3Item();
            // Only the first audio entry of i() is previewed, with its field c as the url and the
            // stream's d() as the title.
            i.c.a.a.x.a_2 ai = streamInfo.i().get(0);
            mp3Item.setUrl(ai.c);
            mp3Item.setTitle(streamInfo.d());
            if (getView() != null){
                getView().onPreviewItem(mp3Item);
            }
        }
    }

    /**
     * Nothing happens for a null or empty list. Otherwise storage write permission is requested
     * with code 4444. onPermissionGranted shows the start message, wraps the items in an
     * Mp3ListResponse and sends it as an ADD_DOWNLOAD event under the NEW_DOWNLOAD key.
     */
    @Override
    public void downloadItems(List<Mp3Item> items) {
        if (items != null && items.size() > 0) {
            new PermissionTask(fragment.getBaseActivity()) {
                @Override
                public void onPermissionGranted() {
                    showDownloadStarted();
                    Mp3ListResponse mp3ListResponse = new Mp3ListResponse();
                    mp3ListResponse.setItems(items);
                    BaseActivity baseActivity = fragment.getBaseActivity();
                    Bundle bundleArgs = new Bundle();
                    bundleArgs.putSerializable("NEW_DOWNLOAD", mp3ListResponse);
                    baseActivity.sendEvent("ADD_DOWNLOAD", bundleArgs);
                }
            }.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 4444);
        }
    }
}
