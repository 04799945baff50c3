/*
 * Fluent builder Hilt uses to create the activity-level component. It keeps the app and singleton
 * components, and activity stores the activity and returns this for chaining.
 */
package di;

import android.app.Activity;

/**
 * Holds both parent components and the activity that Hilt hands to {@link #activity}.
 */
public final class ActivityComponentBuilder
    implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
  public final AppComponentImpl appComponentImpl;
  public final SingletonComponentImpl singletonComponentImpl;

  public Activity activity;

  public ActivityComponentBuilder(AppComponentImpl appComponentImpl,
      SingletonComponentImpl singletonComponentImpl) {
    this.appComponentImpl = appComponentImpl;
    this.singletonComponentImpl = singletonComponentImpl;
  }

  @Override
  public ActivityComponentBuilder activity(Activity activity) {
    this.activity = activity;
    return this;
  }

  @Override
  public dagger.hilt.android.components.ActivityComponent build() {
    // Each build call returns a new component that shares the same two parent components.
    return new ActivityRetainedComponentImpl(appComponentImpl, singletonComponentImpl);
  }
}
