/*
 * Starts the app: on creation it stores itself as the process-wide context, builds the app
 * component from AppModule, lets the component inject the font config, and then installs the font
 * interceptor. Injection must come before ViewPump.init, because the interceptor is built from
 * calligraphyConfig. The downloads client and the ads manager sit in static fields that every
 * screen shares, and getFetch creates the client lazily.
 */
package com.core.mp3;

import android.app.Application;
import android.content.Context;

import com.core.mp3.ads_mangager.AdsManager;
import com.core.mp3.g.a.AppComponent;
import com.core.mp3.g.a.AppComponentImpl;
import com.core.mp3.g.b.AppModule;
import com.tonyodev.fetch2.Fetch;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

/**
 * Builds the app component, sets up fonts, and holds the one downloads client and ads manager.
 */
public class ApplicationImpl extends Application {

    private static ApplicationImpl instance;
    private static Fetch fetch;
    private static AdsManager adsManager;

    private AppComponent appComponent;

    /**
     * Set by ApplicationImplInjector.
     */
    CalligraphyConfig calligraphyConfig;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Cleared so that the first getFetch call after start builds a client bound to this
        // instance.
        fetch = null;
        adsManager = new AdsManager();
        appComponent = AppComponentImpl.builder().setApplicationModule(new AppModule(this)).build();
        // Runs before the ViewPump setup below, because that setup reads calligraphyConfig, which
        // this injection fills.
        appComponent.injectApplication(this);
        ViewPump.init(ViewPump.builder().addInterceptor(new CalligraphyInterceptor(calligraphyConfig)).build());
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return instance;
    }

    /**
     * A closed client is replaced by a new one over the same stored downloads.
     */
    public static Fetch getFetch() {
        // This check also covers the first call after onCreate, when fetch is still null.
        if (fetch == null || fetch.isClosed()) {
            fetch = new Fetch(instance);
        }
        return fetch;
    }

    public static AdsManager getAdsManager() {
        return adsManager;
    }
}
