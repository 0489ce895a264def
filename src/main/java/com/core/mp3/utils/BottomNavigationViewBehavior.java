/*
 * Pins a view to the bottom of a CoordinatorLayout and pushes it down in proportion to how far an
 * AppBarLayout sibling has collapsed, so both bars hide and reappear together.
 */
package com.core.mp3.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class BottomNavigationViewBehavior extends CoordinatorLayout.Behavior<View> {

    public BottomNavigationViewBehavior() {
        super();
    }

    public BottomNavigationViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Assumes the app bar uses AppBarLayout.Behavior. Integer math runs before the float
        // conversion: offset -100, child height 56 and bar height 200 give -100*56/200 = -28, so
        // the child moves 28 px down.
        float translationY = ((AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) dependency.getLayoutParams()).getBehavior()).getTopAndBottomOffset() * child.getMeasuredHeight() / dependency.getMeasuredHeight();
        ViewCompat.setTranslationY(child, -translationY);
        return false;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, final View child, int layoutDirection) {
        final CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        // Setting the top margin to parent height minus child height before super lays out the
        // child puts it flush with the bottom edge; for example, 1920 - 168 = 1752.
        params.topMargin = parent.getMeasuredHeight() - child.getMeasuredHeight();
        return super.onLayoutChild(parent, child, layoutDirection);
    }
}
