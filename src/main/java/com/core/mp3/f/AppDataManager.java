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

/**
 * One facade over the suggestion store and the API helper. The context and config helper are
 * accepted, but only the store and the API helper are kept in fields.
 */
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
    public Observable<i.c.a.a.g_2.a_2<d_2>> searchSongs(int source, String query, List<String> items, String color
            , l onQueryListener) {
        return Single.fromCallable(() -> i.c.a.a.v.c_2.m(k.d(source), k.d(source).e().s(query, items, color), onQueryListener))
                .toObservable();
    }

    @Override
    public Observable<i.c.a.a.v.c_2> searchAlbums(int source, String query, List<String> items, String color) {
        return Single.fromCallable(() -> i.c.a.a.v.c_2.k(k.d(source), k.d(source).e().s(query, items, color)))
                .toObservable();
    }

    @Override
    public Observable<i.c.a.a.x.e_2> getSongDetails(int source, String item) {
        return Single.fromCallable(() -> i.c.a.a.x.e_2.k(k.d(source), item)).toObservable();
    }

    @Override
    public Observable<List<SearchSuggestion>> getSuggestedItems(int query, final String item) {
        // The error lambda maps any failure to an empty list, so a failed request yields no
        // suggestions.
        return ApiRequests.c(query, item)
            .onErrorReturn((err) -> new ArrayList<>())
                .toObservable()
                .map(str -> {
                    // Each returned entry is flagged true when it matches a stored suggestion
                    // ignoring case, false otherwise. Output keeps input order and length,
                    // duplicates included.
                    List<SearchSuggestion> items = new ArrayList<>();
                    // Read once per emission, so matching uses whatever the store holds at that
                    // moment.
                    String[] suggestions = suggestionStore.getSuggestions();
                    for (String cloud_path : str) {
                        boolean exists = false;
                        for (String filePath : suggestions) {
                            if (cloud_path.equalsIgnoreCase(filePath)) {
                                exists = true;
                                break;
                            }
                        }
                        if (exists) {
                            items.add(new SearchSuggestion(true, cloud_path));
                        }
                        if (!exists) {
                            items.add(new SearchSuggestion(false, cloud_path));
                        }
                    }
                    return items;
                });
    }

    @Override
    public Observable<Object> parser(String song_item) {
        return apiHelper.parser(song_item);
    }

    @Override
    public void saveSuggestion(String filePath) {
        suggestionStore.saveSuggestion(filePath);
    }


    @Override
    public Observable<LogResponse> logIp(String download_url) {
        return apiHelper.logIp(download_url);
    }
}
