/*
 * Robolectric tests that drive the search screen and its history store against a stub media server
 * started fresh for each test. The DataManager from the application's component is the one the
 * screens use, so history a test saves appears as suggestion rows. Helpers set the field, fire the
 * search action, drag lists and advance the main looper. Replies from off the main thread are
 * awaited with TestWait.until, then the looper is idled so rows are bound before they are read.
 */
package com.core.mp3.ui.search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.core.mp3.ApplicationImpl;
import com.core.mp3.TestWait;
import com.core.mp3.f.DataManager;
import com.core.mp3.f.i.SearchSuggestion;
import com.core.mp3.ui.main.MainActivity;
import com.easy.download.mp3.R;

import i.c.a.a.x.f_2;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubMediaServer;

/**
 * The search screen on the stub media server: stubs/catalogue.json has six audio tracks, one video
 * and one live radio; every entry matches "a", three per page.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Tests stop it midway to make later requests fail, and read requests() for the paths that
     * were asked for.
     */
    private StubMediaServer server;
    private DataManager data;

    @Before
    public void setUp() {
        server = StubMediaServer.start(0);
        data = ((ApplicationImpl) RuntimeEnvironment.getApplication()).getAppComponent().getDataManager();
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper(); // lets ButterKnife re-enable clicks for the next test
        server.stop();
    }

    /** Home's search box opens the screen; type, submit, page to the end, pick; home previews the pick. */
    @Test
    public void searchFromHomeAndPickAResult() {
        // One history entry, so the suggestion list starts with exactly this row.
        data.saveSuggestion("Rainy Day Piano");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Focusing home's search box, not clicking it, is what starts the search screen for a
        // result.
        main.findViewById(R.id.searchInputView).requestFocus();
        // The captured intent builds the search screen and later carries the pick back to home.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SearchActivity.class.getName(), started.intent.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started.intent).setup().get();
        RecyclerView suggestions = search.findViewById(R.id.suggestionRecycleView);
        RecyclerView results = search.findViewById(R.id.searchRecycleView);
        idle();
        assertEquals(1, suggestions.getAdapter().getItemCount());
        assertEquals(R.drawable.ic_history, icon(suggestions, 0));

        // No looper time passes between the two edits, so the lookup for "b" is still waiting when
        // "a" replaces it.
        type(search, "b");
        type(search, "a"); // typing on within 300 ms drops the lookup for the earlier text
        // Advancing by the 300 ms window fires the lookup for "a".
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        TestWait.until("suggestions", () -> suggestions.getAdapter().getItemCount() == 7);
        // The server never saw "b", so its lookup was dropped, not sent late.
        assertFalse(server.requests().contains("/suggestions?q=b"));
        idle();
        // Server rows carry the arrow icon and history rows the history icon; the server's first
        // match comes before the history entry.
        assertEquals("Morning Acoustic Set", text(suggestions, 0, R.id.suggestionTextView));
        assertEquals(R.drawable.ic_call_made, icon(suggestions, 0));
        assertEquals("Rainy Day Piano", text(suggestions, 1, R.id.suggestionTextView));
        assertEquals(R.drawable.ic_history, icon(suggestions, 1));

        ((EditText) search.findViewById(R.id.searchInputView)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.VISIBLE, search.findViewById(R.id.progressBarView).getVisibility());
        // Submitting saves the query to history ahead of older entries.
        assertArrayEquals(new String[]{"a", "Rainy Day Piano"}, data.getSuggestions());
        // One page of three plus a trailing loading row; the adapter may still be null before the
        // first results.
        TestWait.until("first page and loading row", () -> results.getAdapter() != null && results.getAdapter().getItemCount() == 4);
        idle();
        assertEquals(View.GONE, search.findViewById(R.id.progressBarView).getVisibility());
        assertEquals(View.GONE, suggestions.getVisibility());
        assertEquals("Morning Acoustic Set|Lena Hart|3:35|15K views", text(results, 0, R.id.itemVideoTitleView) + "|"
                + text(results, 0, R.id.itemUploaderView) + "|" + text(results, 0, R.id.itemDurationView) + "|"
                + text(results, 0, R.id.itemAdditionalDetails));
        // Each further page adds three rows and keeps the loading row last: 3 + 3 + 1 = 7.
        swipeUp(results);
        TestWait.until("second page and loading row", () -> results.getAdapter().getItemCount() == 7);
        // The last page holds only the video and the live radio: nothing appended, no loading row.
        swipeUp(results);
        TestWait.until("last page", () -> results.getAdapter().getItemCount() == 6);
        // One more drag at the end must send no request.
        int requests = server.requests().size();
        swipeUp(results);
        assertEquals(requests, server.requests().size());
        assertEquals(6, results.getAdapter().getItemCount());

        // Row 0 must be laid out again, or findViewHolderForAdapterPosition gives null.
        results.scrollToPosition(0);
        idle();
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        Intent picked = shadowOf(search).getResultIntent();
        // The pick travels in a bundle under "DATA", with the item under "STREAM_ITEM_INFO" and
        // the service id under "SERVICE_ID".
        Bundle bundle = picked.getBundleExtra("DATA");
        assertEquals("Morning Acoustic Set", ((f_2) bundle.getSerializable("STREAM_ITEM_INFO")).b());
        assertEquals(1, bundle.getInt("SERVICE_ID"));
        // Robolectric does not deliver a result to the starting activity by itself, so the test
        // hands home the request intent and the result.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, picked);
        View preview = main.findViewById(R.id.streamViewInfo);
        assertEquals("Morning Acoustic Set", ((TextView) preview.findViewById(R.id.itemVideoTitleView)).getText().toString());
        // The preview's progress bar hiding marks the background details load as done.
        TestWait.until("stream details", () -> preview.findViewById(R.id.progressBarView).getVisibility() == View.GONE);
    }

    @Test
    public void historyIsNewestFirstWithoutCaseDuplicatesAndKeeps25() {
        data.saveSuggestion("rock");
        data.saveSuggestion("pop");
        // A duplicate that differs only in case is ignored: "ROCK" neither adds a row nor replaces
        // or moves "rock" ahead of "pop".
        data.saveSuggestion("ROCK");
        assertArrayEquals(new String[]{"pop", "rock"}, data.getSuggestions());
        for (int i = 1; i <= 30; i++) {
            data.saveSuggestion("s" + i);
        }
        String[] history = data.getSuggestions();
        // Of 32 distinct entries only the 25 newest stay, s30 down to s6.
        assertEquals(25, history.length);
        assertEquals("s30", history[0]);
        assertEquals("s6", history[24]);
    }

    @Test
    public void suggestionsFlagEntriesInHistoryIgnoringCase() {
        data.saveSuggestion("rainy day PIANO");
        // blockingFirst waits for the first emitted list.
        List<SearchSuggestion> items = data.getSuggestedItems(1, "ra").blockingFirst();
        assertEquals(2, items.size());
        assertEquals("Rainy Day Piano", items.get(0).text);
        // The history match, found ignoring case, only sets the flag; the server's casing is kept.
        assertTrue(items.get(0).isHistory);
        assertEquals("Lo-Fi Radio 24/7", items.get(1).text);
        assertFalse(items.get(1).isHistory);
        server.stop();
        // With the server down the result is an empty list, not an error, and the history match is
        // not offered on its own.
        assertTrue(data.getSuggestedItems(1, "ra").blockingFirst().isEmpty());
    }

    /** Nothing found, then an audio track beside a video, then only a live radio; then the server is down. */
    @Test
    public void resultsAreAudioOnlyElseEmptyViewOrError() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView results = search.findViewById(R.id.searchRecycleView);
        View empty = search.findViewById(R.id.emptyView);
        submit(search, "zzz");
        // Submitted at once after typing: the pending suggestion lookup is dropped.
        assertFalse(server.requests().contains("/suggestions?q=zzz"));
        // An empty result shows the empty view and no toast, so it is not treated as a failure.
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());
        // A drag on the list with no results and no next page must not crash.
        swipeUp(results);
        submit(search, "lena");
        assertEquals(View.GONE, empty.getVisibility());
        // One row: the video is left out and no loading row follows.
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("Morning Acoustic Set", text(results, 0, R.id.itemVideoTitleView));
        submit(search, "radio");
        // The live radio is left out too, so the empty view returns.
        assertEquals(View.VISIBLE, empty.getVisibility());
        server.stop();
        submit(search, "piano");
        // A failed search shows the error_search_fail toast.
        assertEquals(search.getString(R.string.error_search_fail), ShadowToast.getTextOfLatestToast());
    }

    /** Pages follow the submitted query, whatever the field holds now; a failed page drops the loading row with a message. */
    @Test
    public void nextPageFollowsSubmittedQueryAndReportsFailure() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView results = search.findViewById(R.id.searchRecycleView);
        submit(search, "a");
        assertEquals(4, results.getAdapter().getItemCount());
        // Not submitted: a next page for "zzz" would match nothing, so the count would never reach
        // 7.
        type(search, "zzz");
        swipeUp(results);
        TestWait.until("second page", () -> results.getAdapter().getItemCount() == 7);
        server.stop();
        swipeUp(results);
        TestWait.until("error", () -> search.getString(R.string.error_search_fail).equals(ShadowToast.getTextOfLatestToast()));
        // The failed page keeps the six loaded rows and drops the loading row: 7 - 1 = 6.
        assertEquals(6, results.getAdapter().getItemCount());
    }

    @Test
    public void leavingDropsAPendingLookup() {
        data.saveSuggestion("rock");
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        type(controller.get(), "a");
        type(controller.get(), "");
        controller.pause().stop().destroy();
        // Runs past the 300 ms window after destroy; the test has no assertion and passes as long
        // as nothing throws.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    @Test
    public void backClosesUnlessSuggestionsCoverResults() {
        SearchActivity fresh = Robolectric.buildActivity(SearchActivity.class).setup().get();
        fresh.onBackPressed();
        assertTrue(fresh.isFinishing());

        data.saveSuggestion("lena");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView results = search.findViewById(R.id.searchRecycleView);
        idle();
        // Tapping a history row searches its text.
        ((RecyclerView) search.findViewById(R.id.suggestionRecycleView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        TestWait.until("results", () -> results.getAdapter() != null);
        assertEquals("lena", ((EditText) search.findViewById(R.id.searchInputView)).getText().toString());
        search.findViewById(R.id.searchInputView).performClick();
        // Clicking the field brings the suggestions back over the results.
        assertEquals(View.VISIBLE, search.findViewById(R.id.suggestionRecycleView).getVisibility());
        // The toolbar's back only hides the suggestions; the next back press finishes.
        search.findViewById(R.id.nav_back).performClick();
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.suggestionRecycleView).getVisibility());
        assertFalse(search.isFinishing());
        search.onBackPressed();
        assertTrue(search.isFinishing());
    }

    /**
     * The extra second lets results and any toast post before the caller checks them.
     */
    private void submit(SearchActivity search, String query) {
        type(search, query);
        ((EditText) search.findViewById(R.id.searchInputView)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestWait.until("search " + query, () -> search.findViewById(R.id.progressBarView).getVisibility() == View.GONE);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static void idle() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /**
     * setText runs the field's text watchers but sends no key events.
     */
    private static void type(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.searchInputView)).setText(text);
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    /**
     * The resource id that the icon's drawable was created from, read through Robolectric's
     * drawable shadow.
     */
    private static int icon(RecyclerView list, int row) {
        ImageView view = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iconSearchTypeView);
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** A finger drag up the list; the list settles (idle) and asks for the next page if at the bottom. */
    private static void swipeUp(View list) {
        long t = SystemClock.uptimeMillis();
        // The drag runs from 0.8 to 0.2 of the height in 100 ms, and all events share the down
        // time so they form one gesture.
        float x = list.getWidth() / 2f;
        float y = list.getHeight() * 0.8f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y / 4, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y / 4, 0));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }
}
