/*
 * Connects FeedbackActivity's annotated fields and click handler to views found under a source
 * view, and undoes all of it on unbind. The constructor looks up each required view by id, casts
 * it to the field's type and assigns it straight into the activity's package-private fields.
 * btnSubmit and backButton get debouncing click listeners that both forward to onViewClicked,
 * whose switch on the view id tells them apart.
 */
package com.core.mp3.ui.feedback;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.easy.download.mp3.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null and uses that to reject a second call.
   */
  private FeedbackActivity target;

  private View btnSubmitView;

  private View backButtonView;

  public FeedbackActivity_ViewBinding(final FeedbackActivity activity, View source) {
    this.target = activity;

    View view;
    activity.tvScreenTitle = Utils.findRequiredViewAsType(source, R.id.tvScreenTitle, "field 'tvScreenTitle'", TextView.class);
    activity.browserVideoCb = Utils.findRequiredViewAsType(source, R.id.browserVideoCb, "field 'browserVideoCb'", CheckBox.class);
    activity.noDownloadResourceVideoCb = Utils.findRequiredViewAsType(source, R.id.noDownloadResourceVideoCb, "field 'noDownloadResourceVideoCb'", CheckBox.class);
    activity.tooManyAdsCB = Utils.findRequiredViewAsType(source, R.id.tooManyAdsCB, "field 'tooManyAdsCB'", CheckBox.class);
    activity.otherCB = Utils.findRequiredViewAsType(source, R.id.otherCB, "field 'otherCB'", CheckBox.class);
    activity.otherFeedBackIp = Utils.findRequiredViewAsType(source, R.id.otherFeedBackIp, "field 'otherFeedBackIp'", EditText.class);
    // The submit view is looked up once and used twice: it is cast into the btnSubmit field and it
    // receives the click listener. The description string names both uses in the error thrown when
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    activity.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // The debouncing listener ignores rapid repeat clicks, so a fast double tap on submit calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    // backButton has no field in the activity. It is looked up only so its clicks can be
    // forwarded, and its reference is kept so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.backButton, "method 'onViewClicked'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears target first so a second unbind throws. It then nulls every bound field and removes
   * both listeners so the views stop referencing the activity.
   */
  @Override
  public void unbind() {
    FeedbackActivity activity = target;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    activity.tvScreenTitle = null;
    activity.browserVideoCb = null;
    activity.noDownloadResourceVideoCb = null;
    activity.tooManyAdsCB = null;
    activity.otherCB = null;
    activity.otherFeedBackIp = null;
    activity.btnSubmit = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
