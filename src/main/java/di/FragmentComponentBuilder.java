package di;

import androidx.fragment.app.Fragment;

import builders.FragmentScopeBuilder;

/**
 * Keeps all three ancestors so a fragment component can reach app, singleton and activity-retained
 * bindings. The fragment field starts null, and this class never assigns it.
 */
public final class FragmentComponentBuilder implements FragmentScopeBuilder {
  public final AppComponentImpl appComponentImpl;

  public final SingletonComponentImpl singletonComponentImpl;

  public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

  public Fragment fragment;

  public FragmentComponentBuilder(AppComponentImpl appComponentImpl,
      SingletonComponentImpl singletonComponentImpl,
      ActivityRetainedComponentImpl activityRetainedComponentImpl) {
    this.appComponentImpl = appComponentImpl;
    this.singletonComponentImpl = singletonComponentImpl;
    this.activityRetainedComponentImpl = activityRetainedComponentImpl;
  }

}
