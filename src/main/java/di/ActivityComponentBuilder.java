package di;

import android.app.Activity;

import builders.ActivityScopeBuilder;

/**
 * Holds both parent components. The activity field starts null, and this class never sets it.
 */
public final class ActivityComponentBuilder implements ActivityScopeBuilder {
  public final AppComponentImpl appComponentImpl;
  public final SingletonComponentImpl singletonComponentImpl;

  public Activity activity;

  public ActivityComponentBuilder(AppComponentImpl appComponentImpl,
      SingletonComponentImpl singletonComponentImpl) {
    this.appComponentImpl = appComponentImpl;
    this.singletonComponentImpl = singletonComponentImpl;
  }
}
