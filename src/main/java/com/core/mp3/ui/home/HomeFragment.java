/*
 * Home screen fragment that shows a picked stream's details and lets the user preview it or choose
 * items to download, alongside native ads and a promotion list. bindViews asks the activity
 * component to inject the fragment, then binds the views and calls presenter.onAttach. setupViews
 * passes the fragment to attachView, starts an ad load and listens for picked streams. A stream
 * arrives either as a SearchActivity result (request 999) or as a NEW_STREAM event, and both paths
 * hand the f_2 and service id to presenter.fetchStreamInfo. The presenter calls back through
 * HomeView, and playing or listing items waits for runAfterAd.
 */
package com.core.mp3.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.core.mp3.ApplicationImpl;
import com.core.mp3.ads_mangager.AdEvent;
import com.core.mp3.f.i.IconItem;
import com.core.mp3.f.i.Mp3Item;
import com.core.mp3.listener.OnMp3ItemListener;
import com.core.mp3.listener.OnPromotionClickListener;
import com.core.mp3.mvp.base.BaseFragment;
import com.core.mp3.ui.adapter.HomeFindedAdapter;
import com.core.mp3.ui.adapter.PromotionAdapter;
import com.core.mp3.ui.exo.ExoPlayerActivity;
import com.core.mp3.ui.exo.MediaItemHelper;
import com.core.mp3.ui.main.MainActivity;
import com.core.mp3.ui.search.SearchActivity;
import com.core.mp3.ui.widget.SearchView;
import com.core.mp3.ui.widget.StreamInfoPreview;
import com.easy.download.mp3.R;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.startad.android.ads.nativetemplates.StartAdNativeView;
import com.startad.android.ads.nativetemplates.StartAdTemplateStyle;
import i.c.a.a.x.f_2;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements HomeView, OnMp3ItemListener, OnPromotionClickListener {
    @BindView(R.id.nativeAdView)
    TemplateView nativeAdView;

    @BindView(R.id.startNativeAdView)
    StartAdNativeView startNativeAdView;

    @BindView(R.id.searchView)
    SearchView searchView;

    @BindView(R.id.adLayout)
    NestedScrollView adLayout;

    @BindView(R.id.streamViewInfo)
    StreamInfoPreview streamViewInfo;

    @BindView(R.id.layoutControl)
    LinearLayout layoutControl;

    /**
     * Assigned by HomeFragmentPresenterBinder.injectPresenter. bindViews and setupViews call it
     * directly, so it must be set before they run.
     */
    HomePresenterContract<HomeView> presenter;

    @BindView(R.id.promotionRecycleView)
    RecyclerView promotionRecycleView;

    /**
     * Created on the first showFoundStreams call and kept afterwards. Later calls reuse it
     * together with videoListView and replace only findedAdapter.
     */
    BottomSheetDialog bottomSheet;
    /**
     * Replaced on every listing. The download button reads this field when tapped, so it uses the
     * newest adapter's selection.
     */
    HomeFindedAdapter findedAdapter;
    RecyclerView videoListView;

    /**
     * Attaches an empty arguments Bundle; nothing in this class reads it.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void setLoading(boolean isLoading) {
        streamViewInfo.setLoading(isLoading);
    }

    @Override
    protected void setupViews() {
        // attachView gives the presenter the fragment that downloadItems later needs, and also
        // starts the promotion and IP-log tasks.
        presenter.attachView(this);
        loadNativeAd("ca-app-pub-0000000000000000/0000000000");
        // Only the focus listener acts. Gaining focus opens SearchActivity for request 999, which
        // onActivityResult handles. The text-change and submit callbacks are empty.
        searchView.setListeners((text) -> {
        }, (hasFocus) -> {
            if (hasFocus) {
                startActivityForResult(new Intent(getBaseActivity(), SearchActivity.class), 999);
            }
        }, (query) -> {

        });

        // A second path for a picked stream. The event bundle uses the same keys as the search
        // result and leads to the same fetch, and items with a null or empty url are ignored.
        registerEventListener("NEW_STREAM", (args) -> {
            if (args != null) {
                f_2 streamItemInfo = (f_2) args.getSerializable("STREAM_ITEM_INFO");
                int serviceId = args.getInt("SERVICE_ID");
                if (streamItemInfo != null && !TextUtils.isEmpty(streamItemInfo.getUrl())) {
                    presenter.fetchStreamInfo(streamItemInfo, serviceId);
                }
            }
        });
    }

    @Override
    protected void bindViews(View v) {
        // Injection must come first so presenter is non-null when onAttach runs two lines below.
        getActivityComponent().injectHomeFragment(this);
        setUnbinder(ButterKnife.bind(this, v));
        presenter.onAttach(this);
    }

    /**
     * Picks a template by the event's ad type string, and only when that type's native ad object
     * is present. Any other combination leaves both ad views unchanged. The view null checks cover
     * events that arrive while the fields are unbound, for example after unbind has cleared them.
     */
    @Override
    public void showAd(AdEvent event) {
        if ("ADMOD_AD".equals(event.getAdType()) && event.getAdmobNativeAd() != null) {
            if (nativeAdView != null) {
                nativeAdView.setVisibility(View.VISIBLE);
                // Both templates receive the same background color value.
                ColorDrawable background = new ColorDrawable(15724527);
                NativeTemplateStyle.Builder styleBuilder = new NativeTemplateStyle.Builder();
                styleBuilder.b(background);
                NativeTemplateStyle styles = styleBuilder.build();
                this.nativeAdView.setStyles(styles);
                this.nativeAdView.setNativeAd(event.getAdmobNativeAd());
            }
        } else if ("START_AD".equals(event.getAdType()) && event.getStartAdNativeAd() != null) {
            if (startNativeAdView != null) {
                startNativeAdView.setVisibility(View.VISIBLE);
                ColorDrawable background = new ColorDrawable(15724527);
                StartAdTemplateStyle.Builder styleBuilder = new StartAdTemplateStyle.Builder();
                styleBuilder.withBackgroundColor(background);
                StartAdTemplateStyle styles = styleBuilder.build();
                this.startNativeAdView.setStyles(styles);
                this.startNativeAdView.setNativeAd(event.getStartAdNativeAd());
            }
        }
    }

    /**
     * Each call replaces the adapter with a new one over the given list. The presenter calls this
     * only with a non-empty list.
     */
    @Override
    public void showPromotions(List<IconItem> promotions) {
        promotionRecycleView.setVisibility(View.VISIBLE);
        PromotionAdapter adapter = new PromotionAdapter(promotions, getBaseActivity(), this);
        promotionRecycleView.setAdapter(adapter);
    }

    /**
     * Mirrors the NEW_STREAM handler but reads the bundle from the DATA extra. It runs only for
     * request 999 with RESULT_OK and non-null data, so a cancelled search does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 999 && resultCode == Activity.RESULT_OK && data != null) {
            Bundle bundle = data.getBundleExtra("DATA");
            if (bundle != null) {
                f_2 streamItemInfo = (f_2) bundle.getSerializable("STREAM_ITEM_INFO");
                int serviceId = bundle.getInt("SERVICE_ID");
                if (streamItemInfo != null && !TextUtils.isEmpty(streamItemInfo.getUrl())) {
                    presenter.fetchStreamInfo(streamItemInfo, serviceId);
                }
            }
        }
    }

    @Override
    public void setControlsVisible(boolean shouldVisible) {
        layoutControl.setVisibility(shouldVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Detaches the presenter before the base class tears down the view. The null check covers a
     * fragment whose injection never ran.
     */
    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroyView();
    }

    /**
     * A preview goes through the same ad gate as any other play.
     */
    @Override
    public void onPreviewItem(Mp3Item item) {
        playItem(item);
    }

    @Override
    public void openPlayStore(String packageName) {
        // Falls back to the web listing when no store app handles market links
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * The player opens only when the ads manager invokes the callback passed to runAfterAd,
     * together with the host activity.
     */
    @Override
    public void playItem(Mp3Item mp3Item) {
        ApplicationImpl.getAdsManager().runAfterAd(() -> {
            startPlayer(mp3Item);
        }, getBaseActivity());
    }

    @Override
    public void showFoundStreams(List<Mp3Item> items) {
        ApplicationImpl.getAdsManager().runAfterAd(() -> {
            showFoundBottomSheet(items);
        }, getBaseActivity());
    }

    /**
     * Shows the picked item immediately with loading switched on. The presenter turns loading off
     * when the details load or fail.
     */
    @Override
    public void showStreamInfo(f_2 item) {
        streamViewInfo.setVisibility(View.VISIBLE);
        streamViewInfo.displayInfo(item);
        streamViewInfo.setLoading(true);
    }

    /**
     * Sends a one-item playlist built from the item's url through MediaItemHelper. The title and
     * prefer_extension_decoders set to false are added as extras.
     */
    private void startPlayer(Mp3Item mp3Item) {
        Intent intent = new Intent(getBaseActivity(), ExoPlayerActivity.class);
        intent.putExtra("TITLE", mp3Item.getTitle());
        intent.putExtra("prefer_extension_decoders", false);
        List<MediaItem> mediaItems = new ArrayList<>();
        mediaItems.add(MediaItem.fromUri(mp3Item.getUrl()));
        MediaItemHelper.addToIntent(mediaItems, intent);
        startActivity(intent);
    }

    /**
     * The first call inflates the sheet, wires the close and download buttons, and stores the
     * dialog, the list and the adapter. Later calls only swap in a new adapter over the new items
     * and show the same dialog again. The close and download handlers are wired only once, on that
     * first call.
     */
    private void showFoundBottomSheet(List<Mp3Item> items) {
        if (bottomSheet == null) {
            View bottomSheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_home_finded, null);
            ImageView closeBtn = bottomSheetView.findViewById(R.id.closeBtn);
            Button downloadButton = bottomSheetView.findViewById(R.id.btnDownload);
            videoListView = bottomSheetView.findViewById(R.id.videoList);
            videoListView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
            videoListView.setNestedScrollingEnabled(false);
            bottomSheet = new BottomSheetDialog(getBaseActivity(), R.style.BottomSheetDialogTheme);
            videoListView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));

            findedAdapter = new HomeFindedAdapter(getBaseActivity(), items, this);
            videoListView.setAdapter(findedAdapter);
            bottomSheet.setContentView(bottomSheetView);

            closeBtn.setOnClickListener((v) -> {
                bottomSheet.dismiss();
            });

            // Dismisses the sheet before passing the selection to the presenter, which ignores a
            // null or empty selection.
            downloadButton.setOnClickListener((v) -> {
                bottomSheet.dismiss();
                presenter.downloadItems(findedAdapter.getSelectedItems());
            });

            bottomSheet.show();
        } else {
            findedAdapter = new HomeFindedAdapter(getBaseActivity(), items, this);
            videoListView.setAdapter(findedAdapter);
            bottomSheet.show();
        }
    }

    /**
     * Assumes the host activity is MainActivity; with any other host activity the cast throws.
     */
    @OnClick(R.id.nav_bar)
    public void onViewClicked() {
        ((MainActivity) this.getBaseActivity()).toggleDrawer();
    }

    /**
     * Both buttons act on the presenter's last loaded stream and do nothing before one has loaded.
     */
    @OnClick({R.id.btnPreview, R.id.btnDownloadView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnPreview:
                presenter.playFirstStream();
                break;
            case R.id.btnDownloadView:
                presenter.showDownloadOptions();
                break;
            default:
                break;
        }
    }
}
