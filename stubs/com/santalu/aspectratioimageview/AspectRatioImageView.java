// Stand-in for the aspect-ratio image view library: an image view used by the layouts and
// FinishedAdapter; it measures like a plain AppCompatImageView.
package com.santalu.aspectratioimageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class AspectRatioImageView extends AppCompatImageView {
    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
