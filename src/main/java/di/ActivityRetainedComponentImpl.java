/*
 * Implements the activity-level component over the app and singleton components. It injects base
 * activities with a preference helper and hands out fragment component builders that point back to
 * it. It also gives Hilt's view-model factory the set of creatable view-model class names plus a
 * builder for the view-model component. Each of these calls creates new objects.
 */
package di;

import com.google.common.collect.ImmutableSet;

import base.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import prefs.PreferenceHelper;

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
    // A new PreferenceHelper is made for each activity, but the SharedPreferences come from a
    // DoubleCheck-wrapped provider, so all helpers share one instance.
    activity.preferenceHelper = new PreferenceHelper(appComponentImpl.sharedPreferencesProvider.get());
  }

  @Override
  public final dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
    return new FragmentComponentBuilder(appComponentImpl, singletonComponentImpl, activityRetainedComponentImpl);
  }

  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Class names of the view models the factory can create
    String[] others = {"com.video.free.videodownloader.ui.splash.SplashViewModel"};
    // Seven slots: six names are written directly and the seventh is copied from others into index
    // 6; these names must match the keys of ViewModelFactoryImpl.getHiltViewModelMap.
    String[] keys = new String[7];
    keys[0] = "com.video.free.videodownloader.ui.main.home.HomeViewModel";
    keys[1] = "com.video.free.videodownloader.ui.main.MainViewModel";
    keys[2] = "com.video.free.videodownloader.ui.main.my_download.MyDownloadViewModel";
    keys[3] = "com.video.free.videodownloader.ui.main.play_content.PlayContentViewModel";
    keys[4] = "com.video.free.videodownloader.ui.main.search.SearchViewModel";
    keys[5] = "com.video.free.videodownloader.ui.main.settings.SettingsViewModel";
    System.arraycopy(others, 0, keys, 6, 1);
    // copyOf drops duplicates, so a repeated name would leave the set with fewer than seven keys.
    ImmutableSet<String> keySet = ImmutableSet.copyOf(keys);
    ViewModelComponentBuilder builder = new ViewModelComponentBuilder(appComponentImpl, singletonComponentImpl);
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keySet, builder);
  }
}
