/*
 * Acts as the passive view for a search presenter. It forwards taps, scrolls and back presses to
 * SearchPresenter and renders what the presenter pushes back through SearchScreen: suggestions,
 * result pages, loading rows, progress, empty state, mode switches and native ads. bindViews
 * injects the presenter, binds the views and calls onAttach. attachActivity, called in initViews,
 * depends on that having happened. Choosing a result ends the screen with RESULT_OK and a Bundle
 * under DATA for the caller.
 */
package com.core.mp3.ui.search;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.core.mp3.ads_mangager.AdEvent;
import com.core.mp3.f.i.SearchSuggestion;
import com.core.mp3.mvp.base.BaseActivity;
import com.core.mp3.ui.adapter.SearchAdapter;
import com.core.mp3.ui.adapter.SearchSuggestionAdapter;
import com.core.mp3.ui.widget.SearchView;
import com.easy.download.mp3.R;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.startad.android.ads.nativetemplates.StartAdNativeView;
import com.startad.android.ads.nativetemplates.StartAdTemplateStyle;

import i.c.a.a.d_2;
import i.c.a.a.x.f_2;

import java.util.List;

/**
 * Screen for searching audio
 */

public class SearchActivity extends BaseActivity implements SearchScreen {

    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.nav_back)
    ImageView navBack;
    @BindView(R.id.searchRecycleView)
    RecyclerView searchRecycleView;
    @BindView(R.id.emptyView)
    LinearLayout emptyView;
    @BindView(R.id.progressBarView)
    ProgressBar progressBarView;
    @BindView(R.id.suggestionRecycleView)
    RecyclerView suggestionRecycleView;
    @BindView(R.id.nav_bar)
    ImageView navBar;
    @BindView(R.id.nativeAdViewSuggestion)
    TemplateView nativeAdViewSuggestion;
