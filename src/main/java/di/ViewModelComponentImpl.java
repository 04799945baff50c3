/*
 * Fragment-level component that reaches the app component through the activity-retained component
 * it wraps. It gives preference fragments a new PreferenceHelper over the shared
 * SharedPreferences, and it forwards view-model factory requests to that activity component.
 */
package di;

import base.PrefsBaseFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import prefs.PreferenceHelper;

public final class ViewModelComponentImpl extends ViewModelComponent {
  public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

  public ViewModelComponentImpl(ActivityRetainedComponentImpl activityRetainedComponentImpl) {
    this.activityRetainedComponentImpl = activityRetainedComponentImpl;
  }

  @Override
  public final void injectPrefsBaseFragment(PrefsBaseFragment fragment) {
    fragment.preferenceHelper = new PreferenceHelper(activityRetainedComponentImpl.appComponentImpl.sharedPreferencesProvider.get());
  }

  @Override
  public final void inject() {}

  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Delegating means fragments and activities are offered the same seven view-model keys.
    return activityRetainedComponentImpl.getHiltInternalFactoryFactory();
  }

}
