/*
 * Drives the search screen. Typing becomes delayed suggestion lookups, a submitted query becomes a
 * first-page search, and scrolling to the bottom becomes next-page requests. Each page is filtered
 * by item type before it goes to the SearchScreen view. These paths share the submitted query, the
 * nextPage value from the last response, a flag that stops lookups after a submit, and the view
 * mode. Requests run on the io scheduler, deliver on the main thread, and are added to the
 * CompositeDisposable passed to BasePresenter.
 */
package com.core.mp3.ui.search;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.core.mp3.f.DataManager;
import com.core.mp3.f.i.SearchSuggestion;
import com.core.mp3.mvp.base.BaseActivity;
import com.core.mp3.mvp.base.BasePresenter;
import com.core.mp3.ui.widget.SearchView;
import com.core.mp3.utils.Tracker;
import com.easy.download.mp3.R;

import i.c.a.a.d_2;
import i.c.a.a.l;
import i.c.a.a.v.b_2;
import i.c.a.a.v.c_2;
import i.c.a.a.x.f_2;
import i.c.a.a.x.j;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Search presenter implementation
 */

public class SearchPresenterImpl<V extends SearchScreen> extends BasePresenter<V> implements SearchPresenter<V> {

    private SearchView searchView;
    /**
     * Posts delayed suggestion lookups on the Looper of the thread that created the presenter.
     */
    private Handler handler = new Handler();
    /**
     * Only the latest pending lookup is kept, so a new keystroke, a submit or onDetach can cancel
     * it with removeCallbacks.
     */
    private Runnable searchRunnable;
    /**
     * Set from a response only when that response reports more pages, otherwise null. When it is
     * null, loadMore just drops the loading row.
     */
    private l nextPage;
    /**
     * The last submitted query, which loadMore asks the next page for.
     */
    private String submittedQuery;
    /**
     * Never reassigned, so both search calls always get an empty filter list and the searchFilter
     * value as given.
     */
    private String[] contentFilters = new String[0];
    private String searchFilter = "tracks";
    /**
     * True from a submit until the field gains focus again. While it is true, text changes start
     * no suggestion lookup.
     */
    private boolean querySubmitted = false;
    private BaseActivity activity;
    // 1: suggestions, 2: search results
    private int viewMode = 1;
    /**
     * Once a query has been submitted, pressing back from the suggestion list returns to the
     * results instead of closing.
     */
    private boolean hasSearched = false;

    public SearchPresenterImpl(DataManager manager, CompositeDisposable compositeDisposable) {
        super(manager, compositeDisposable);
    }

    @Override
    public void attachActivity(BaseActivity activity) {
        this.activity = activity;
        // getView() is assumed to be non-null here, which is why onAttach must run first.
        this.searchView = getView().getSearchView();
        bindSearchView();
        showInitialSuggestions();
    }

    @Override
    public void handleBackPress() {
        // Back from suggestions returns to results if a search has happened and closes otherwise.
        // Back from results closes the screen.
        if (viewMode == 1) {
            if (hasSearched) {
                viewMode = 2;
                updateViewMode();
            } else {
                if (getView() != null) getView().closeScreen();
            }
        } else {
            if (getView() != null)
                getView().closeScreen();
        }
    }

