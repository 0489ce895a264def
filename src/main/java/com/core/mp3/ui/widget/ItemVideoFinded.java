/*
 * Fields are package-private with no setters, so the binding that fills them must sit in this
 * package.
 */
package com.core.mp3.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holder of the views ItemVideoFinded_ViewBinding binds; a click does nothing.
 */
public class ItemVideoFinded {
    ImageView thumbnailView;
    TextView mediaType;
    TextView mediaSize;
    LinearLayout itemRoot;

    public void onViewClicked(View view) {
    }
}
