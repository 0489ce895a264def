/*
 * Supplies presenters to screens within one activity scope. A builder collects an ActivityModule
 * and an AppComponent. Each inject method first constructs the concrete presenter from the app
 * component's DataManager and a value from ActivityModuleLifecycle.provideDisposable. It then
 * passes that presenter through the screen's module to get the interface type and hands the result
 * to the screen through its injector class. Nothing is cached here, so every inject call produces
 * a new presenter, and the DataManager is requested from the app component each time.
 */
package com.core.mp3.g.a;

import com.core.mp3.g.b.ActivityModule;
import com.core.mp3.g.b.ActivityModuleLifecycle;
import com.core.mp3.g.b.DownloadedModule;
import com.core.mp3.g.b.ExoPlayerModule;
import com.core.mp3.g.b.HomeModule;
import com.core.mp3.g.b.InProgressModule;
import com.core.mp3.g.b.MainModule;
import com.core.mp3.g.b.SearchModule;
import com.core.mp3.g.b.SplashModule;
import com.core.mp3.ui.downloaded.DownloadedFragment;
import com.core.mp3.ui.downloaded.DownloadedFragmentInjector;
import com.core.mp3.ui.downloaded.DownloadedPresenterContract;
import com.core.mp3.ui.downloaded.DownloadedPresenterImpl;
import com.core.mp3.ui.exo.ExoPlayerActivity;
import com.core.mp3.ui.exo.ExoPlayerActivityInjector;
import com.core.mp3.ui.exo.ExoPlayerPresenterFactory;
import com.core.mp3.ui.exo.ExoPlayerPresenterProvider;
import com.core.mp3.ui.home.HomeFragment;
import com.core.mp3.ui.home.HomeFragmentPresenterBinder;
import com.core.mp3.ui.home.HomePresenter;
import com.core.mp3.ui.home.HomePresenterContract;
import com.core.mp3.ui.home.HomeView;
import com.core.mp3.ui.inprogress.DIProgressFragment;
import com.core.mp3.ui.inprogress.PresenterInjector;
import com.core.mp3.ui.inprogress.ProgressPresenter;
import com.core.mp3.ui.inprogress.ProgressPresenterImpl;
import com.core.mp3.ui.main.MainActivity;
import com.core.mp3.ui.main.MainActivityInjector;
import com.core.mp3.ui.main.MainPresenter;
import com.core.mp3.ui.main.MainPresenterImpl;
import com.core.mp3.ui.main.MainView;
import com.core.mp3.ui.search.SearchActivity;
import com.core.mp3.ui.search.SearchPresenter;
import com.core.mp3.ui.search.SearchPresenterBinder;
import com.core.mp3.ui.search.SearchPresenterImpl;
import com.core.mp3.ui.search.SearchScreen;
import com.core.mp3.ui.splash.SplashActivity;
import com.core.mp3.ui.splash.SplashPresenter;
import com.core.mp3.ui.splash.SplashPresenterImpl;
import com.core.mp3.ui.splash.SplashPresenterInjector;

import dagger.internal.Preconditions;

public final class ActivityComponentImpl implements ActivityComponent {
  /**
   * Passed to every module call and to provideDisposable, so all presenters from this component
   * are built against the same module instance.
   */
  private final ActivityModule activityModule;

  /**
   * Used only for getDataManager. Whether presenters share one DataManager depends on that
   * component; AppComponentImpl returns a cached one.
   */
  private final AppComponent appComponent;

  /**
   * Builds a fresh MainPresenter on each call and hands it to the activity through
   * MainActivityInjector.
   */
  private MainActivity injectMainActivityHelper(MainActivity instance) {
    MainActivityInjector.injectPresenter(instance, createMainPresenter());
    return instance;
  }

  private SearchActivity injectSearchActivityHelper(SearchActivity instance) {
    SearchPresenterBinder.bindPresenter(instance, createSearchPresenter());
    return instance;
  }

  private SplashActivity injectSplashActivityHelper(SplashActivity instance) {
    SplashPresenterInjector.setPresenter(instance, createSplashPresenter());
    return instance;
  }

  /**
   * Private, so instances come only from ActivityComponentBuilder.build, which has already checked
   * both arguments.
   */
  private ActivityComponentImpl(ActivityModule activityModuleParam, AppComponent appComponentParam) {
    this.activityModule = activityModuleParam;
    this.appComponent = appComponentParam;

  }

  /**
   * Entry point for construction. The returned builder must receive both setActivityModule and
   * setAppComponent before build is called.
   */
  public static ActivityComponentBuilder builder() {
    return new ActivityComponentBuilder();
  }

