/*
 * Covers MainActivity's shell under Robolectric: the splash hand-off and the downloads client's
 * lifetime. It also covers bottom-navigation tabs with their hide-on-scroll bar and back handling,
 * the side drawer's links, and remote-config version prompts set against the rate prompt. Timed
 * behaviour is driven by advancing the paused main looper by exact amounts. This tests the
 * 3-second splash, the 2-second double-back window and the drawer slide without real waits.
 * tearDown idles the looper and resets remote config after each test.
 */
package com.core.mp3.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.core.mp3.ApplicationImpl;
import com.core.mp3.ui.custom.DialogRateMe;
import com.core.mp3.ui.feedback.FeedbackActivity;
import com.core.mp3.ui.privacy.PrivacyActivity;
import com.core.mp3.ui.splash.SplashActivity;
import com.easy.download.mp3.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.tonyodev.fetch2.Fetch;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
        FirebaseRemoteConfig.reset();
    }

    /**
     * Idles after setup so posted work, such as fragment attachment and dialogs shown at start,
     * has run before the test looks.
     */
    private MainActivity launchMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    @Test
    public void splashOpensMainOnHomeTabAfterThreeSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // After 2900 ms the splash is still waiting. The next 100 ms reaches the 3000 ms mark,
        // when MainActivity is started and the splash finishes.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Built from the splash's own intent, so MainActivity starts exactly as the splash
        // launches it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        assertEquals(3, navigation.getMenu().size());
        assertEquals(R.id.nav_home, navigation.getSelectedItemId());
        assertEquals(0, ((ViewPager2) main.findViewById(R.id.viewPaper2)).getCurrentItem());
    }

    @Test
    public void downloadsClientOutlivesRecreationAndClosesOnFinish() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The downloads client comes from a static accessor on the application, so the same
        // instance can be checked across recreation.
        Fetch fetch = ApplicationImpl.getFetch();
        // Recreation destroys the activity without finishing it, and the client must stay open.
        controller.recreate();
        assertFalse(fetch.isClosed());
        // Calling finish() before destroy marks the activity as finishing, which is the case in
        // which the client gets closed.
        controller.get().finish();
        controller.pause().stop().destroy();
        assertTrue(fetch.isClosed());
    }

    @Test
    public void tabsSwitchAndBackReturnsHomeThenOffersExit() {
        MainActivity main = launchMain();
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        ViewPager2 pager = main.findViewById(R.id.viewPaper2);
        // Tabs map to pager pages: downloaded is page 2, in-progress is page 1, and home is page
        // 0.
        navigation.setSelectedItemId(R.id.nav_downloaded);
        assertEquals(2, pager.getCurrentItem());
        navigation.setSelectedItemId(R.id.nav_inprogress);
        assertEquals(1, pager.getCurrentItem());

        // Scrolling content down hides the bar, scrolling up brings it back.
        CoordinatorLayout content = (CoordinatorLayout) navigation.getParent();
        // The coordinator layout accepts the vertical nested scroll, so the bar can react to it. A
        // 30 px downward pre-scroll slides the bar down by its full height, and 30 px upward
        // returns it to 0. Each step is checked after a 1 s idle for the animation, within 0.5 px.
        assertTrue(content.onStartNestedScroll(pager, pager, View.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH));
        content.onNestedPreScroll(pager, 0, 30, new int[2], ViewCompat.TYPE_TOUCH);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(navigation.getHeight(), navigation.getTranslationY(), 0.5f);
        content.onNestedPreScroll(pager, 0, -30, new int[2], ViewCompat.TYPE_TOUCH);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0f, navigation.getTranslationY(), 0.5f);

        // Back from a non-home tab only returns to home and shows no dialog.
        main.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(R.id.nav_home, navigation.getSelectedItemId());
        assertNull(ShadowDialog.getLatestDialog());

        // Back on home shows the exit sheet; close keeps the app.
        main.onBackPressed();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog && sheet.isShowing());
        sheet.findViewById(R.id.closeBtn).performClick();
        assertFalse(sheet.isShowing());
        assertFalse(main.isFinishing());

        // A second back within 2 s leaves; after 2 s it offers the sheet again.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.exitAppBtn).performClick();
        assertTrue(main.isFinishing());

        MainActivity again = launchMain();
        // A fresh activity shows the two-back rule directly: the first back shows the sheet, and
        // the second, with no time advanced, finishes the activity.
        again.onBackPressed();
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    /** Runs the drawer's slide frame by frame, as drawing does on a device. */
    private static void settle(DrawerLayout drawer) {
        // 60 frames of 16 ms advance about 960 ms. computeScroll after each frame moves the drawer
        // one step, so the slide ends settled.
        for (int frame = 0; frame < 60; frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    @Test
    public void drawerLinksShareRateFeedbackAndPrivacy() {
        MainActivity main = launchMain();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The nav_bar click opens the drawer from the start edge.
        main.findViewById(R.id.nav_bar).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));

        // Choosing a link also closes the drawer, so settle runs again before the check.
        main.findViewById(R.id.navShareApp).performClick();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text is the recommendation string, a space, and the app's web store listing
        // URL.
        assertEquals(main.getString(R.string.share_app_recommend) + " https://play.google.com/store/apps/details?id=com.easy.download.mp3",
                share.getStringExtra(Intent.EXTRA_TEXT));

        // Idled before each click so the debounce lets the next click through.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.navRateUs).performClick();
        assertEquals("market://details?id=com.easy.download.mp3", shadowOf(main).getNextStartedActivity().getDataString());
        // Without a store app the web listing opens.
        shadowOf(main.getApplication()).checkActivities(true);
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
                android.net.Uri.parse("https://play.google.com/store/apps/details?id=com.easy.download.mp3")), new android.content.pm.ResolveInfo());
        main.rateApp();
        assertEquals("https://play.google.com/store/apps/details?id=com.easy.download.mp3", shadowOf(main).getNextStartedActivity().getDataString());
        shadowOf(main.getApplication()).checkActivities(false);

        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.navFeedBack).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.navPolicy).performClick();
        assertEquals(PrivacyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void remoteVersionAboveTwoOffersUpdateUnlessRatePromptShows() {
        // Version 2 gives no dialog, while version 3 gives the update dialog with the update
        // message.
        FirebaseRemoteConfig.getInstance().setValue("com_easy_download_mp3_version", "2");
        launchMain();
        assertNull(ShadowDialog.getLatestDialog());

        FirebaseRemoteConfig.getInstance().setValue("com_easy_download_mp3_version", "3");
        // The launch count carries across MainActivity instances within the test, so this is the
        // second launch.
        MainActivity second = launchMain();
        Dialog update = ShadowDialog.getLatestDialog();
        assertNotNull(update);
        assertEquals(second.getString(R.string.update_app_message),
                ((TextView) update.findViewById(android.R.id.message)).getText().toString());
        update.dismiss();

        // The third launch is when the rate prompt is due: it shows instead of the update dialog.
        MainActivity third = launchMain();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate instanceof DialogRateMe);
        // Rating opens the store listing and ends the prompts.
        rate.findViewById(R.id.cmd_yes).performClick();
        assertFalse(rate.isShowing());
        assertEquals("market://details?id=com.easy.download.mp3", shadowOf(third.getApplication()).getNextStartedActivity().getDataString());
        // Even with four days advanced on the clock, the next launch shows no rate prompt, so
        // rating stopped the prompt rather than only delaying it.
        ShadowLooper.idleMainLooper(4, TimeUnit.DAYS);
        launchMain();
        assertFalse(ShadowDialog.getLatestDialog() instanceof DialogRateMe);
    }
}
