/*
 * Declares the main presenter's actions: keeping the activity, handling a navigation selection and
 * deciding on an update prompt.
 */
package com.core.mp3.ui.main;

import com.core.mp3.mvp.base.BaseActivity;
import com.core.mp3.mvp.base.MvpPresenter;

public interface MainPresenter<V extends MainView> extends MvpPresenter<V> {
    void setActivity(BaseActivity activity);

    boolean onNavigationItemSelected(int id, int selectId);

    void checkAppUpdate(boolean showAds);
}
