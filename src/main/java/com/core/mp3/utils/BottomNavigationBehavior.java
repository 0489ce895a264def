/*
 * Slides a bottom navigation bar off screen while sibling content in a CoordinatorLayout scrolls
 * forward, and back into place when it scrolls the other way, driven by nested vertical scroll
 * events.
 */
package com.core.mp3.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationBehavior extends CoordinatorLayout.Behavior<BottomNavigationView> {


    public BottomNavigationBehavior() {
        super();
    }

    public BottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Accepts only a purely vertical axis value. A scroll that reports both axes fails the
     * equality test and is ignored.
     */
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView child, View directTargetChild, View target, int nestedScrollAxes) {
        return (nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL);
    }

    /**
     * Any FrameLayout sibling becomes a dependency, so the coordinator lays it out before this
     * bar.
     */
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, BottomNavigationView child, View dependency) {
        return dependency instanceof FrameLayout;
    }

    /**
     * Positive dy hides the bar and negative dy shows it. The consumed array is left untouched, so
     * the scrolling view still receives the full distance.
     */
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView child, View target, int dx, int dy, int[] consumed) {
        if (dy < 0) {
            showBar(child);
        } else if (dy > 0) {
            hideBar(child);
        }
    }


    private void hideBar(BottomNavigationView bar) {
        bar.animate().translationY(bar.getHeight());
    }

    private void showBar(BottomNavigationView bar) {
        bar.animate().translationY(0);
    }

}
