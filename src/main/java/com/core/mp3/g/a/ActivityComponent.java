/*
 * Injection entry points, one per screen type, each expected to set the presenter that screen
 * needs. ActivityComponentImpl implements them by building a new presenter on every call.
 */
package com.core.mp3.g.a;

import com.core.mp3.ui.downloaded.DownloadedFragment;
import com.core.mp3.ui.exo.ExoPlayerActivity;
import com.core.mp3.ui.home.HomeFragment;
import com.core.mp3.ui.inprogress.DIProgressFragment;
import com.core.mp3.ui.main.MainActivity;
import com.core.mp3.ui.search.SearchActivity;
import com.core.mp3.ui.splash.SplashActivity;

public interface ActivityComponent {

    void injectExoPlayerActivity(ExoPlayerActivity activity);

    void injectProgressFragment(DIProgressFragment fragment);

    void injectSplashActivity(SplashActivity activity);

    void injectDownloadedFragment(DownloadedFragment fragment);

    void injectHomeFragment(HomeFragment fragment);

    void injectMainActivity(MainActivity activity);

    void injectSearchActivity(SearchActivity activity);
}
