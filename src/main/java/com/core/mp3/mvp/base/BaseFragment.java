/*
 * Base for fragments hosted by a BaseActivity; getBaseActivity casts the host, so any other host
 * throws ClassCastException. The helpers forward to the host. The message, error and keyboard
 * helpers and unregisterEventListener do nothing once the fragment is detached.
 * registerEventListener, sendEvent and getActivityComponent need an attached host and throw
 * NullPointerException without one.
 */
package com.core.mp3.mvp.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import com.core.mp3.ApplicationImpl;
import com.core.mp3.ads_mangager.AdEvent;
import com.core.mp3.g.a.ActivityComponent;

/**
 * Inflates getLayoutId, then calls bindViews and setupViews. Events, messages and the component go
 * through the hosting BaseActivity.
 */
public abstract class BaseFragment extends Fragment implements BaseView {

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot lets the fragment manager add the view to the container
        // itself, while passing the container still applies the layout's params.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs before setupViews, so setupViews can use the bound views.
        bindViews(view);
        setupViews();
    }

    protected abstract int getLayoutId();

    protected abstract void bindViews(View view);

    protected abstract void setupViews();

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public ActivityComponent getActivityComponent() {
        return getBaseActivity().getActivityComponent();
    }

    public void setUnbinder(Unbinder unbinder) {
        this.unbinder = unbinder;
    }

    public void registerEventListener(String name, BaseActivity.EventListener listener) {
        // The fragment itself is the owner key, so each fragment keeps one listener per event name
        // and a second registration replaces the first.
        getBaseActivity().registerEventListener(this, name, listener);
    }

    public void unregisterEventListener(String name) {
        // The null check lets this run during teardown after the fragment has left its activity.
        if (getBaseActivity() != null) {
            getBaseActivity().unregisterEventListener(this, name);
        }
    }

    public void sendEvent(String name, Bundle args) {
        getBaseActivity().sendEvent(name, args);
    }

    public void loadNativeAd(String adUnitId) {
        // The ad loads with the host activity as context and is delivered to this fragment's
        // showAd.
        ApplicationImpl.getAdsManager().loadNativeAd(getBaseActivity(), adUnitId, this::showAd);
    }

    /**
     * Called with a loaded native ad. Screens that show ads override it.
     */
    public void showAd(AdEvent adEvent) {
    }

    @Override
    public void showMessage(int resId) {
        if (getBaseActivity() != null) getBaseActivity().showMessage(resId);
    }

    @Override
    public void showError(int resId) {
        if (getBaseActivity() != null) getBaseActivity().showError(resId);
    }

    public void showErrorMessage(String message) {
        if (getBaseActivity() != null) getBaseActivity().showErrorMessage(message);
    }

    @Override
    public void hideKeyboard() {
        if (getBaseActivity() != null) getBaseActivity().hideKeyboard();
    }

    @Override
    public void onDestroyView() {
        // Views are unbound here rather than in onDestroy, because a fragment can outlive its view
        // and later inflate a new one.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