  private ProgressPresenterImpl<Object> createProgressLazy() {
    // checkNotNull throws NullPointerException with this message if the app component returns
    // null. A missing DataManager therefore fails here, at injection time, instead of later inside
    // the presenter.
    ProgressPresenterImpl<Object> result = new ProgressPresenterImpl<Object>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), ActivityModuleLifecycle.provideDisposable(activityModule));
    return result;
  }

  private DownloadedPresenterImpl<Object> createDownloadedLazy() {
    DownloadedPresenterImpl<Object> result = new DownloadedPresenterImpl<Object>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), ActivityModuleLifecycle.provideDisposable(activityModule));
    return result;
  }

  /**
   * The exo player presenter follows the same pattern, but its module returns an
   * ExoPlayerPresenterProvider rather than a presenter interface.
   */
  private ExoPlayerPresenterFactory<Object> createExoLazy() {
    ExoPlayerPresenterFactory<Object> result = new ExoPlayerPresenterFactory<Object>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), ActivityModuleLifecycle.provideDisposable(activityModule));
    return result;
  }

  private HomePresenter<HomeView> createHomeLazy() {
    HomePresenter<HomeView> result = new HomePresenter<HomeView>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), ActivityModuleLifecycle.provideDisposable(activityModule));
    return result;
  }

  private ProgressPresenter<Object> createProgressPresenter() {
    // Turns the concrete ProgressPresenterImpl into the ProgressPresenter interface through the
    // module. The impl is created first, so a failure in getDataManager surfaces before the module
    // is called.
    return InProgressModule.providePresenter(activityModule, createProgressLazy());
  }

  private DownloadedPresenterContract<Object> createDownloadedPresenter() {
    return DownloadedModule.providePresenter(activityModule, createDownloadedLazy());
  }

  private ExoPlayerPresenterProvider<Object> createExoPresenter() {
    return ExoPlayerModule.providePresenter(activityModule, createExoLazy());
  }

  private HomePresenterContract<HomeView> createHomePresenter() {
    return HomeModule.providePresenter(activityModule, createHomeLazy());
  }

  private MainPresenter<MainView> createMainPresenter() {
    return MainModule.providePresenter(activityModule, createMainLazy());
  }

  private SearchPresenter<SearchScreen> createSearchPresenter() {
    return SearchModule.providePresenter(activityModule, createSearchLazy());
  }

  private SplashPresenter<Object> createSplashPresenter() {
    return SplashModule.providePresenter(activityModule, createSplashLazy());
  }

  /**
   * Follows the same pattern as the other Lazy helpers. The DataManager check runs before
   * provideDisposable, since Java evaluates constructor arguments left to right.
   */
  private MainPresenterImpl<MainView> createMainLazy() {
    MainPresenterImpl<MainView> result = new MainPresenterImpl<MainView>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), ActivityModuleLifecycle.provideDisposable(activityModule));
    return result;
  }

  private SearchPresenterImpl<SearchScreen> createSearchLazy() {
    SearchPresenterImpl<SearchScreen> result = new SearchPresenterImpl<SearchScreen>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), ActivityModuleLifecycle.provideDisposable(activityModule));
    return result;
  }

  private SplashPresenterImpl<Object> createSplashLazy() {
    SplashPresenterImpl<Object> result = new SplashPresenterImpl<Object>(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), ActivityModuleLifecycle.provideDisposable(activityModule));
    return result;
  }

  @Override
  public void injectExoPlayerActivity(ExoPlayerActivity activity) {
    // Each public inject method hands the work to a private helper that returns the instance; the
    // returned value is not used here.
    injectExoPlayerActivityHelper(activity);
  }

  @Override
  public void injectProgressFragment(DIProgressFragment fragment) {
    injectProgressFragmentHelper(fragment);
  }

  @Override
  public void injectSplashActivity(SplashActivity activity) {
    injectSplashActivityHelper(activity);
  }

  @Override
  public void injectDownloadedFragment(DownloadedFragment fragment) {
    injectDownloadedFragmentHelper(fragment);
  }

  @Override
  public void injectHomeFragment(HomeFragment fragment) {
    injectHomeFragmentHelper(fragment);
  }

  @Override
  public void injectMainActivity(MainActivity activity) {
    injectMainActivityHelper(activity);
  }

  @Override
  public void injectSearchActivity(SearchActivity activity) {
    injectSearchActivityHelper(activity);
  }

  /**
   * Chain for the progress screen: createProgressLazy, then InProgressModule.providePresenter,
   * then PresenterInjector.setPresenter on the fragment.
   */
  private DIProgressFragment injectProgressFragmentHelper(DIProgressFragment instance) {
    PresenterInjector.setPresenter(instance, createProgressPresenter());
    return instance;
  }

  private DownloadedFragment injectDownloadedFragmentHelper(DownloadedFragment instance) {
    DownloadedFragmentInjector.setPresenter(instance, createDownloadedPresenter());
    return instance;
  }

  private ExoPlayerActivity injectExoPlayerActivityHelper(ExoPlayerActivity instance) {
    ExoPlayerActivityInjector.injectPresenter(instance, createExoPresenter());
    return instance;
  }

  /**
   * Chain for the home screen: createHomeLazy builds a HomePresenter typed to HomeView, HomeModule
   * adapts it to HomePresenterContract, and HomeFragmentPresenterBinder sets it on the fragment.
   */
  private HomeFragment injectHomeFragmentHelper(HomeFragment instance) {
    HomeFragmentPresenterBinder.injectPresenter(instance, createHomePresenter());
    return instance;
  }

  /**
   * Collects the two required inputs. The setters reject null at once, and build rejects any input
   * never set, so a component cannot exist without both.
   */
  public static final class ActivityComponentBuilder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private ActivityComponentBuilder() {
    }

    public ActivityComponentBuilder setActivityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public ActivityComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ActivityComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing class, for example
      // ActivityModule when setActivityModule was never called.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ActivityComponentImpl(activityModule, appComponent);
    }
  }
}
