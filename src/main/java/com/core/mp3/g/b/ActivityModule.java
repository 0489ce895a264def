/*
 * Supplies screen-scoped objects to the activity component that BaseActivity.onCreate builds. Each
 * presenter method takes a fully built implementation and returns that same object typed as its
 * interface, so screens depend only on the contract. provideCompositeDisposable returns a fresh
 * container on every call. The helper classes in this package call these methods and reject null
 * results.
 */
package com.core.mp3.g.b;

import androidx.appcompat.app.AppCompatActivity;

import com.core.mp3.ui.downloaded.DownloadedPresenterContract;
import com.core.mp3.ui.downloaded.DownloadedPresenterImpl;
import com.core.mp3.ui.exo.ExoPlayerPresenterFactory;
import com.core.mp3.ui.exo.ExoPlayerPresenterProvider;
import com.core.mp3.ui.home.HomePresenter;
import com.core.mp3.ui.home.HomePresenterContract;
import com.core.mp3.ui.home.HomeView;
import com.core.mp3.ui.inprogress.ProgressPresenter;
import com.core.mp3.ui.inprogress.ProgressPresenterImpl;
import com.core.mp3.ui.main.MainPresenter;
import com.core.mp3.ui.main.MainPresenterImpl;
import com.core.mp3.ui.main.MainView;
import com.core.mp3.ui.search.SearchPresenter;
import com.core.mp3.ui.search.SearchPresenterImpl;
import com.core.mp3.ui.search.SearchScreen;
import com.core.mp3.ui.splash.SplashPresenter;
import com.core.mp3.ui.splash.SplashPresenterImpl;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Screen-level objects: each screen gets its own subscriptions, and its presenter as its contract type.
 */
public class ActivityModule {

    private final AppCompatActivity activity;

    public ActivityModule(AppCompatActivity activity) {
        this.activity = activity;
    }

    CompositeDisposable provideCompositeDisposable() {
        return new CompositeDisposable();
    }

    /**
     * Returns the same object, typed as MainPresenter with MainView as its view.
     */
    MainPresenter<MainView> provideMainPresenter(MainPresenterImpl<MainView> presenter) {
        return presenter;
    }

    SearchPresenter<SearchScreen> provideSearchPresenter(SearchPresenterImpl<SearchScreen> presenter) {
        return presenter;
    }

    /**
     * The splash, progress, downloaded and player presenters are bound with Object as the view
     * type, so the compiler does not check what view they get.
     */
    SplashPresenter<Object> provideSplashPresenter(SplashPresenterImpl<Object> presenter) {
        return presenter;
    }

    HomePresenterContract<HomeView> provideHomePresenter(HomePresenter<HomeView> presenter) {
        return presenter;
    }

    ProgressPresenter<Object> provideProgressPresenter(ProgressPresenterImpl<Object> presenter) {
        return presenter;
    }

    DownloadedPresenterContract<Object> provideDownloadedPresenter(DownloadedPresenterImpl<Object> presenter) {
        return presenter;
    }

    ExoPlayerPresenterProvider<Object> provideExoPlayerPresenter(ExoPlayerPresenterFactory<Object> presenter) {
        return presenter;
    }
}