    /**
     * Switches to results before the request starts. The first page comes from searchFirstPage,
     * and later pages come from searchNextPage.
     */
    @Override
    public void submitQuery(SearchSuggestion suggestion) {
        if (getView() != null) {
            viewMode = 2;
            updateViewMode();
            getView().hideKeyboard();
        }
        hasSearched = true;
        // The flag is set and any pending lookup is cancelled before setValue changes the text, so
        // a text callback caused by that change starts no lookup.
        querySubmitted = true;
        handler.removeCallbacks(searchRunnable);
        // Puts the chosen text into the field and keeps it as the query that loadMore pages.
        searchView.setValue(suggestion.text);
        submittedQuery = suggestion.text;
        getDataManager().saveSuggestion(suggestion.text);
        // Shows the spinner and hides the empty view. handleSearchResult or handleSearchError
        // turns the spinner off again.
        setLoading(true);
        setEmptyState(false);
        getCompositeDisposable().add(getDataManager().searchFirstPage(1, suggestion.text,
                Arrays.asList(contentFilters),searchFilter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                            handleSearchResult(result);
                        },
                        error -> handleSearchError(error)));
    }

    @Override
    public void loadMore() {
        // The next page is requested for the submitted query, not the text now in the field.
        if (nextPage != null) {
            getCompositeDisposable().add(getDataManager().searchNextPage(1, submittedQuery,
                    Arrays.asList(contentFilters), searchFilter, nextPage)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((result) -> {
                                handleMoreResults(result);
                            },
                            error -> handleLoadMoreError(error)));
        } else {
            // With no next page, the loading row is removed so the list ends without a spinner.
            if (getView() != null)
                getView().clearResults();
        }
    }

    private void handleMoreResults(i.c.a.a.g_2.a_2<d_2> results) {
        // The same e() result sets nextPage and is passed on as hasMore, so keeping a next page
        // and showing a loading row stay in step.
        if (results.e()) {
            nextPage = results.d();
        } else {
            nextPage = null;
        }
        if (getView() != null) {
            // Keeps only f_2 items whose a() is STREAM and whose g() is AUDIO_STREAM. An appended
            // page can therefore be empty while nextPage is still set.
            List<d_2> streams = new ArrayList<>();
            for (d_2 info : results.c()) {
                if (info instanceof f_2 && info.a() == d_2.a_2.STREAM) {
                    j type = ((f_2) info).g();
                    if (type == j.AUDIO_STREAM) {
                        streams.add(info);
                    }
                }
            }
            getView().appendSearchResults(streams, results.e());
        }
    }

    private void setLoading(boolean loading) {
        if (getView() != null)
            getView().setProgressVisibility(loading ? View.VISIBLE : View.GONE);
    }

    private void setEmptyState(boolean emptyState) {
        if (getView() != null)
            getView().setEmptyVisibility(emptyState ? View.VISIBLE : View.GONE);
    }

    private void handleSearchResult(c_2 results) {
        setLoading(false);
        List<Throwable> errors = results.c();
        // A response counts as a failure unless its error list is empty or holds exactly one
        // b_2.a_2. For example, [b_2.a_2] is treated as success and its items are shown, while
        // [b_2.a_2, other] or [other] shows the failure message and leaves nextPage unchanged.
        if (!errors.isEmpty() && !(errors.size() == 1 && errors.get(0) instanceof b_2.a_2)) {
            if (getView() != null)
                getView().showError(R.string.error_search_fail);
        } else {
            if (results.h()) {
                nextPage = results.f();
            } else {
                nextPage = null;
            }
            // A null or empty item list, or one with no item passing the filter, shows the empty
            // view and leaves the adapter untouched instead of calling showSearchResults.
            if (results.g() != null && results.g().size() > 0) {
                List<d_2> streams = new ArrayList<>();
                for (d_2 info : results.g()) {
                    if (info instanceof f_2 && info.a() == d_2.a_2.STREAM) {
                        j type = ((f_2) info).g();
                        if (type == j.AUDIO_STREAM) {
                            streams.add(info);
                        }
                    }
                }
                if (streams.size() == 0) {
                    setEmptyState(true);
                } else {
                    if (getView() != null)
                        getView().showSearchResults(streams, results.h());
                }

            } else {
                setEmptyState(true);
            }
        }
    }

    private void handleSearchError(Throwable error) {
        setLoading(false);
        if (getView() != null)
            getView().showError(R.string.error_search_fail);
        Tracker.logMessage(error.getMessage());
    }

    /**
     * Removes the loading row and, unless nothing was found, shows the failure; the error is
     * logged. nextPage stays, so scrolling to the bottom again retries.
     */
    private void handleLoadMoreError(Throwable error) {
        boolean nothingFound = error instanceof b_2.a_2;
        if (getView() != null) {
            getView().clearResults();
            if (!nothingFound) getView().showError(R.string.error_search_fail);
        }
        Tracker.logMessage(error.getMessage());
    }

    /**
     * Empty text brings back the saved suggestions at once with no request. Other text asks the
     * data manager for suggestions, and a failed request shows the empty view.
     */
    private void searchSuggestions(String query) {
        if (TextUtils.isEmpty(query)) {
            showSavedSuggestions();
        } else {
            setEmptyState(false);
            setLoading(true);
            getCompositeDisposable().add(getDataManager().getSuggestedItems(1, query)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe((items) -> {
                                showSuggestionResults(items);
                                setLoading(false);
                            },
                            error -> {
                                setLoading(false);
                                setEmptyState(true);
                            }));
        }
    }

    private void showSuggestionResults(List<SearchSuggestion> suggestions) {
        if (getView() != null) {
            getView().showSuggestions(suggestions);
            // The empty view is shown exactly when this suggestion list is empty.
            setEmptyState(suggestions.size() == 0);
        }
    }

    /**
     * Also drops a pending suggestion lookup, which would otherwise run without a view.
     */
    @Override
    public void onDetach() {
        handler.removeCallbacks(searchRunnable);
        super.onDetach();
    }

    private void updateViewMode() {
        if (getView() != null)
            getView().showMode(viewMode);
    }

    private void bindSearchView() {
        // Registers three callbacks in order: text change, focus change and submit. Each keystroke
        // restarts a 300 ms delay, so typing "a" then "ab" within that time sends a single lookup,
        // for "ab".
        searchView.setListeners((query) -> {
                    if (!querySubmitted) {
                        handler.removeCallbacks(searchRunnable);
                        searchRunnable = () -> searchSuggestions(query);
                        handler.postDelayed(searchRunnable, 300);
                    }
                },
                (focus) -> {
                    // Gaining focus reopens suggestion mode and turns lookups back on. Losing
                    // focus changes nothing.
                    if (focus) {
                        querySubmitted = false;
                        viewMode = 1;
                        updateViewMode();
                    }
                },
                (query) -> {
                    if (getView() != null)
                        getView().hideKeyboard();
                    // A typed query is wrapped with false as the first argument, unlike the true
                    // used for saved entries, and then follows the same path as a tapped
                    // suggestion.
                    submitQuery(new SearchSuggestion(false, query));
                });
    }

    private void showInitialSuggestions() {
        showSavedSuggestions();
    }

    private void showSavedSuggestions() {
        List<SearchSuggestion> suggestions = getSavedSuggestions();
        // A null array from getSuggestions shows nothing and leaves the current list in place.
        if (suggestions != null) {
            getView().showSuggestions(suggestions);
        }
    }

    private List<SearchSuggestion> getSavedSuggestions() {
        String[] suggestions = getDataManager().getSuggestions();
        if (suggestions != null) {
            List<SearchSuggestion> filteredSuggestions = new ArrayList<>();
            for (String suggestion : suggestions) {
                // Null and empty strings are skipped.
                if (!TextUtils.isEmpty(suggestion))
                    filteredSuggestions.add(new SearchSuggestion(true, suggestion));
            }
            return filteredSuggestions;
        } else return null;
    }
}
