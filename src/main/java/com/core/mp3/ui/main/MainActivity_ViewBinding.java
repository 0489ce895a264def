/*
 * Binds MainActivity's views and drawer click handlers from an inflated source view, and clears
 * them again on unbind. The constructor fills the three view fields and routes clicks on the four
 * drawer items to onViewClicked. It keeps each clicked view so that unbind can remove its
 * listener. unbind may run only once: it nulls the target first, so a second call finds it null
 * and throws.
 */
package com.core.mp3.ui.main;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.easy.download.mp3.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View navShareAppView;

  private View navRateUsView;

  private View navFeedBackView;

  private View navPolicyView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and names
    // the field in its message.
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewPaper2, "field 'viewPager2'", ViewPager2.class);
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.navShareApp, "method 'onViewClicked'");
    navShareAppView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navRateUs, "method 'onViewClicked'");
    navRateUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navFeedBack, "method 'onViewClicked'");
    navFeedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navPolicy, "method 'onViewClicked'");
    navPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager2 = null;
    target.navigation = null;
    target.drawerLayout = null;

    // Listeners are removed from the stored views so they no longer hold the activity after
    // unbinding.
    navShareAppView.setOnClickListener(null);
    navShareAppView = null;
    navRateUsView.setOnClickListener(null);
    navRateUsView = null;
    navFeedBackView.setOnClickListener(null);
    navFeedBackView = null;
    navPolicyView.setOnClickListener(null);
    navPolicyView = null;
  }
}