@BindView(R.id.startNativeAdView)
    StartAdNativeView startNativeAdView;


    /**
     * Filled by injectSearchActivity in bindViews before any use. onDestroy is the only place that
     * checks it for null.
     */
    SearchPresenter<SearchScreen> presenter;

    /**
     * Both adapters are created on the first delivery and reused afterwards, so later lists
     * replace or extend the contents instead of swapping adapters.
     */
    SearchAdapter searchAdapter;
    SearchSuggestionAdapter suggestionAdapter;


    @Override
    protected void initViews() {
        // Hides the nav bar icon and shows the back arrow, whose clicks go to onCancelSearch.
        navBar.setVisibility(View.GONE);
        navBack.setVisibility(View.VISIBLE);
        // The field gets touch mode and focus before attachActivity binds the presenter's
        // listeners to it.
        searchView.setTouchMode(true);
        searchView.requestSearchFocus();
        // attachActivity reads getSearchView, binds its listeners and shows the saved suggestions,
        // so the views must already be bound at this point.
        presenter.attachActivity(this);
        searchRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // canScrollVertically(1) false means the bottom is reached. Waiting for the idle
                // state means a fling asks for one page when it settles.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    presenter.loadMore();
                }
            }
        });
    }

    @Override
    public void showSuggestions(List<SearchSuggestion> suggestions) {
        // The first call creates the adapter with a callback that submits the tapped suggestion as
        // a query. Later calls only pass in the new list.
        if (suggestionAdapter == null) {
            suggestionAdapter = new SearchSuggestionAdapter(this, suggestions,
                    suggestion -> presenter.submitQuery(suggestion));
            suggestionRecycleView.setAdapter(suggestionAdapter);
        } else {
            suggestionAdapter.updateSuggestions(suggestions);
        }
    }

    @Override
    public void showMode(int mode) {
        // 1: suggestions, 2: search results
        if (mode == 1) {
            suggestionRecycleView.setVisibility(View.VISIBLE);
            searchRecycleView.setVisibility(View.GONE);
        } else if (mode == 2) {
            suggestionRecycleView.setVisibility(View.GONE);
            searchRecycleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSearchResults(List<d_2> searchResults, boolean hasMore) {
        // For a first page, an existing adapter has its items replaced. When hasMore is true a
        // loading row is added at the end, which appendSearchResults or clearResults later
        // removes.
        if (searchAdapter == null) {
            searchAdapter = new SearchAdapter(this, searchResults,
                    streamItem -> finishWithResult(streamItem));
            searchRecycleView.setAdapter(searchAdapter);
        } else {
            searchAdapter.setItems(searchResults);
        }
        if (hasMore) {
            searchAdapter.showLoading();
        }
    }

    @Override
    public void showAd(AdEvent adEvent) {
        // Each event fills at most one of the two ad views, chosen by the ad type string. An event
        // with another type, or with a null ad object for its type, changes nothing.
        if ("ADMOD_AD".equals(adEvent.getAdType()) && adEvent.getAdmobNativeAd() != null) {
            if (nativeAdViewSuggestion != null) {
                nativeAdViewSuggestion.setVisibility(View.VISIBLE);
                // Both branches style their template with the same fixed background color before
                // setting the ad.
                ColorDrawable background = new ColorDrawable(0xffefefef);
                NativeTemplateStyle.Builder builder = new NativeTemplateStyle.Builder();
                builder.b(background);
                NativeTemplateStyle style = builder.build();
                nativeAdViewSuggestion.setStyles(style);
                nativeAdViewSuggestion.setNativeAd(adEvent.getAdmobNativeAd());
            }
        } else if ("START_AD".equals(adEvent.getAdType()) && adEvent.getStartAdNativeAd() != null) {
            if (startNativeAdView != null) {
                startNativeAdView.setVisibility(View.VISIBLE);
                ColorDrawable background = new ColorDrawable(0xffefefef);

                StartAdTemplateStyle.Builder builder = new StartAdTemplateStyle.Builder();
                builder.withBackgroundColor(background);
                StartAdTemplateStyle style = builder.build();

                startNativeAdView.setStyles(style);
                startNativeAdView.setNativeAd(adEvent.getStartAdNativeAd());
            }
        }
    }

    @Override
    public void appendSearchResults(List<d_2> searchResults, boolean hasMore) {
        // Does nothing until showSearchResults has created the adapter. The old loading row is
        // removed before appending, and a new one is added only when hasMore is true.
        if (searchAdapter != null) {
            searchAdapter.removeLoading();
            searchAdapter.appendItems(searchResults);
            if (hasMore) {
                searchAdapter.showLoading();
            }
        }
    }

    /**
     * Puts the chosen item under STREAM_ITEM_INFO and SERVICE_ID 1 into a Bundle, nests it under
     * the DATA extra and returns RESULT_OK. putSerializable requires f_2 to be Serializable.
     */
    private void finishWithResult(f_2 info) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("STREAM_ITEM_INFO", info);
        bundle.putInt("SERVICE_ID", 1);
        Intent data = new Intent();
        data.putExtra("DATA", bundle);
        setResult(RESULT_OK, data);
        finish();
    }


    /**
     * The back arrow and system back both defer to the presenter, which may switch from
     * suggestions back to results instead of closing.
     */
    @OnClick(R.id.nav_back)
    public void onCancelSearch() {
        presenter.handleBackPress();
    }

    @Override
    public SearchView getSearchView() {
        return searchView;
    }



    @Override
    public void setProgressVisibility(int visibility) {
        progressBarView.setVisibility(visibility);
    }

    @Override
    public void clearResults() {
        // Removes only the loading row and keeps the items already shown. The presenter calls this
        // when there is no next page or when loading more failed.
        if (searchAdapter != null) searchAdapter.removeLoading();
    }

    @Override
    public void closeScreen() {
        finish();
    }

    /**
     * super is not called, so the screen closes only when the presenter calls closeScreen.
     */
    @Override
    public void onBackPressed() {
        presenter.handleBackPress();
    }


    /**
     * Injection must come first because onAttach is called on the injected presenter, after the
     * views are bound.
     */
    @Override
    public void bindViews() {
        getActivityComponent().injectSearchActivity(this);
        setUnbinder(ButterKnife.bind(this));
        presenter.onAttach(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy also cancels any suggestion lookup the presenter still
        // has pending.
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroy();
    }


    @Override
    public void setEmptyVisibility(int visibility) {
        emptyView.setVisibility(visibility);
    }
}
