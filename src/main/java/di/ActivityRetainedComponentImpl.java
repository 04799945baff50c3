package di;

import base.BaseActivity;
import builders.FragmentScopeBuilder;
import collections.ReadOnlySet;
import prefs.PreferenceHelper;
import viewmodelfactory.ViewModelFactories;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
  public final AppComponentImpl appComponentImpl;

  public final SingletonComponentImpl singletonComponentImpl;

  public final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

  public ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl,
      SingletonComponentImpl singletonComponentImpl) {
    this.appComponentImpl = appComponentImpl;
    this.singletonComponentImpl = singletonComponentImpl;

  }

  @Override
  public final void injectBaseActivity(BaseActivity activity) {
    // Each injection creates a new PreferenceHelper around whatever the app component's
    // SharedPreferences provider returns.
    activity.preferenceHelper = new PreferenceHelper(appComponentImpl.sharedPreferencesProvider.get());
  }

  @Override
  public final FragmentScopeBuilder c() {
    // Passes itself so fragment components can reach the activity-retained bindings.
    return new FragmentComponentBuilder(appComponentImpl, singletonComponentImpl, activityRetainedComponentImpl);
  }

  @Override
  public final ViewModelFactories.FactoryConfig getFactoryConfig() {
    // Class names of the view models the factory can create
    String[] others = {"com.video.free.videodownloader.ui.splash.SplashViewModel"};
    Object[] keys = new Object[7];
    keys[0] = "com.video.free.videodownloader.ui.main.home.HomeViewModel";
    keys[1] = "com.video.free.videodownloader.ui.main.MainViewModel";
    keys[2] = "com.video.free.videodownloader.ui.main.my_download.MyDownloadViewModel";
    keys[3] = "com.video.free.videodownloader.ui.main.play_content.PlayContentViewModel";
    keys[4] = "com.video.free.videodownloader.ui.main.search.SearchViewModel";
    keys[5] = "com.video.free.videodownloader.ui.main.settings.SettingsViewModel";
    System.arraycopy(others, 0, keys, 6, 1);
    ReadOnlySet<String> keySet = ReadOnlySet.construct(7, keys);
    ViewModelComponentBuilder builder = new ViewModelComponentBuilder(appComponentImpl, singletonComponentImpl);
    return new ViewModelFactories.FactoryConfig(keySet, builder);
  }
}
