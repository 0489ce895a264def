/*
 * Gathers the app's data access behind one DataManager object. Calls about the suggestion history
 * go to the injected SuggestionStore, and parser and logIp go to the injected ApiHelper. Search
 * and detail lookups are wrapped in Single.fromCallable, so nothing runs until something
 * subscribes, and the single result or thrown exception arrives as one Observable item or as an
 * error. getSuggestedItems merges remote suggestions with the stored history, matching them
 * without regard to case.
 */
package com.core.mp3.f;

import android.content.Context;

import com.core.mp3.data.network.ApiHelper;
import com.core.mp3.data.network.ApiRequests;
import com.core.mp3.f.i.LogResponse;
import com.core.mp3.f.i.SearchSuggestion;
import com.core.mp3.f.j.SuggestionStore;
import com.core.mp3.f.k.ConfigHelper;

import io.reactivex.Observable;
import io.reactivex.Single;

import i.c.a.a.d_2;
import i.c.a.a.k;
import i.c.a.a.l;

import java.util.ArrayList;
import java.util.List;

public class AppDataManager implements DataManager{

    private final SuggestionStore suggestionStore;
    private final ApiHelper apiHelper;

    public AppDataManager(Context context, SuggestionStore suggestionStore, ApiHelper apiHelper, ConfigHelper configHelper) {
        this.suggestionStore = suggestionStore;
        this.apiHelper = apiHelper;
    }

    @Override
    public String[] getSuggestions() {
        return suggestionStore.getSuggestions();
    }

    @Override
    public Observable<i.c.a.a.g_2.a_2<d_2>> searchNextPage(int serviceId, String query, List<String> contentFilters, String sortFilter
            , l page) {
        // The callable runs only on subscription, on the subscriber's thread or scheduler. An
        // exception thrown inside it reaches the subscriber as onError rather than escaping from
        // this method.
        return Single.fromCallable(() -> i.c.a.a.v.c_2.m(k.d(serviceId), k.d(serviceId).e().s(query, contentFilters, sortFilter), page))
                .toObservable();
    }

    @Override
    public Observable<i.c.a.a.v.c_2> searchFirstPage(int serviceId, String query, List<String> contentFilters, String sortFilter) {
        return Single.fromCallable(() -> i.c.a.a.v.c_2.k(k.d(serviceId), k.d(serviceId).e().s(query, contentFilters, sortFilter)))
                .toObservable();
    }

    @Override
    public Observable<i.c.a.a.x.e_2> getSongDetails(int serviceId, String url) {
        return Single.fromCallable(() -> i.c.a.a.x.e_2.k(k.d(serviceId), url)).toObservable();
    }

    @Override
    public Observable<List<SearchSuggestion>> getSuggestedItems(int serviceId, final String query) {
        // A failed suggestion request is turned into an empty list, so the stream still emits one
        // list, empty, instead of an error.
        return ApiRequests.getSearchSuggestions(serviceId, query)
            .onErrorReturn((err) -> new ArrayList<>())
                .toObservable()
                .map(found -> {
                    List<SearchSuggestion> items = new ArrayList<>();
                    // The history is read on each emission, so suggestions saved after subscribing
                    // still count. Example: found [Rock, pop] with history [rock] gives [(true,
                    // Rock), (false, pop)], in the order the request returned them.
                    String[] suggestions = suggestionStore.getSuggestions();
                    for (String suggestion : found) {
                        boolean exists = false;
                        for (String saved : suggestions) {
                            if (suggestion.equalsIgnoreCase(saved)) {
                                exists = true;
                                break;
                            }
                        }
                        if (exists) {
                            items.add(new SearchSuggestion(true, suggestion));
                        }
                        if (!exists) {
                            items.add(new SearchSuggestion(false, suggestion));
                        }
                    }
                    return items;
                });
    }

    @Override
    public Observable<Object> parser(String url) {
        return apiHelper.parser(url);
    }

    @Override
    public void saveSuggestion(String suggestion) {
        suggestionStore.saveSuggestion(suggestion);
    }


    @Override
    public Observable<LogResponse> logIp(String packageName) {
        return apiHelper.logIp(packageName);
    }
}
