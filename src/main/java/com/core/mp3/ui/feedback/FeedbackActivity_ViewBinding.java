package com.core.mp3.ui.feedback;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.c.b_2;
import butterknife.c.c_2;

import com.easy.download.mp3.R;

/**
 * Binds the activity's fields and both click targets to views under source. unbind reverses every
 * assignment made here.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View btnSubmitView;

  private View backButtonView;

  public FeedbackActivity_ViewBinding(final FeedbackActivity activity, View source) {
    this.target = activity;

    View view;
    activity.tvScreenTitle = c_2.c(source, R.id.tvScreenTitle, "field 'tvScreenTitle'", TextView.class);
    activity.browserVideoCb = c_2.c(source, R.id.browserVideoCb, "field 'browserVideoCb'", CheckBox.class);
    activity.noDownloadResourceVideoCb = c_2.c(source, R.id.noDownloadResourceVideoCb, "field 'noDownloadResourceVideoCb'", CheckBox.class);
    activity.tooManyAdsCB = c_2.c(source, R.id.tooManyAdsCB, "field 'tooManyAdsCB'", CheckBox.class);
    activity.otherCB = c_2.c(source, R.id.otherCB, "field 'otherCB'", CheckBox.class);
    activity.otherFeedBackIp = c_2.c(source, R.id.otherFeedBackIp, "field 'otherFeedBackIp'", EditText.class);
    // btnSubmit is both a field and a click target. Its view is looked up once and kept so unbind
    // can clear the listener.
    view = c_2.b(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    activity.btnSubmit = c_2.a(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        activity.onViewClicked(p0);
      }
    });
    // backButton has no field; only its view is kept, so the listener can be removed later.
    view = c_2.b(source, R.id.backButton, "method 'onViewClicked'");
    backButtonView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        activity.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity activity = target;
    // A second unbind throws, because the first call clears target.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    activity.tvScreenTitle = null;
    activity.browserVideoCb = null;
    activity.noDownloadResourceVideoCb = null;
    activity.tooManyAdsCB = null;
    activity.otherCB = null;
    activity.otherFeedBackIp = null;
    activity.btnSubmit = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbind.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
