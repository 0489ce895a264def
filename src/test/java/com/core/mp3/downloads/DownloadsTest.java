/*
 * Robolectric tests of the download flow, run end to end against StubMediaServer. Each test starts
 * a fresh server and MainActivity, posts ADD_DOWNLOAD events the way the home tab does, then waits
 * with TestWait for the in-progress (LOADING) and downloaded (DONE) tabs to show the result. Rows
 * are read straight from each tab's RecyclerView after forcing a layout. File effects are checked
 * in the download folder and in the Fetch store. The cases cover completion and reload, pause,
 * resume, retry and remove, the downloaded row's menu, request building, speed and ETA text,
 * rename, listener cleanup and missing files.
 */
package com.core.mp3.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.core.mp3.ApplicationImpl;
import com.core.mp3.TestWait;
import com.core.mp3.f.i.Mp3Item;
import com.core.mp3.f.i.Mp3ListResponse;
import com.core.mp3.ui.adapter.DownloadAdapter;
import com.core.mp3.ui.downloaded.DownloadedFragment;
import com.core.mp3.ui.exo.ExoPlayerActivity;
import com.core.mp3.ui.inprogress.DIProgressFragment;
import com.core.mp3.ui.main.MainActivity;
import com.core.mp3.utils.DownloadUtils;
import com.easy.download.mp3.R;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2core.Extras;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import i.c.a.a.x.a_2;
import i.c.a.a.x.e_2;
import stubserver.StubMediaServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    /**
     * Tabs are found by fragment type: LOADING is the in-progress tab and DONE the downloaded one.
     */
    private static final Class<?> LOADING = DIProgressFragment.class, DONE = DownloadedFragment.class;
    /**
     * Filled by the DOWNLOAD_COMPLETE listener in arrival order, so tests can resend or act on the
     * exact Download object the app produced.
     */
    private final List<Download> completed = new ArrayList<>();
    private StubMediaServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * Ends in a slash so expected file names are simply appended.
     */
    private String folder;

    @Before
    public void setUp() {
        server = StubMediaServer.start(0);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Idling runs whatever setup posted to the main thread before the test registers its
        // listener.
        ShadowLooper.idleMainLooper();
        main.registerEventListener(this, "DOWNLOAD_COMPLETE", b -> completed.add((Download) b.getSerializable("NEW_DOWNLOAD")));
        folder = DownloadUtils.getDownloadDir(main) + "/DownloadList/";
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper(); // lets ButterKnife re-enable clicks for the next test
        server.stop();
    }

    /** What the home tab sends for a track: one item per audio stream (url, name, cover, bitrate 1, kbps). */
    private void add(String track) throws Exception {
        e_2 info = e_2.k(i.c.a.a.k.d(1), server.baseUrl() + "/watch?v=" + track);
        List<Mp3Item> items = new ArrayList<>();
        for (a_2 audio : info.i()) items.add(item(audio.getUrl(), info.d(), audio.d()));
        // One ADD_DOWNLOAD event carries every stream of the track, so a track with three streams
        // yields three rows.
        add(items);
    }

    private void add(List<Mp3Item> items) {
        // Skips the server lookup, letting tests send items the server has no file for.
        Mp3ListResponse response = new Mp3ListResponse();
        response.setItems(items);
        Bundle bundle = new Bundle();
        bundle.putSerializable("NEW_DOWNLOAD", response);
        main.sendEvent("ADD_DOWNLOAD", bundle);
    }

    private static Mp3Item item(String url, String name, int kbps) {
        Mp3Item item = new Mp3Item();
        item.setUrl(url);
        item.setArtist(name);
        item.setAlbum("cover.png");
        // Bitrate 1 marks an audio item and the kbps go in the duration field; in
        // requestsAreBuiltOnlyInsideDownloadList, name Song with 128 becomes file Song_128 with
        // media extra 1.
        item.setBitrate(1);
        item.setDuration(kbps);
        return item;
    }

    private Fragment fragment(Class<?> tab) {
        // findFirst().get() throws when the tab's fragment is not attached.
        return main.getSupportFragmentManager().getFragments().stream().filter(tab::isInstance).findFirst().get();
    }

    private RecyclerView list(Class<?> tab) {
        RecyclerView list = fragment(tab).requireView().findViewById(R.id.recyclerView);
        // Forcing an exact 1000 by 3000 measure and layout binds view holders; without it
        // findViewHolderForAdapterPosition would find none. OR-ing a size with EXACTLY gives the
        // same spec as makeMeasureSpec.
        list.measure(1000 | View.MeasureSpec.EXACTLY, 3000 | View.MeasureSpec.EXACTLY);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    private int rows(Class<?> tab) {
        return list(tab).getAdapter().getItemCount();
    }

    private View row(Class<?> tab, int position, int id) {
        // Only positions laid out within the 3000-pixel height have a holder.
        return list(tab).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private String text(Class<?> tab, int position, int id) {
        return ((TextView) row(tab, position, id)).getText().toString();
    }

    private String button(int position) {
        return text(LOADING, position, R.id.actionButton);
    }

    private void click(Class<?> tab, int position, int id) {
        row(tab, position, id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Opens the first downloaded row's menu and clicks the item in the popup's list. */
    private void clickMenu(int itemId) {
        click(DONE, 0, R.id.btnMore);
        // The popup opened by the click is the newest window, hence the last one in the list.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        ListView menu = find(windows.get(windows.size() - 1));
        for (int i = 0; i < menu.getCount(); i++) {
            // Matches by menu id rather than position, so a change in menu order does not break
            // the tests.
            if (((MenuItem) menu.getItemAtPosition(i)).getItemId() == itemId) menu.performItemClick(null, i, i);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search that returns the first ListView under view, or null.
     */
    private static ListView find(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private Intent chooser(int itemId) {
        clickMenu(itemId);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // Every menu action is expected to go through a chooser; the wrapped intent is what the
        // test inspects.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private List<Download> stored() {
        List<Download> stored = new ArrayList<>();
        // The list is filled by Fetch's callback, which needs the main looper to run, hence the
        // idle before returning.
        ApplicationImpl.getFetch().getDownloadsInGroup(-1246295935, stored::addAll);
        ShadowLooper.idleMainLooper();
        return stored;
    }

    @Test
    public void downloadsFromServerAndListsThemOnDownloadedTab() throws Exception {
        add("a4");
        // Track a4 has three streams, so three downloads finish here.
        TestWait.until("three downloads", () -> rows(DONE) == 3);
        assertEquals("Download complete", ShadowToast.getTextOfLatestToast());
        for (int kbps : new int[]{64, 128, 160}) {
            // Each saved file is named after the track and its kbps and holds the server's 8044
            // bytes.
            assertEquals(8044, new File(folder + "Night Drive Synthwave_" + kbps).length());
        }
        // Finished rows stay on the in-progress tab for this session, at 100% with a disabled Done
        // button.
        assertEquals(3, rows(LOADING));
        assertEquals("100%", text(LOADING, 0, R.id.progressTextView));
        assertEquals("Done", button(0));
        add("a5");
        TestWait.until("fourth download", () -> rows(DONE) == 4);
        // A new screen lists the stored downloads newest first, with name, size and date.
        controller.pause().stop().destroy();
        // The new activity has no rows in memory, so what it shows comes from the stored records.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestWait.until("stored downloads listed", () -> rows(DONE) == 4);
        // The a5 download, added last, is row 0, and a4's first download is row 3.
        assertEquals("Campfire Folk Songs", text(DONE, 0, R.id.fileNameView));
        assertEquals("Night Drive Synthwave", text(DONE, 3, R.id.fileNameView));
        // 8044 bytes / 1024 = 7.855, shown rounded to two decimals as 7.86KB.
        assertEquals("7.86KB", text(DONE, 0, R.id.tvFileSize));
        assertTrue(text(DONE, 0, R.id.tvDownloadDate).matches("\\d\\d:\\d\\d \\d\\d/\\d\\d/20\\d\\d"));
        // The fresh screen's in-progress tab starts empty; only downloads run in the current
        // session appear there.
        assertEquals(0, rows(LOADING));
    }

    @Test
    public void inProgressRowsPauseResumeRetryAndRemove() throws Exception {
        // Wi-Fi only; Robolectric's device is on mobile data, so downloads wait.
        View wifiOnly = fragment(LOADING).requireView().findViewById(R.id.networkSwitch);
        // Turning the switch on makes the queued downloads wait.
        wifiOnly.performClick();
        add("a1");
        TestWait.until("two rows", () -> rows(LOADING) == 2);
        assertEquals("Pause", button(0));
        // Row 0's Pause button pauses the first download.
        click(LOADING, 0, R.id.actionButton);
        TestWait.until("first paused", () -> "Resume".equals(button(0)));
        // Switching Wi-Fi only off lets the second download run while the first stays paused.
        wifiOnly.performClick();
        TestWait.until("second done", () -> "Done".equals(button(1)));
        // The paused 64 kbps stream was never fetched at all.
        assertFalse(server.requests().contains("/audio/a1/64.wav"));
        // Resume on the same button lets the first download finish.
        click(LOADING, 0, R.id.actionButton);
        TestWait.until("first done", () -> "Done".equals(button(0)));

        // A path the stub server has no file for, so this download fails.
        String missing = "/audio/a1/999.wav";
        add(Collections.singletonList(item(server.baseUrl() + missing, "Missing", 999)));
        TestWait.until("failed", () -> rows(LOADING) == 3 && "Retry".equals(button(2)));
        click(LOADING, 2, R.id.actionButton);
        // Retry sends a second request for the same path, which fails again and shows Retry once
        // more.
        TestWait.until("failed again", () -> Collections.frequency(server.requests(), missing) == 2 && "Retry".equals(button(2)));
        // Remove drops the row and its stored record, leaving a1's two downloads in the store.
        click(LOADING, 2, R.id.removeButton);
        TestWait.until("row removed", () -> rows(LOADING) == 2);
        assertEquals(2, stored().size());
    }

    @Test
    public void downloadedRowsPlayShareOpenRepostLocateAndDelete() throws Exception {
        add("a5");
        TestWait.until("download", () -> rows(DONE) == 1);
        File file = new File(folder + "Campfire Folk Songs_64");
        // Shared files are exposed through the app's content provider, with spaces in the path
        // encoded as %20.
        String content = "content://com.easy.download.mp3.provider/downloads/AZ%20Mp3%20Download/DownloadList";
        String uri = content + "/Campfire%20Folk%20Songs_64";
        // Both the whole row and its play button open the player.
        for (int view : new int[]{R.id.rootView, R.id.playButton}) {
            click(DONE, 0, view);
            Intent play = shadowOf(main).getNextStartedActivity();
            assertEquals(ExoPlayerActivity.class.getName(), play.getComponent().getClassName());
            assertEquals("Campfire Folk Songs", play.getStringExtra("TITLE"));
            // The player, unlike the menu actions, gets a plain file URI.
            assertEquals(Uri.fromFile(file).toString(), play.getStringArrayExtra("uri_list")[0]);
        }
        Intent share = chooser(R.id.menu_share);
        // Action and URI are joined into one string so a mismatch shows both in one failure.
        assertEquals(Intent.ACTION_SEND + " " + uri, share.getAction() + " " + share.getParcelableExtra(Intent.EXTRA_STREAM));
        Intent openWith = chooser(R.id.menu_open_with);
        assertEquals(Intent.ACTION_VIEW + " " + uri + " audio/*", openWith.getAction() + " " + openWith.getData() + " " + openWith.getType());
        Intent repost = chooser(R.id.menu_repost);
        // Repost targets one fixed package and shares the same content URI.
        assertEquals("com.instagram.android " + uri, repost.getPackage() + " " + repost.getParcelableExtra(Intent.EXTRA_STREAM));
        // Show location opens the folder's content URI rather than the file's.
        assertEquals(content, chooser(R.id.menu_location).getData().toString());

        // Opening Delete and then confirming the dialog's positive button removes the file and its
        // record.
        clickMenu(R.id.menu_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestWait.until("row deleted", () -> rows(DONE) == 0);
        assertFalse(file.exists());
        assertEquals(0, stored().size());
    }

    @Test
    public void requestsAreBuiltOnlyInsideDownloadList() {
        // A video item has bitrate 0 and its quality string, here 720p, in the thumbnail field; it
        // becomes file Clip_720p with media extra 0.
        Mp3Item video = item("http://h/v.mp4", "Clip", 0);
        video.setBitrate(0);
        video.setThumbnail("720p");
        Mp3ListResponse response = new Mp3ListResponse();
        // Names ../x and ../DownloadListX/y are dropped because they resolve outside the folder,
        // the second into a sibling whose name merely starts with DownloadList; a/../b stays, as
        // it resolves inside.
        response.setItems(Arrays.asList(item("http://h/a.wav", "Song", 128), video, item("http://h/x", "../x", 1),
                item("http://h/y", "../DownloadListX/y", 1), item("http://h/b.wav", "a/../b", 64)));
        List<Request> requests = DownloadUtils.buildRequests(main, response, 7);
        // Kept requests keep the raw name in their file path, so folder + a/../b_64 is expected
        // rather than its resolved form.
        assertEquals(Arrays.asList(folder + "Song_128", folder + "Clip_720p", folder + "a/../b_64"),
                requests.stream().map(Request::getFile).collect(Collectors.toList()));
        Extras extras = requests.get(0).getExtras();
        // The group id passed to buildRequests, 7, is set on the request.
        assertEquals(7, requests.get(0).getGroupId());
        // Extras carry media 1 for audio and 0 for video, the album as cover, and the name, all
        // read into one string.
        assertEquals("1 cover.png Song 0", extras.getString("media", "") + " " + extras.getString("cover", "") + " "
                + extras.getString("name", "") + " " + requests.get(1).getExtras().getString("media", ""));
    }

    @Test
    public void rowsAreKeyedByDownloadAndShowSpeedAndEta() throws Exception {
        add("a5");
        TestWait.until("download", () -> completed.size() == 1);
        Bundle again = new Bundle();
        again.putSerializable("NEW_DOWNLOAD", completed.get(0));
        main.sendEvent("DOWNLOAD_COMPLETE", again);
        // Resending the same completed download leaves one row, so the downloaded list is keyed by
        // download id too.
        assertEquals(1, rows(DONE));
        DownloadAdapter adapter = (DownloadAdapter) list(LOADING).getAdapter();
        // Pairs of eta in milliseconds and speed in bytes per second. 3,725,000 ms is 3725 s, or 1
        // h 2 min 5 s; 65,000 ms is 1 min 5 s; 999 ms rounds down to 0 s. Speeds step by 1000, so
        // 2,500,000 is 2.5 MB/s and 999 stays in bytes. The last pair shows nothing in either
        // view, leaving just the joining space.
        long[][] figures = {{3_725_000, 2_500_000}, {65_000, 1_500}, {999, 999}, {-1, 0}};
        String[] shown = {"2.5 MB/s 1 h 2 min 5 s left", "1.5 KB/s 1 min 5 s left", "999 B/s 0 s left", " "};
        for (int i = 0; i < figures.length; i++) {
            // The completed download is already listed, so updateDownload only replaces its
            // figures and rebinds.
            adapter.updateDownload(completed.get(0), figures[i][0], figures[i][1]);
            assertEquals(shown[i], text(LOADING, 0, R.id.downloadSpeedTextView) + " " + text(LOADING, 0, R.id.remainingTextView));
        }
    }

    @Test
    public void renameReplacesOnlyTheFileName() throws Exception {
        add("a5");
        TestWait.until("download", () -> rows(DONE) == 1);
        // Edit name opens a sheet prefilled with the current file name.
        clickMenu(R.id.menu_edit_name);
        Dialog sheet = ShadowDialog.getLatestDialog();
        EditText name = sheet.findViewById(R.id.fileNameEdt);
        assertEquals("Campfire Folk Songs_64", name.getText().toString());
        name.setText("");
        // An empty name keeps the Change button disabled.
        assertFalse(sheet.findViewById(R.id.btnChange).isEnabled());
        name.setText("renamed");
        sheet.findViewById(R.id.btnChange).performClick();
        TestWait.until("renamed", () -> "Success".equals(ShadowToast.getTextOfLatestToast()));
        // The file is moved, not copied: the old path is gone and the new one holds the same 8044
        // bytes.
        assertFalse(new File(folder + "Campfire Folk Songs_64").exists());
        assertEquals(8044, new File(folder + "renamed").length());
        click(DONE, 0, R.id.playButton);
        // The player follows the new path, so the stored record was updated too.
        assertEquals(Uri.fromFile(new File(folder + "renamed")).toString(), shadowOf(main).getNextStartedActivity().getStringArrayExtra("uri_list")[0]);
    }

    /** Tabs whose fragments are gone (the pager let them go) take no more events or download changes. */
    @Test
    public void removedTabsStopListening() throws Exception {
        add("a5");
        TestWait.until("download", () -> completed.size() == 1);
        RecyclerView.Adapter<?> oldRows = list(DONE).getAdapter();
        // Removes both fragments as the pager would.
        main.getSupportFragmentManager().beginTransaction().remove(fragment(LOADING)).remove(fragment(DONE)).commitNow();
        Bundle again = new Bundle();
        again.putSerializable("NEW_DOWNLOAD", completed.get(0));
        main.sendEvent("DOWNLOAD_COMPLETE", again);
        // With no tab listening, this ADD_DOWNLOAD creates no download.
        add("a1");
        ApplicationImpl.getFetch().remove(completed.get(0).getId());
        // After the one stored record is removed nothing is left, confirming that a1 was never
        // queued.
        assertEquals(0, stored().size());
        // The detached adapter kept its one row through the resent event and the removal.
        assertEquals(1, oldRows.getItemCount());
    }

    @Test
    public void actionsOnAMissingFileDropTheRecord() throws Exception {
        add("a5");
        TestWait.until("download", () -> completed.size() == 1);
        // Deleting the file directly leaves the app's record pointing at nothing.
        assertTrue(new File(completed.get(0).getFile()).delete());
        DownloadedFragment tab = (DownloadedFragment) fragment(DONE);
        // The toast is reset before each action, so every action must show the message itself.
        for (Consumer<Download> action : Arrays.<Consumer<Download>>asList(tab::onPlay, tab::onShareAudio, tab::onShare, tab::onRepost, tab::onOpenFolder, tab::onRename)) {
            ShadowToast.reset();
            action.accept(completed.get(0));
            assertEquals("File does not exist", ShadowToast.getTextOfLatestToast());
        }
        // None of the actions started an activity.
        assertNull(shadowOf(main).getNextStartedActivity());
        // The record is dropped as a result, emptying both the row list and the store.
        TestWait.until("row dropped", () -> rows(DONE) == 0);
        assertEquals(0, stored().size());
    }
}
