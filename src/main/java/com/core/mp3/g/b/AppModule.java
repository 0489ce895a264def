/*
 * Holds the application and builds the app-wide objects from it. The network chain feeds
 * provideGson, provideOkHttpClient and provideBaseUrl into provideRetrofit, and provideApiHelper
 * turns that Retrofit into the ApiHelper implementation. The interface-typed methods take an
 * implementation and return it unchanged, which binds SuggestionStore, ConfigHelper and
 * DataManager to their concrete classes.
 */
package com.core.mp3.g.b;

import android.app.Application;
import android.content.Context;

import com.core.mp3.data.network.ApiHelper;
import com.core.mp3.f.AppDataManager;
import com.core.mp3.f.DataManager;
import com.core.mp3.f.j.SearchSuggestionStore;
import com.core.mp3.f.j.SuggestionStore;
import com.core.mp3.f.k.ConfigHelper;
import com.core.mp3.f.k.ConfigHelperImpl;
import com.google.gson.Gson;

import io.github.inflationx.calligraphy3.CalligraphyConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * App-wide objects. The backend address is the setting "mp3.server" (a system property), which
 * points at this machine.
 */
public class AppModule {

    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    Context provideContext() {
        return application;
    }

    /**
     * The trailing slash is required because Retrofit rejects a base URL whose path does not end
     * in '/'. The setting is read again on every call, and a value that already ends in '/' gets a
     * second one.
     */
    String provideBaseUrl() {
        return System.getProperty("mp3.server", "http://127.0.0.1:8765") + "/";
    }

    String providePrefName() {
        return "search_suggestions";
    }

    SuggestionStore provideSuggestionStore(SearchSuggestionStore store) {
        return store;
    }

    Gson provideGson() {
        return new Gson();
    }

    OkHttpClient provideOkHttpClient() {
        // Connecting and reading each time out after 30 seconds, and the call then fails instead
        // of waiting.
        return new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    }

    Retrofit provideRetrofit(Gson gson, OkHttpClient client, String baseUrl) {
        // Gson converts JSON bodies to the declared return types, and the RxJava2 adapter is what
        // lets ApiHelper methods return Observable.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    ApiHelper provideApiHelper(Retrofit retrofit) {
        return retrofit.create(ApiHelper.class);
    }

    ConfigHelper provideConfigHelper(ConfigHelperImpl configHelper) {
        return configHelper;
    }

    DataManager provideDataManager(AppDataManager dataManager) {
        return dataManager;
    }

    CalligraphyConfig provideCalligraphyConfig() {
        return new CalligraphyConfig.Builder().build();
    }
}
