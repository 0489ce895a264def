/*
 * Covers the feedback form and the privacy-policy screen under Robolectric. The feedback test
 * walks the submit button's enable rules, follows the email chooser out of the activity, and
 * delivers the activity result back in. The privacy test checks the asset page load, the spinner
 * hand-off when the page finishes, and the back button. Both tests idle the main looper before
 * clicks that follow earlier clicks, so debounced click handlers accept them.
 */
package com.core.mp3.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.core.mp3.ui.privacy.PrivacyActivity;
import com.easy.download.mp3.R;

import java.io.InputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackAndPrivacyTest {

    /** Lets ButterKnife's click debounce re-arm before the next test. */
    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void submitIsEnabledByTheRulesAndSendsTheComposedEmail() {
        // Setup runs the activity through its full start so the checkbox listeners that drive the
        // submit button are in place before the checks.
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        Button submit = activity.findViewById(R.id.btnSubmit);
        CheckBox other = activity.findViewById(R.id.otherCB);
        EditText text = activity.findViewById(R.id.otherFeedBackIp);
        CheckBox ads = activity.findViewById(R.id.tooManyAdsCB);

        // The rules traced below: with nothing ticked, submit is disabled. The free-text box
        // counts only when "other" is ticked and the box has text. Any fixed reason, such as too
        // many ads, enables submit on its own, even with "other" unticked.
        assertFalse(submit.isEnabled());
        other.setChecked(true);
        assertFalse("other without text", submit.isEnabled());
        text.setText("crashes on start");
        assertTrue(submit.isEnabled());
        other.setChecked(false);
        assertFalse(submit.isEnabled());
        ads.setChecked(true);
        assertTrue("a fixed reason alone", submit.isEnabled());

        submit.performClick();
        // The submit click starts a chooser for a result, so the email intent is unwrapped from
        // the chooser's EXTRA_INTENT. The result later lets the activity react when the user
        // returns.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:", email.getDataString());
        assertEquals(activity.getString(R.string.feedback_email), email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        String body = email.getStringExtra(Intent.EXTRA_TEXT);
        // The body starts with the app version line and ends with the ticked reason's label, then
        // the typed text on its own line. The text is still included even though "other" was
        // unticked before submit.
        assertTrue(body, body.startsWith("App Version: 1.0\n"));
        assertTrue(body, body.endsWith(activity.getString(R.string.too_many_ads) + "\ncrashes on start"));

        // Coming back from the email app thanks the user and closes the screen.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null);
        assertEquals(activity.getString(R.string.thanks_for_fb), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyShowsThePageFromAssetsAndHidesTheSpinnerWhenLoaded() throws Exception {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals("file:///android_asset/privacy.html", url);
        try (InputStream page = activity.getAssets().open("privacy.html")) {
            assertTrue(page.read() > 0);
        }
        // The spinner stays visible until the WebViewClient reports the page finished. The test
        // invokes onPageFinished itself instead of waiting for a real load.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress_circular).getVisibility());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertEquals(View.GONE, activity.findViewById(R.id.progress_circular).getVisibility());

        // Idled first so the debounced back click is accepted.
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.backButton).performClick();
        assertTrue(activity.isFinishing());
    }
}
