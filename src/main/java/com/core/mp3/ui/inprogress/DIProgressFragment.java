/*
 * Shows the not-yet-completed downloads of one Fetch group in a DownloadAdapter list and keeps the
 * rows current through one FetchListener that turns each Fetch callback into an adapter update.
 * bindViews injects the presenter and binds the views before setupViews uses them. setupViews
 * loads the stored downloads oldest first, registers the listener, and subscribes to ADD_DOWNLOAD
 * events that enqueue an Mp3ListResponse as requests in the same group. The DownloadActions
 * methods, handed to the adapter as this, pass row ids straight to the shared Fetch instance. A
 * finished download is sent as DOWNLOAD_COMPLETE, and a search result with a URL is re-sent as
 * NEW_STREAM.
 */
package com.core.mp3.ui.inprogress;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.core.mp3.ApplicationImpl;
import com.core.mp3.ads_mangager.AdEvent;
import com.core.mp3.h.DownloadActions;
import com.core.mp3.f.i.Mp3ListResponse;
import com.core.mp3.mvp.base.BaseFragment;
import com.core.mp3.mvp.base.BaseView;
import com.core.mp3.ui.adapter.DownloadAdapter;
import com.core.mp3.ui.main.MainActivity;
import com.core.mp3.ui.search.SearchActivity;
import com.core.mp3.ui.widget.SearchView;
import com.core.mp3.utils.DownloadUtils;
import com.core.mp3.utils.MediaScanner;
import com.core.mp3.utils.Tracker;
import com.easy.download.mp3.R;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.startad.android.ads.nativetemplates.StartAdNativeView;
import com.startad.android.ads.nativetemplates.StartAdTemplateStyle;
import com.tonyodev.fetch2.AbstractFetchListener;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.NetworkType;
import com.tonyodev.fetch2.Status;

