/*
 * Fills PrivacyActivity's three view fields from a root view, wires the back button to
 * onViewClicked, and undoes all of it in unbind. The constructor throws if any required view is
 * missing or has the wrong class. unbind works only once: a second call finds target already null
 * and throws.
 */
package com.core.mp3.ui.privacy;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.easy.download.mp3.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  /**
   * The back button has no field on the activity, so it is kept here so that unbind can remove its
   * click listener.
   */
  private View backView;

  public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressCircular = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressCircular'", ProgressBar.class);
    target.tvScreenTitle = Utils.findRequiredViewAsType(source, R.id.tvScreenTitle, "field 'tvScreenTitle'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.backButton, "method 'onViewClicked'");
    backView = view;
    // ButterKnife's debouncing listener hands a click to doClick and drops immediate repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails at the check above instead
    // of clearing the fields twice.
    this.target = null;

    target.webView = null;
    target.progressCircular = null;
    target.tvScreenTitle = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
