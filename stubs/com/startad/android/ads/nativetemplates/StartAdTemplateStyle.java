// Stand-in for the second ad network's native template style: holds the background that
// StartAdNativeView applies.
package com.startad.android.ads.nativetemplates;

import android.graphics.drawable.ColorDrawable;

public class StartAdTemplateStyle {
    final ColorDrawable background;

    private StartAdTemplateStyle(ColorDrawable background) {
        this.background = background;
    }

    public static class Builder {
        private ColorDrawable background;

        public Builder withBackgroundColor(ColorDrawable background) {
            this.background = background;
            return this;
        }

        public StartAdTemplateStyle build() {
            return new StartAdTemplateStyle(background);
        }
    }
}
