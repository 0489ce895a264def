/*
 * Wraps MobileAds calls for screens. runAfterAd falls back to the last attached activity when the
 * caller passes none. loadNativeAd calls the listener only when an ad comes back, so a null result
 * produces no callback.
 */
package com.core.mp3.ads_mangager;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;

/**
 * Shows an interstitial before an action when one is ready, and loads native ads for screens.
 */
public class AdsManager {

    public interface OnAdLoadedListener {
        void showAd(AdEvent adEvent);
    }

    /**
     * Set by attach and kept until replaced; read only when runAfterAd gets a null activity.
     */
    private Activity activity;

    public void attach(Activity activity) {
        this.activity = activity;
    }

    /**
     * Runs the action at once when no interstitial is shown.
     */
    public void runAfterAd(Runnable action, Activity activity) {
        // When an interstitial is shown, the action is not run here.
        if (!MobileAds.showInterstitial(activity != null ? activity : this.activity)) {
            action.run();
        }
    }

    public void loadNativeAd(Context context, String adUnitId, OnAdLoadedListener listener) {
        Object nativeAd = MobileAds.loadNativeAd(context, adUnitId);
        if (nativeAd != null) {
            listener.showAd(new AdEvent("ADMOD_AD", nativeAd, null));
        }
    }
}
