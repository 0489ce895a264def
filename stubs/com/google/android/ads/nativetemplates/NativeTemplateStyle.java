// Stand-in for the native-ad template style of the ad SDK's template views: holds the background
// that TemplateView applies.
package com.google.android.ads.nativetemplates;

import android.graphics.drawable.ColorDrawable;

public class NativeTemplateStyle {
    final ColorDrawable background;

    private NativeTemplateStyle(ColorDrawable background) {
        this.background = background;
    }

    public static class Builder {
        private ColorDrawable background;

        /** Sets the background. */
        public Builder b(ColorDrawable background) {
            this.background = background;
            return this;
        }

        public NativeTemplateStyle build() {
            return new NativeTemplateStyle(background);
        }
    }
}
