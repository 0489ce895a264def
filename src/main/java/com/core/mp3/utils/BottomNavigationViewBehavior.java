package com.core.mp3.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import b.h.n.w;

import com.google.android.material.appbar.AppBarLayout;

public class BottomNavigationViewBehavior extends CoordinatorLayout.c_2<View> {

    public BottomNavigationViewBehavior() {
        super();
    }

    public BottomNavigationViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean e(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean h(CoordinatorLayout parent, View child, View dependency) {
        // The app bar value is scaled by the child-to-bar height ratio. For example, -100 with a
        // 56 px child and a 200 px bar gives -28, and the child then moves by 28.
        float translationY = ((AppBarLayout.Behavior) ((CoordinatorLayout.f_2) dependency.getLayoutParams()).f()).E() * child.getMeasuredHeight() / dependency.getMeasuredHeight();
        w.H0(child, -translationY);
        return false;
    }

    @Override
    public boolean l(CoordinatorLayout parent, final View child, int layoutDirection) {
        final CoordinatorLayout.f_2 params = (CoordinatorLayout.f_2) child.getLayoutParams();
        // A top margin of parent height minus child height pins the child to the bottom edge. Both
        // measured heights must already be set.
        params.topMargin = parent.getMeasuredHeight() - child.getMeasuredHeight();
        return super.l(parent, child, layoutDirection);
    }
}
