/*
 * Lets the user tick one or more complaint checkboxes, optionally type free text, and send the
 * result as an email through a chooser. ButterKnife binds the views in bindViews, and initViews
 * then wires every checkbox and the text field to updateSubmitButton, so the submit button's
 * enabled state is recomputed after any change. Pressing submit builds a plain-text body from
 * device info, the labels of the ticked boxes and any typed text, then launches the chooser with
 * request code 1001. When that request returns, a thanks message is shown and the screen closes.
 */
package com.core.mp3.ui.feedback;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.core.mp3.mvp.base.BaseActivity;
import com.easy.download.mp3.R;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.tvScreenTitle)
    TextView tvScreenTitle;

    @BindView(R.id.browserVideoCb)
    CheckBox browserVideoCb;

    @BindView(R.id.noDownloadResourceVideoCb)
    CheckBox noDownloadResourceVideoCb;

    @BindView(R.id.tooManyAdsCB)
    CheckBox tooManyAdsCB;

    @BindView(R.id.otherCB)
    CheckBox otherCB;

    @BindView(R.id.otherFeedBackIp)
    EditText otherFeedBackIp;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    /**
     * Last text typed in otherFeedBackIp, stored by the TextWatcher. It stays null until the first
     * edit, which is why submitFeedback checks for null before appending it.
     */
    private String feedbackText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void bindViews() {
        setUnbinder(ButterKnife.bind(this));
    }

    /**
     * Enables submit when any of the three fixed reasons is ticked, or when otherCB is ticked and
     * some text has been typed. For example, otherCB ticked with an empty field keeps the button
     * disabled, and typing one character enables it. Typed text without otherCB does not enable it
     * on its own.
     */
    private void updateSubmitButton() {
        boolean isEnabled = browserVideoCb.isChecked()
                || noDownloadResourceVideoCb.isChecked()
                || tooManyAdsCB.isChecked()
                || (otherCB.isChecked() && !TextUtils.isEmpty(feedbackText));
        btnSubmit.setEnabled(isEnabled);
    }

    @Override
    protected void initViews() {
        tvScreenTitle.setText(R.string.scr_feed_back);
        // Only afterTextChanged does any work. It runs after every edit, including deletions, so
        // clearing the field disables submit again when otherCB was the only reason.
        otherFeedBackIp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                feedbackText = s.toString();
                updateSubmitButton();
            }
        });

        // The new checked state is ignored because updateSubmitButton reads every box itself.
        browserVideoCb.setOnCheckedChangeListener((button, isChecked) -> updateSubmitButton());
        noDownloadResourceVideoCb.setOnCheckedChangeListener((button, isChecked) -> updateSubmitButton());
        tooManyAdsCB.setOnCheckedChangeListener((button, isChecked) -> updateSubmitButton());
        otherCB.setOnCheckedChangeListener((button, isChecked) -> updateSubmitButton());
    }

    /**
     * ACTION_SENDTO with a bare mailto: URI offers email apps in the chooser. Recipient, subject
     * and body travel as extras. Request code 1001 is the value onActivityResult matches on.
     */
    private void sendEmail(String subject, String text, String email) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, text);
        emailIntent.setData(Uri.parse("mailto:"));
        startActivityForResult(Intent.createChooser(emailIntent, getString(R.string.select_email_to_send)), 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so backing out of the chooser also shows the thanks message
        // and closes the screen.
        if (requestCode == 1001) {
            showMessage(R.string.thanks_for_fb);
            finish();
        }
    }

    /**
     * Builds the body in this order: app version, SDK level, brand, one line per ticked reason,
     * then the typed text with no trailing newline. Typed text is appended even when otherCB is
     * unticked, because only null is filtered out. For example, if only tooManyAdsCB is ticked and
     * nothing was typed, the body is four lines ending with the too_many_ads string.
     */
    private void submitFeedback() {
        StringBuilder sb = new StringBuilder();
        sb.append("App Version: 1.0\n");
        sb.append("OS: ").append(Build.VERSION.SDK_INT).append("\n");
        sb.append("Brand: ").append(Build.BRAND).append("\n");
        if (browserVideoCb.isChecked()) {
            sb.append(getString(R.string.can_t_browse_videos)).append("\n");
        }

        if (noDownloadResourceVideoCb.isChecked()) {
            sb.append(getString(R.string.no_download_resources_detected)).append("\n");
        }
        if (tooManyAdsCB.isChecked()) {
            sb.append(getString(R.string.too_many_ads)).append("\n");
        }

        if (otherCB.isChecked()) {
            sb.append(getString(R.string.others)).append("\n");
        }

        if (feedbackText != null) {
            sb.append(feedbackText);
        }
        String feedbackMsg = sb.toString();
        String email = getString(R.string.feedback_email);
        sendEmail(getString(R.string.email_feed_back_subject), feedbackMsg, email);
    }

    @OnClick({R.id.backButton, R.id.btnSubmit})
    public void onViewClicked(View view) {
        // backButton closes the screen without sending. btnSubmit reaches here only while
        // updateSubmitButton has it enabled.
        switch (view.getId()) {
            case R.id.backButton:
                finish();
                break;
            case R.id.btnSubmit:
                submitFeedback();
                break;
            default:
                break;
        }
    }

}
