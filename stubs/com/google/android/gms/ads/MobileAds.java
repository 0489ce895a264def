// Stand-in for the mobile ads SDK entry point. No ad network is reachable, so no ad is ever
// available: loadNativeAd gives null and showInterstitial shows nothing.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    /** The loaded native ad, or null when none is available (always, here). */
    public static Object loadNativeAd(Context context, String adUnitId) {
        return null;
    }

    /** Whether an interstitial was shown (never, here). */
    public static boolean showInterstitial(Activity activity) {
        return false;
    }
}
