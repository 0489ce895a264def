/*
 * Exercises the home screen inside MainActivity end to end against a stub media server. A picked
 * search result fills a preview card, and a stream-info load then reveals the control bar; the
 * preview, download sheet, permission, promotion and IP-logging paths branch from there. Each test
 * opens MainActivity itself through open() and feeds in a result through pick() or the NEW_STREAM
 * event. It then waits with TestWait for background loads to land. A fresh server runs per test,
 * and tearDown idles the looper, stops the server and resets remote config so no state carries
 * between tests.
 */
package com.core.mp3.ui.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.core.mp3.TestWait;
import com.core.mp3.f.i.Mp3Item;
import com.core.mp3.f.i.Mp3ListResponse;
import com.core.mp3.permission.PermissionTask;
import com.core.mp3.ui.exo.ExoPlayerActivity;
import com.core.mp3.ui.main.MainActivity;
import com.easy.download.mp3.R;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import i.c.a.a.k;
import i.c.a.a.l;
import i.c.a.a.v.c_2;
import i.c.a.a.x.f_2;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubMediaServer;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private StubMediaServer server;
    /**
     * Set by open(), and null until a test calls it.
     */
    private MainActivity main;
    private HomeFragment home;

    @Before
    public void setUp() {
        server = StubMediaServer.start(0);
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper(); // lets ButterKnife re-enable clicks even after a failure
        server.stop();
        // Clears remote-config values set by a test, so a flag from one test cannot change another
        // test's startup.
        FirebaseRemoteConfig.reset();
    }

    /**
     * Builds and resumes MainActivity, then idles so its pager attaches the fragments, then keeps
     * the HomeFragment instance. If none is attached, home keeps its previous value, which is null
     * at the start of each test.
     */
    private void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) home = (HomeFragment) f;
        }
    }

    /** The first search result for the text, as the search screen hands it over. */
    private f_2 found(String text) throws Exception {
        return (f_2) c_2.m(k.d(1), k.d(1).e().s(text, null, null), new l(0)).c().get(0);
    }

    /**
     * Mimics the search screen returning. The item and service id go into a bundle under DATA,
     * which is delivered through onActivityResult with request code 999 and RESULT_OK.
     */
    private void pick(f_2 item) {
        Bundle data = new Bundle();
        data.putSerializable("STREAM_ITEM_INFO", item);
        data.putInt("SERVICE_ID", 1);
        home.onActivityResult(999, Activity.RESULT_OK, new Intent().putExtra("DATA", data));
    }

    /**
     * Returns only once the stream info has loaded, which shows as the control bar turning
     * visible.
     */
    private void pickAndLoad(String text) throws Exception {
        pick(found(text));
        TestWait.until("controls", () -> home.layoutControl.getVisibility() == View.VISIBLE);
    }

    private String text(int id) {
        return ((TextView) home.streamViewInfo.findViewById(id)).getText().toString();
    }

    private boolean spinning() {
        return home.streamViewInfo.findViewById(R.id.progressBarView).getVisibility() == View.VISIBLE;
    }

    /** The bottom sheet's row labels. */
    private List<String> rows() {
        // Idling lets the RecyclerView lay out its rows. Only attached children are read, so rows
        // outside the laid-out area would not appear in the list.
        ShadowLooper.idleMainLooper();
        List<String> rows = new ArrayList<>();
        RecyclerView list = home.videoListView;
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.mediaType)).getText().toString());
        }
        return rows;
    }

    /** Clicks and idles, which also re-enables ButterKnife's debounced clicks. */
    private void click(View view, int id) {
        view.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Ticks a row by clicking its size view, then presses Download inside the sheet. The sheet's
     * views live in the dialog's decor view, not in the fragment's view tree.
     */
    private void tickRowAndDownload(int row) {
        click(home.videoListView.getChildAt(row), R.id.mediaSize);
        click(home.bottomSheet.getWindow().getDecorView(), R.id.btnDownload);
    }

    @Test
    public void pickedResultShowsPreviewThenControls() throws Exception {
        open();
        pick(found("Morning"));
        // The card is filled straight from the picked item before any network call. Title,
        // uploader and the duration formatted as m:ss are therefore checked while the spinner
        // still runs and the controls are still hidden.
        assertEquals(View.VISIBLE, home.streamViewInfo.getVisibility());
        assertEquals("Morning Acoustic Set", text(R.id.itemVideoTitleView));
        assertEquals("Lena Hart", text(R.id.itemUploaderView));
        assertEquals("3:35", text(R.id.itemDurationView));
        assertTrue(spinning());
        assertEquals(View.GONE, home.layoutControl.getVisibility());
        TestWait.until("controls", () -> home.layoutControl.getVisibility() == View.VISIBLE);
        assertFalse(spinning());
        // The load went through the server's /stream endpoint, with the item URL as a query
        // parameter.
        assertTrue(server.requests().toString().contains("/stream?url="));
    }

    @Test
    public void failedLoadShowsErrorAndKeepsControlsHidden() throws Exception {
        open();
        // A hand-built item with a /watch URL the catalogue lacks. It is sent through the
        // NEW_STREAM event instead of onActivityResult, using the same bundle keys.
        f_2 unknown = new f_2(server.baseUrl() + "/watch?v=zz", "Gone", "", i.c.a.a.x.j.AUDIO_STREAM, 1, "Nobody", 60);
        Bundle event = new Bundle();
        event.putSerializable("STREAM_ITEM_INFO", unknown);
        event.putInt("SERVICE_ID", 1);
        main.sendEvent("NEW_STREAM", event);
        TestWait.until("error toast", () -> main.getString(R.string.cannot_get_info).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(spinning());
        assertEquals(View.GONE, home.layoutControl.getVisibility());

        // The second failure is a network one: the item is found while the server is up, then the
        // server is stopped before the load.
        f_2 item = found("Rainy");
        server.stop();
        // Clears the first error toast so the wait below can only pass on a new one.
        ShadowToast.reset();
        pick(item);
        TestWait.until("error toast", () -> main.getString(R.string.cannot_get_info).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(spinning());
        assertEquals(View.GONE, home.layoutControl.getVisibility());
    }

    @Test
    public void previewPlaysFirstAudioStreamInPlayer() throws Exception {
        open();
        pickAndLoad("Morning");
        click(home.layoutControl, R.id.btnPreview);
        // Preview starts the player activity with the title in the intent. That intent is then
        // used to build the player activity for real.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ExoPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Morning Acoustic Set", started.getStringExtra("TITLE"));

        ActivityController<ExoPlayerActivity> controller = Robolectric.buildActivity(ExoPlayerActivity.class, started).setup();
        ExoPlayerActivity exo = controller.get();
        assertEquals("Morning Acoustic Set", ((TextView) exo.findViewById(R.id.tvScreenTitle)).getText().toString());
        Player player = ((PlayerView) exo.findViewById(R.id.player_view)).getPlayer();
        assertEquals(1, player.getMediaItemCount());
        // The player gets a single media item: the 64 kbps audio URL of the loaded stream.
        assertEquals(Uri.parse(server.baseUrl() + "/audio/a1/64.wav"), player.getCurrentMediaItem().playbackProperties.uri);
        assertTrue(player.getPlayWhenReady());
        // The player's own thread waits on the paused clock, so the clock is moved on while waiting.
        TestWait.until("played", () -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            return player.getPlaybackState() >= Player.STATE_READY; // READY or ENDED
        });
        assertNull(((SimpleExoPlayer) player).getPlayerError());
        // Destroying the activity must release the player, which leaves it in STATE_IDLE.
        controller.destroy();
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
    }

    @Test
    public void previewOfAStreamWithoutAudioDoesNothing() throws Exception {
        // A one-entry catalogue whose only stream is a video with an empty bitrates list, so the
        // loaded item has no audio stream to preview.
        Path catalogue = Files.createTempFile("catalogue", ".json");
        Files.write(catalogue, ("[{\"id\": \"v2\", \"title\": \"Silent Clip\", \"uploader\": \"Nobody\", \"duration\": 60,"
                + " \"views\": 5, \"streamType\": \"VIDEO_STREAM\", \"bitrates\": [], \"resolutions\": [\"360p\"], \"color\": \"#222222\"}]")
                .getBytes(StandardCharsets.UTF_8));
        // The server is restarted with the catalogue property set only across the start call and
        // cleared at once, so the property cannot reach servers started by later tests.
        server.stop();
        System.setProperty("catalogue", catalogue.toString());
        server = StubMediaServer.start(0);
        System.clearProperty("catalogue");
        open();
        pickAndLoad("Silent");
        click(home.layoutControl, R.id.btnPreview);
        // No activity was started: preview quietly ignores a stream without audio.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void downloadSendsTickedItemsAfterPermission() throws Exception {
        open();
        List<Mp3ListResponse> sent = new ArrayList<>();
        // Collects every ADD_DOWNLOAD event's NEW_DOWNLOAD payload, so the list size counts the
        // batches sent.
        main.registerEventListener(this, "ADD_DOWNLOAD", args -> sent.add((Mp3ListResponse) args.getSerializable("NEW_DOWNLOAD")));
        pickAndLoad("Night Drive");
        click(home.layoutControl, R.id.btnDownloadView);
        assertTrue(home.bottomSheet.isShowing());
        // Rows follow the audio bitrates in order, so row 1 is 128 kbps and row 2 is 160 kbps.
        // These match the URLs checked below.
        assertEquals(Arrays.asList("Audio 64 kBs", "Audio 128 kBs", "Audio 160 kBs"), rows());

        // Not granted yet: asked for with code 4444, sent after the grant.
        tickRowAndDownload(1);
        // The sheet closes on Download even while the permission is pending, and nothing is sent
        // yet.
        assertFalse(home.bottomSheet.isShowing());
        assertTrue(sent.isEmpty());
        assertArrayEquals(new String[]{WRITE}, shadowOf(main).getLastRequestedPermission().requestedPermissions);
        assertEquals(4444, shadowOf(main).getLastRequestedPermission().requestCode);
        // Both steps are needed. First the permission is granted in the shadow application, then
        // the result for request 4444 is delivered, which releases the pending send of the 128
        // kbps row.
        shadowOf(main.getApplication()).grantPermissions(WRITE);
        main.onRequestPermissionsResult(4444, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, sent.size());
        List<Mp3Item> items = sent.get(0).getItems();
        assertEquals(1, items.size());
        assertEquals(server.baseUrl() + "/audio/a4/128.wav", items.get(0).getUrl());
        // A start-download toast confirms the send.
        assertEquals(main.getString(R.string.start_download), ShadowToast.getTextOfLatestToast());

        // Granted: the reopened sheet sends its own ticked rows at once.
        click(home.layoutControl, R.id.btnDownloadView);
        tickRowAndDownload(2);
        assertEquals(2, sent.size());
        // Only the 160 kbps item is in the second batch; nothing from the first sheet is sent
        // again.
        assertEquals(1, sent.get(1).getItems().size());
        assertEquals(server.baseUrl() + "/audio/a4/160.wav", sent.get(1).getItems().get(0).getUrl());
    }

    @Test
    public void downloadRowsFollowStreamType() throws Exception {
        open();
        pickAndLoad("Studio Session");
        click(home.layoutControl, R.id.btnDownloadView);
        // For a video stream the rows are the resolutions instead of bitrates.
        assertEquals(Arrays.asList("Video 360p", "Video 720p"), rows());
        // Dismissed so that, for the live stream below, isShowing reflects only the new click.
        home.bottomSheet.dismiss();

        // A live stream has no download rows, so no sheet is shown.
        pickAndLoad("Lo-Fi Radio");
        click(home.layoutControl, R.id.btnDownloadView);
        assertFalse(home.bottomSheet.isShowing());
    }

    @Test
    public void permissionTaskRunsOnlyWhenGranted() {
        open();
        // A one-element array serves as a counter that the anonymous subclass can increment.
        int[] runs = new int[1];
        PermissionTask task = new PermissionTask(main) {
            @Override
            public void onPermissionGranted() {
                runs[0]++;
            }
        };
        task.requestPermission(WRITE, 4444);
        assertEquals(0, runs[0]);
        // None of these results runs the task. Request code 1 is not the task's, 4444 is denied,
        // and even a granted result for 4444 does not count while the permission is not actually
        // held.
        main.onRequestPermissionsResult(1, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_GRANTED});
        main.onRequestPermissionsResult(4444, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_DENIED});
        main.onRequestPermissionsResult(4444, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(0, runs[0]);

        shadowOf(main.getApplication()).grantPermissions(WRITE);
        // Once the permission is held, requesting it runs onPermissionGranted straight away,
        // without any result callback.
        task.requestPermission(WRITE, 4444);
        assertEquals(1, runs[0]);
    }

    @Test
    public void promotionRowOpensStoreOrWebListing() {
        // The promotion list is read from remote config during startup, so it is set before
        // open(). The JSON holds one app whose icon is served by the stub server.
        FirebaseRemoteConfig.getInstance().setValue("com_easy_download_mp3_promotion_apps",
                "[{\"id\":\"com.example.tuner\",\"name\":\"Tuner\",\"icon\":\"" + server.baseUrl() + "/image/a1.png\"}]");
        open();
        RecyclerView row = home.promotionRecycleView;
        assertEquals(View.VISIBLE, row.getVisibility());
        View first = row.getChildAt(0);
        assertEquals("Tuner", ((TextView) first.findViewById(R.id.promotionNameView)).getText().toString());
        click(first, R.id.promotionImageView);
        assertEquals(Uri.parse("market://details?id=com.example.tuner"), shadowOf(main).getNextStartedActivity().getData());

        // No store app: only the web listing resolves.
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.example.tuner");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(first, R.id.promotionImageView);
        assertEquals(web, shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void ipLogFlagCallsBackend() {
        open(); // flag unset: no call
        FirebaseRemoteConfig.getInstance().setValue("com_easy_download_mp3_log_ip", "true");
        // Opening again with the flag set to true makes the call, carrying the app's package name.
        open();
        TestWait.until("logIp", () -> server.requests().contains("/logIp?package=com.easy.download.mp3"));
        // Counting every /logIp request gives exactly one, so the flag-unset open made none and
        // the second open called only once.
        long calls = server.requests().stream().filter(r -> r.startsWith("/logIp")).count();
        assertEquals(1, calls);
    }
}
