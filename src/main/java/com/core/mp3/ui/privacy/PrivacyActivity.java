/*
 * Shows a privacy page bundled in the app's assets inside a WebView, with a spinner that goes away
 * once the page has loaded and a back button that closes the screen. initViews uses the fields
 * that bindViews fills through ButterKnife, so the binding must happen first.
 */
package com.core.mp3.ui.privacy;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.core.mp3.mvp.base.BaseActivity;
import com.easy.download.mp3.R;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progress_circular)
    ProgressBar progressCircular;
    @BindView(R.id.tvScreenTitle)
    TextView tvScreenTitle;


    @Override
    protected void initViews() {
        tvScreenTitle.setText(R.string.nav_privacy_policy);
        // The client registered here only hides the spinner. It is set before loadUrl so that the
        // finish callback for this load reaches it.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressCircular.setVisibility(View.GONE);
            }
        });
        webView.loadUrl("file:///android_asset/privacy.html");
    }

    @Override
    public void bindViews() {
        // The Unbinder returned by bind goes to setUnbinder. Its unbind nulls the three view
        // fields and removes the back button listener.
        setUnbinder(ButterKnife.bind(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_policy;
    }

    @OnClick(R.id.backButton)
    public void onViewClicked() {
        finish();
    }
}