import i.c.a.a.x.f_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class DIProgressFragment extends BaseFragment  implements BaseView, DownloadActions {
    // Fetch group that holds the downloads listed on this screen
    private static final int                                                           groupId = -1246295935;
    /**
     * One listener instance serves every registration below, so the single removeListener in
     * onDestroy detaches it by reference. Only onProgress has live figures, so other status
     * callbacks pass an ETA of -1 and 0 bytes per second.
     */
    private final        FetchListener                                                  downloadListener = new AbstractFetchListener() {
        @Override
        public void onAdded(@NonNull Download download) {
            adapter.addDownload(download);
        }

        @Override
        public void onQueued(@NotNull Download download, boolean waitingOnNetwork) {
            adapter.updateDownload(download, -1L, 0L);
        }

        @Override
        public void onProgress(@NotNull Download download, long etaInMilliseconds, long downloadedBytesPerSecond) {
            adapter.updateDownload(download, etaInMilliseconds, downloadedBytesPerSecond);
        }

        @Override
        public void onPaused(@NotNull Download download) {
            adapter.updateDownload(download, -1L, 0L);
        }

        @Override
        public void onResumed(@NotNull Download download) {
            adapter.updateDownload(download, -1L, 0L);
        }

        @Override
        public void onCompleted(@NonNull Download download) {
            // The row is updated before the event goes out, so the adapter already shows the final
            // status.
            adapter.updateDownload(download, -1L, 0L);
            Bundle bundle = new Bundle();
            // putSerializable accepts the Download as is because it is Serializable, and receivers
            // read it back under NEW_DOWNLOAD.
            bundle.putSerializable("NEW_DOWNLOAD", download);
            sendEvent("DOWNLOAD_COMPLETE", bundle);

            // Passes the stored file Uri as a string, with the current activity as context.
            MediaScanner.scanFile(getActivity(), download.getFileUri().toString());
        }

        @Override
        public void onCancelled(@NonNull Download download) {
            adapter.updateDownload(download, -1L, 0L);
        }


        @Override
        public void onError(@NonNull Download download, @NonNull com.tonyodev.fetch2.Error error, @Nullable Throwable throwable) {
            // The superclass handling runs first, then the row is updated with the failed
            // download.
            super.onError(download, error, throwable);
            adapter.updateDownload(download, -1L, 0L);
        }

        @Override
        public void onDeleted(@NonNull Download download) {
            adapter.updateDownload(download, -1L, 0L);
        }

        @Override
        public void onRemoved(@NonNull Download download) {
            adapter.updateDownload(download, -1L, 0L);
        }


    };
    /**
     * Stays null until bindViews runs component injection; PresenterInjector can also set it.
     */
    @Inject
    ProgressPresenter<Object> presenter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.networkSwitch)
    SwitchCompat networkSwitch;
    @BindView(R.id.nativeAdView)
    TemplateView nativeAdView;
    @BindView(R.id.searchView)
    SearchView   searchView;

    private DownloadAdapter adapter;

    @BindView(R.id.startNativeAdView)
    StartAdNativeView startNativeAdView;

    public static DIProgressFragment newInstance() {

        // The bundle is empty, so the fragment gets no arguments.
        Bundle           args     = new Bundle();
        DIProgressFragment fragment = new DIProgressFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void setupViews() {
        presenter.attachView(this);
        loadNativeAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The type is set globally on Fetch, so when checked every download, not just this group,
        // waits for Wi-Fi; when unchecked any network is allowed.
        networkSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                ApplicationImpl.getFetch().setGlobalNetworkType(NetworkType.WIFI_ONLY);
            } else {
                ApplicationImpl.getFetch().setGlobalNetworkType(NetworkType.ALL);
            }
        });
        // Created before the group query, because both the query callback and the listener write
        // into it.
        adapter = new DownloadAdapter(this, getActivity());
        recyclerView.setAdapter(adapter);
        // Fetches the whole group, sorts it by creation time and adds each download not COMPLETED;
        // for example, created times 300, 100 and 200 give rows in the order 100, 200, 300.
        // addListener is chained on the Fetch the query returns, so registration does not wait for
        // the result.
        ApplicationImpl.getFetch().getDownloadsInGroup(groupId, downloads -> {
            ArrayList<Download> list = new ArrayList<>(downloads);
            Collections.sort(list, (first, second) -> Long.compare(first.getCreated(), second.getCreated()));
            for (Download download : list) {
                if (download.getStatus() != Status.COMPLETED) {
                    adapter.addDownload(download);
                }
            }
        }).addListener(downloadListener);

        registerEventListener("ADD_DOWNLOAD", (bundle -> {
            // The raw payload is logged before any check, so null and empty payloads are logged as
            // well.
            Tracker.logError(bundle.getSerializable("NEW_DOWNLOAD"));
            Mp3ListResponse mp3ListResponse = (Mp3ListResponse) bundle.getSerializable("NEW_DOWNLOAD");
            // A missing payload, null items or an empty item list returns early, and nothing is
            // enqueued.
            if (mp3ListResponse == null || mp3ListResponse.getItems() == null || mp3ListResponse.getItems().size() <= 0) {
                return;
            }
            // The requests carry groupId, so the re-query in the callback finds them; the callback
            // is the only place that refreshes the list after enqueueing.
            ApplicationImpl.getFetch().enqueue(DownloadUtils.buildRequests(getActivity(), mp3ListResponse, groupId), result -> {
                // Every status except the finished and removed ones, so downloads still running or
                // waiting show up again after a new enqueue.
                List<Status> listStatus = new ArrayList<>();
                listStatus.add(Status.QUEUED);
                listStatus.add(Status.DOWNLOADING);
                listStatus.add(Status.PAUSED);
                listStatus.add(Status.FAILED);
                listStatus.add(Status.ADDED);
                ApplicationImpl.getFetch().getDownloadsInGroupWithStatus(groupId, listStatus, downloads -> {
                    ArrayList<Download> list = new ArrayList<>(downloads);
                    Collections.sort(list, (first, second) ->
                            Long.compare(first.getCreated(), second.getCreated()));
                    for (Download download : list) {
                        if (download.getStatus() != Status.COMPLETED) {
                            adapter.addDownload(download);
                        }
                    }
                }).addListener(downloadListener);
            });

        }));

        // Only the focus handler acts: gaining focus opens SearchActivity with request code 999,
        // and onActivityResult looks for that code.
        searchView.setListeners(text -> {

        }, (hasFocus) -> {
            if (hasFocus) {
                startActivityForResult(new Intent(getActivity(), SearchActivity.class), 999);
            }
        }, (query) -> {

        });


    }

    /**
     * Injection has to come first: presenter is null until inject runs. ButterKnife binds the
     * views before setupViews uses them.
     */
    @Override
    protected void bindViews(View view) {
        getActivityComponent().injectProgressFragment(this);
        setUnbinder(ButterKnife.bind(this, view));
        presenter.onAttach(this);

    }

    @Override
    public void resumeDownload(int id) {
        ApplicationImpl.getFetch().resume(id);
    }

    @Override
    public void showAd(AdEvent adEvent) {
        // An ADMOD_AD event fills the Google template and a START_AD event fills the other view.
        // Either view must still be bound, since ButterKnife nulls it on unbind. Any other type or
        // a null ad leaves both views unchanged.
        if ("ADMOD_AD".equals(adEvent.getAdType()) && adEvent.getAdmobNativeAd() != null && nativeAdView != null) {
            nativeAdView.setVisibility(View.VISIBLE);
            // Opaque light grey (alpha FF, RGB EFEFEF) is used as the background for both
            // templates.
            ColorDrawable colorDrawable = new ColorDrawable(0xFFEFEFEF);
            NativeTemplateStyle.Builder builder = new NativeTemplateStyle.Builder();
            builder.b(colorDrawable);
            NativeTemplateStyle styles = builder.build();
            nativeAdView.setStyles(styles);
            nativeAdView.setNativeAd(adEvent.getAdmobNativeAd());
        } else if ("START_AD".equals(adEvent.getAdType()) && adEvent.getStartAdNativeAd() != null && startNativeAdView != null) {
            startNativeAdView.setVisibility(View.VISIBLE);
            ColorDrawable colorDrawable = new ColorDrawable(0xFFEFEFEF);
            StartAdTemplateStyle.Builder builder = new StartAdTemplateStyle.Builder();
            builder.withBackgroundColor(colorDrawable);
            StartAdTemplateStyle styles = builder.build();
            startNativeAdView.setStyles(styles);
            startNativeAdView.setNativeAd(adEvent.getStartAdNativeAd());
        }
    }

    @Override
    public void retryDownload(int id) {
        ApplicationImpl.getFetch().retry(id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on code 999 with RESULT_OK. The DATA bundle must hold a STREAM_ITEM_INFO with
        // a non-empty URL; then the whole bundle is forwarded as NEW_STREAM, and the host activity
        // is cast to MainActivity to switch to the home tab.
        if (requestCode == 999 && resultCode == Activity.RESULT_OK && data != null) {
            Bundle bundleData = data.getBundleExtra("DATA");
            if (bundleData != null) {
                f_2 info = (f_2) bundleData.getSerializable("STREAM_ITEM_INFO");
                if (info != null) {
                    if (!TextUtils.isEmpty(info.getUrl())) {
                        sendEvent("NEW_STREAM", bundleData);
                        ((MainActivity) getActivity()).selectTab(R.id.nav_home);
                    }
                }
            }
        }
    }

    @Override
    public void removeDownload(int id) {
        ApplicationImpl.getFetch().remove(id);
    }

    @Override
    public void pauseDownload(int id) {
        ApplicationImpl.getFetch().pause(id);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        // The check covers onStop running when injection has not set the presenter.
        if (presenter != null) {
            presenter.onDetach();
        }
        unregisterEventListener("DOWNLOAD_COMPLETE");
        super.onStop();
    }

    @OnClick(R.id.nav_bar)
    public void onViewClicked() {

        ((MainActivity) getActivity()).toggleDrawer();
    }


    /**
     * Matches the ADD_DOWNLOAD registration in setupViews, which runs again for a new view.
     */
    @Override
    public void onDestroyView() {
        unregisterEventListener("ADD_DOWNLOAD");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs only when the fragment itself is destroyed, so the listener stays registered while
        // the view is recreated.
        ApplicationImpl.getFetch().removeListener(downloadListener);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_diprogress;
    }
}
