/*
 * Rate prompt dialog whose two buttons share one click handler. Both branches end by dismissing,
 * and only the Yes branch leaves the app, through an ACTION_VIEW intent.
 */
package com.core.mp3.ui.custom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.f.a.a_2;

import com.easy.download.mp3.R;

/**
 * Asks the user to rate the app. Yes opens the store listing and stops the prompt; No closes it,
 * and stops the prompt too when "don't ask again" is ticked.
 */
public class DialogRateMe extends AppCompatDialog {

    @BindView(R.id.dont_again)
    CheckBox dontAgain;

    public DialogRateMe(Context context) {
        super(context);
        setContentView(R.layout.dialog_rate_me);
        // Binding after setContentView is needed so the checkbox and click bindings find their
        // views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.cmd_no, R.id.cmd_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cmd_no:
                if (dontAgain.isChecked()) {
                    a_2.setAgreeShowDialog(getContext(), false);
                }
                break;
            case R.id.cmd_yes:
                // Yes turns the prompt off whether or not the box is ticked.
                a_2.setAgreeShowDialog(getContext(), false);
                // If starting the market link throws, for instance when no app handles that
                // scheme, the web address of the same listing is opened instead.
                try {
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.easy.download.mp3")));
                } catch (Exception e) {
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.easy.download.mp3")));
                }
                break;
        }
        dismiss();
    }
}
