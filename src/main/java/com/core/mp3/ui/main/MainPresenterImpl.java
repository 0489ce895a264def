/*
 * Presenter for the main screen. It forwards bottom-navigation selections to the attached view and
 * decides from a Firebase Remote Config value whether to show the update dialog. Both paths skip
 * the view call when no view is attached.
 */
package com.core.mp3.ui.main;

import com.core.mp3.f.DataManager;
import com.core.mp3.mvp.base.BaseActivity;
import com.core.mp3.mvp.base.BasePresenter;
import com.core.mp3.utils.Tracker;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class MainPresenterImpl<V extends MainView> extends BasePresenter<V> implements MainPresenter<V> {

    private BaseActivity activity;

    @Inject
    public MainPresenterImpl(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(int id, int selectId) {
        if (getView() != null) {
            getView().navigateToTab(id, selectId);
        }
        // Always returns true, so the navigation bar marks the tapped item as selected even when
        // no view is attached.
        return true;
    }

    @Override
    public void checkAppUpdate(boolean showAds) {
        // When showAds is true, no update check happens at all.
        if (showAds) {
            return;
        }
        long appStoreVersion = FirebaseRemoteConfig.getInstance().getLong("com_easy_download_mp3_version");
        // A remote value above 2 counts as a newer version. A value of 3 shows the dialog, while
        // 2, or the 0 that getLong returns for an absent key, does not.
        boolean isUpdate = appStoreVersion > 2L;
        Tracker.logMessage("AppStore Version = " + appStoreVersion);
        if (isUpdate && getView() != null) {
            getView().showUpdateDialog();
        }
    }

}
