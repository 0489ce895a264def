// Stand-in for the second ad network's native-ad view. No ad SDK is present, so it only applies the
// style's background; its visibility stays as laid out.
package com.startad.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class StartAdNativeView extends FrameLayout {
    public StartAdNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(StartAdTemplateStyle styles) {
        if (styles.background != null) {
            setBackground(styles.background);
        }
    }

    /** Nothing to render without the ad SDK; the ad object is not used. */
    public void setNativeAd(Object ad) {
    }
}
