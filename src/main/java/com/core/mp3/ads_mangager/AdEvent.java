/*
 * Carrier that AdsManager passes to a screen's showAd. The screen checks getAdType to know which
 * of the two ad objects to read. As AdsManager builds it, startAdNativeAd is always null.
 */
package com.core.mp3.ads_mangager;

/**
 * A loaded native ad: "ADMOD_AD" carries the template view's ad, any other type the other
 * network's ad.
 */
public class AdEvent {

    private final String adType;
    private final Object admobNativeAd;
    private final Object startAdNativeAd;

    public AdEvent(String adType, Object admobNativeAd, Object startAdNativeAd) {
        this.adType = adType;
        this.admobNativeAd = admobNativeAd;
        this.startAdNativeAd = startAdNativeAd;
    }

    public String getAdType() {
        return adType;
    }

    public Object getAdmobNativeAd() {
        return admobNativeAd;
    }

    public Object getStartAdNativeAd() {
        return startAdNativeAd;
    }
}
