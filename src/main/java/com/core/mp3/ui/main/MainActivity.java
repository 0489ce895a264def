/*
 * Hosts the app's three-page main screen. It has a ViewPager2 of fragments that only the bottom
 * navigation can change, a side drawer with share, rate, feedback and privacy links, and an exit
 * sheet that can show a native ad. Bottom-navigation taps go to the presenter, which calls back
 * navigateToTab, and that method hands the page change to the application ads manager. bindViews
 * injects and attaches the presenter before ButterKnife binds the views, and init then wires the
 * pager, the navigation listener and the update check. A back press returns to the home page
 * first, and on the home page it opens the exit sheet.
 */
package com.core.mp3.ui.main;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.f.a.a_2;
import c.f.a.h.d_2;

import com.core.mp3.ApplicationImpl;
import com.core.mp3.ads_mangager.AdEvent;
import com.core.mp3.callback.DialogCallback;
import com.core.mp3.mvp.base.BaseActivity;
import com.core.mp3.ui.adapter.MainPagerAdapter;
import com.core.mp3.ui.feedback.FeedbackActivity;
import com.core.mp3.ui.privacy.PrivacyActivity;
import com.easy.download.mp3.R;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.messaging.FirebaseMessaging;
import com.startad.android.ads.nativetemplates.StartAdNativeView;
import com.startad.android.ads.nativetemplates.StartAdTemplateStyle;

import javax.inject.Inject;

public class MainActivity extends BaseActivity implements MainView {

    @BindView(R.id.viewPaper2)
    ViewPager2 viewPager2;
    @BindView(R.id.navigation)
    BottomNavigationView navigation;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    /**
     * Kept so that onPause can dismiss a sheet that is still showing. Each showExitDialog call
     * replaces it.
     */
    private BottomSheetDialog bottomSheet;
    /**
     * Set by a back press on the home page and cleared by a delayed task 2000 ms later. While it
     * is true, the next back press falls through to the default back handling.
     */
    private boolean exitPending;
    private MainPagerAdapter pagerAdapter;
    private a_2 adManager;

    @Inject
    MainPresenter<MainView> presenter;

    /**
     * Last native ad passed in through showAd and read by showExitDialog. It is null until then,
     * and the exit sheet then shows no ad.
     */
    private AdEvent nativeAds;

    @Override
    public void showAd(AdEvent nativeAds) {
        this.nativeAds = nativeAds;
    }

    @Override
    protected void initViews() {
        init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    private void subscribeToNews() {
        FirebaseMessaging.getInstance().subscribeToTopic("news");
    }

    private void init() {
        presenter.setActivity(this);

        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), getLifecycle());
        viewPager2.setAdapter(pagerAdapter);
        // The limit equals the page count, so once created all three pages stay alive instead of
        // being rebuilt on each switch.
        viewPager2.setOffscreenPageLimit(pagerAdapter.getItemCount());
        // Swiping is off, so the page changes only through setCurrentItem calls from the
        // navigation and back-press code.
        viewPager2.setUserInputEnabled(false);
        // The presenter's return value becomes the listener's result. It returns true, so the
        // tapped item is marked as selected.
        navigation.setOnNavigationItemSelectedListener(item -> presenter.onNavigationItemSelected(item.getItemId()
                , navigation.getSelectedItemId()));

        // The configured object is kept in adManager. Its j() result is passed to checkAppUpdate,
        // which skips the update check when it is true.
        a_2 settings = new a_2(this);
        settings.l();
        settings.f(3);
        settings.d(0);
        settings.g(3);
        settings.e(0);
        settings.h(d_2.FIVE);
        adManager = settings;
        boolean isShowAds = settings.j();
        presenter.checkAppUpdate(isShowAds);

        loadNativeAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
    }

    /**
     * The market scheme opens the store app. If no app handles it, startActivity throws and the
     * same listing is opened as a web link instead.
     */
    public void rateApp() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.easy.download.mp3")));
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.easy.download.mp3")));
        }
    }

    public void toggleDrawer() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    /**
     * Sends the recommendation text followed by the store link as plain text through a system
     * chooser.
     */
    public void shareApp() {
        Uri CONTENT_URL = Uri.parse("https://play.google.com/store/apps/details?id=com.easy.download.mp3");
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app_recommend) + " " + CONTENT_URL.toString());
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, null));
    }

    @OnClick({R.id.navShareApp, R.id.navRateUs, R.id.navFeedBack, R.id.navPolicy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navShareApp:
                shareApp();
                break;
            case R.id.navRateUs:
                rateApp();
                break;
            case R.id.navFeedBack:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.navPolicy:
                startActivity(new Intent(this, PrivacyActivity.class));
                break;
        }
        // Runs after any of the four drawer items, which closes the drawer the tap came from.
        toggleDrawer();
    }

    public void showExitDialog() {
        View layout = getLayoutInflater().inflate(R.layout.bottom_sheet_exitapp, null);

        ImageView closeBtn = layout.findViewById(R.id.closeBtn);
        Button exitAppBtn = layout.findViewById(R.id.exitAppBtn);
        TemplateView admodView = layout.findViewById(R.id.nativeAdView);
        StartAdNativeView startAdView = layout.findViewById(R.id.startNativeAdView);

        // With no ad stored, this code makes neither ad view visible. Any ad type other than
        // ADMOD_AD is treated as a StartAd ad.
        if (nativeAds != null) {
            if (nativeAds.getAdType().equals("ADMOD_AD")) {
                admodView.setVisibility(View.VISIBLE);
                ColorDrawable background = new ColorDrawable(15724527);
                NativeTemplateStyle.Builder builder = new NativeTemplateStyle.Builder();
                builder.b(background);
                NativeTemplateStyle styles = builder.build();
                admodView.setStyles(styles);
                admodView.setNativeAd(nativeAds.getAdmobNativeAd());
            } else {
                startAdView.setVisibility(View.VISIBLE);
                ColorDrawable background = new ColorDrawable(15724527);
                StartAdTemplateStyle.Builder builder = new StartAdTemplateStyle.Builder();
                builder.withBackgroundColor(background);
                StartAdTemplateStyle styles = builder.build();
                startAdView.setStyles(styles);
                startAdView.setNativeAd(nativeAds.getStartAdNativeAd());
            }
        }

        // A new dialog is built on every call, and the field always points to the latest one.
        bottomSheet = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
        bottomSheet.setContentView(layout);

        closeBtn.setOnClickListener(v -> bottomSheet.dismiss());
        // The exit button dismisses the sheet before finishing the activity.
        exitAppBtn.setOnClickListener(v -> {
            bottomSheet.dismiss();
            finish();
        });

        bottomSheet.show();
    }

    /**
     * Maps a navigation item id to its page: home is 0, in progress is 1 and downloaded is 2, and
     * other ids do nothing. setSelectedItemId behaves like a tap, so the selection listener and
     * presenter path can also run, while setCurrentItem moves the page directly.
     */
    public void selectTab(int item) {
        switch (item) {
            case R.id.nav_home:
                navigation.setVisibility(View.VISIBLE);
                navigation.setSelectedItemId(R.id.nav_home);
                viewPager2.setCurrentItem(0, false);
                break;

            case R.id.nav_inprogress:
                navigation.setVisibility(View.VISIBLE);
                navigation.setSelectedItemId(R.id.nav_inprogress);
                viewPager2.setCurrentItem(1, false);
                break;

            case R.id.nav_downloaded:
                navigation.setVisibility(View.VISIBLE);
                navigation.setSelectedItemId(R.id.nav_downloaded);
                viewPager2.setCurrentItem(2, false);
                break;
        }
    }

    /**
     * Shown when checkAppUpdate finds a newer store version. OK opens the store listing through
     * rateApp, and cancel only closes the dialog.
     */
    @Override
    public void showUpdateDialog() {
        showDialog(getString(R.string.update_app_title), getString(R.string.update_app_message),
                getString(R.string.cancel), getString(R.string.Ok), new DialogCallback() {
                    @Override
                    public void onNegative() {
                        // Do nothing
                    }

                    @Override
                    public void onPositive() {
                        rateApp();
                    }
                });
    }

    /**
     * Example: on the downloaded page (position 2), a back press switches to home. On home, it
     * shows the exit sheet and sets exitPending, and a second back press within 2000 ms runs the
     * default back handling.
     */
    @Override
    public void onBackPressed() {
        if (exitPending) {
            super.onBackPressed();
        } else {
            int position = viewPager2.getCurrentItem();
            switch (position) {
                case 0:
                    exitPending = true;
                    showExitDialog();
                    // Posted to the main looper, so the flag is reset on the UI thread.
                    new Handler(getMainLooper()).postDelayed(() -> exitPending = false, 2000);
                    break;
                default:
                    selectTab(R.id.nav_home);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, including recreation, so the topic subscription is requested
        // again each time.
        subscribeToNews();
        // Registers this activity with the application-wide ads manager, which navigateToTab later
        // calls through.
        ApplicationImpl.getAdsManager().attach(this);
    }

    @Override
    protected void onDestroy() {
        // The presenter detaches before super.onDestroy. The application-wide database is closed
        // after it, only when the activity finishes, not when it is recreated.
        presenter.onDetach();
        super.onDestroy();
        if (isFinishing()) ApplicationImpl.getFetch().close();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any open exit sheet when the activity pauses, so the sheet does not stay up
        // across the pause.
        if (bottomSheet != null) bottomSheet.dismiss();
    }

    /**
     * Order matters here: the presenter must be injected before onAttach. The views are bound
     * last, and the unbinder is handed to the base class.
     */
    @Override
    public void bindViews() {
        getActivityComponent().injectMainActivity(this);
        presenter.onAttach(this);
        setUnbinder(ButterKnife.bind(this));
    }

    /**
     * Each case hands the page switch to the ads manager as a callback together with this
     * activity. The page therefore changes when that manager runs the callback, not directly in
     * this method.
     */
    @Override
    public void navigateToTab(int item, int selectedId) {
        switch (item) {
            case R.id.nav_home:
                ApplicationImpl.getAdsManager().runAfterAd(() -> {
                    navigation.setVisibility(View.VISIBLE);
                    viewPager2.setCurrentItem(0, false);
                }, this);
                break;

            case R.id.nav_inprogress:
                ApplicationImpl.getAdsManager().runAfterAd(() -> {
                    navigation.setVisibility(View.VISIBLE);
                    viewPager2.setCurrentItem(1, false);
                }, this);
                break;

            case R.id.nav_downloaded:
                ApplicationImpl.getAdsManager().runAfterAd(() -> {
                    navigation.setVisibility(View.VISIBLE);
                    viewPager2.setCurrentItem(2, false);
                }, this);
                break;
        }
    }
}
