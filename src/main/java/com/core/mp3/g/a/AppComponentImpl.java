/*
 * Builds the application-wide object graph from one AppModule and exposes the DataManager and the
 * application injection. initialize wires javax.inject providers in dependency order, wrapping
 * most of them in DoubleCheck. Each wrapped provider then yields a single instance, created on
 * first use and shared by every later get(). getDataManager walks through DataManagerModule and
 * AppDataManager_Factory, and from there through the suggestion store, ApiHelper and ConfigHelper
 * providers.
 */
package com.core.mp3.g.a;

import android.content.Context;

import com.google.gson.Gson;

import com.core.mp3.ApplicationImpl;
import com.core.mp3.ApplicationImplInjector;
import com.core.mp3.data.network.ApiHelper;
import com.core.mp3.f.AppDataManager;
import com.core.mp3.f.AppDataManager_Factory;
import com.core.mp3.f.DataManager;
import com.core.mp3.f.j.SearchSuggestionStore;
import com.core.mp3.f.j.SearchSuggestionStore_Factory;
import com.core.mp3.f.j.SuggestionStore;
import com.core.mp3.f.k.ConfigHelper;
import com.core.mp3.f.k.ConfigHelperImpl;
import com.core.mp3.f.k.ConfigHelperImpl_Factory;
import com.core.mp3.g.b.AppModule;
import com.core.mp3.g.b.ApiHelperModule;
import com.core.mp3.g.b.BaseUrlModule;
import com.core.mp3.g.b.CalligraphyModule;
import com.core.mp3.g.b.ConfigHelperModule;
import com.core.mp3.g.b.ContextModule;
import com.core.mp3.g.b.DataManagerModule;
import com.core.mp3.g.b.GsonModule;
import com.core.mp3.g.b.OkHttpModule;
import com.core.mp3.g.b.PrefNameModule;
import com.core.mp3.g.b.RetrofitModule;
import com.core.mp3.g.b.SuggestionPrefsModule;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.github.inflationx.calligraphy3.CalligraphyConfig;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class AppComponentImpl implements AppComponent {
  private Provider<CalligraphyConfig> calligraphyConfigProvider;

  private Provider<Context> contextProvider;

  private Provider<SearchSuggestionStore> suggestionPrefsProvider;

  private Provider<String> baseUrlProvider;

  private Provider<SuggestionStore> suggestionStoreProvider;

  private Provider<Gson> gsonProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<String> prefNameProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<ApiHelper> apiHelperProvider;

  private Provider<ConfigHelperImpl> configHelperImplProvider;

  private Provider<ConfigHelper> configHelperProvider;

  private Provider<AppDataManager> appDataManagerProvider;

  private Provider<DataManager> dataManagerProvider;

  /**
   * Private, so only AppComponentBuilder.build creates it, after checking that an AppModule was
   * supplied.
   */
  private AppComponentImpl(AppModule applicationModule) {
    initialize(applicationModule);

  }

  /**
   * Order matters here. Each create call captures the provider fields as they are at that moment,
   * so a provider must be assigned before any line that passes it on, or null would be captured
   * instead.
   */
  private void initialize(final AppModule applicationModule) {
    this.calligraphyConfigProvider = DoubleCheck.provider(CalligraphyModule.create(applicationModule));
    // These three are not wrapped in DoubleCheck, so the module is asked again for the context,
    // base URL and preference name on each get().
    this.contextProvider = ContextModule.create(applicationModule);
    this.baseUrlProvider = BaseUrlModule.create(applicationModule);
    this.prefNameProvider = PrefNameModule.create(applicationModule);
    // Built in two steps: the concrete SearchSuggestionStore is cached from the context and
    // preference name, then SuggestionPrefsModule exposes it as a SuggestionStore, which is also
    // cached.
    this.suggestionPrefsProvider = DoubleCheck.provider(SearchSuggestionStore_Factory.create(contextProvider, prefNameProvider));
    this.suggestionStoreProvider = DoubleCheck.provider(SuggestionPrefsModule.create(applicationModule, suggestionPrefsProvider));
    this.gsonProvider = DoubleCheck.provider(GsonModule.create(applicationModule));
    this.okHttpClientProvider = DoubleCheck.provider(OkHttpModule.create(applicationModule));
    // Retrofit depends on Gson, OkHttpClient and the base URL, all assigned above. ApiHelper is
    // then built from that cached Retrofit.
    this.retrofitProvider = DoubleCheck.provider(RetrofitModule.create(applicationModule, gsonProvider, okHttpClientProvider, baseUrlProvider));
    this.apiHelperProvider = DoubleCheck.provider(ApiHelperModule.create(applicationModule, retrofitProvider));
    this.configHelperImplProvider = DoubleCheck.provider(ConfigHelperImpl_Factory.create(contextProvider));
    this.configHelperProvider = DoubleCheck.provider(ConfigHelperModule.create(applicationModule, configHelperImplProvider));
    // AppDataManager_Factory returns a new AppDataManager on every get(), so this DoubleCheck is
    // what makes one data manager shared across the app.
    this.appDataManagerProvider = DoubleCheck.provider(AppDataManager_Factory.create(contextProvider, suggestionStoreProvider, apiHelperProvider, configHelperProvider));
    this.dataManagerProvider = DoubleCheck.provider(DataManagerModule.create(applicationModule, appDataManagerProvider));
  }

  @Override
  public void injectApplication(ApplicationImpl app) {
    injectApplicationHelper(app);
  }

  @Override
  public DataManager getDataManager() {
    // The first call builds the whole chain, and later calls return the same cached DataManager.
    return dataManagerProvider.get();
  }

  private ApplicationImpl injectApplicationHelper(ApplicationImpl instance) {
    // Gives the application the single cached CalligraphyConfig.
    ApplicationImplInjector.injectCalligraphyConfig(instance, calligraphyConfigProvider.get());
    return instance;
  }

  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  public static final class AppComponentBuilder {
    private AppModule applicationModule;

    private AppComponentBuilder() {
    }

    public AppComponentBuilder setApplicationModule(AppModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Throws IllegalStateException if setApplicationModule was never called. The setter itself
     * rejects null with a NullPointerException.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(applicationModule, AppModule.class);
      return new AppComponentImpl(applicationModule);
    }
  }
}
