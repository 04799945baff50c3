/*
 * Implements the component that ServiceComponentBuilder creates under the app component. It hands
 * out activity component builders carrying itself and the app component, and owns one retained
 * lifecycle object. Each SingletonComponentImpl instance has its own lifecycle provider, so
 * separate instances never share a lifecycle.
 */
package di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class SingletonComponentImpl extends ActivityComponent {
  public final AppComponentImpl appComponentImpl;

  public final SingletonComponentImpl singletonComponentImpl = this;

  public Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;

  public SingletonComponentImpl(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;

    // Every direct get on the raw provider creates a new RetainedLifecycleImpl, so
    // getActivityRetainedLifecycle goes through the DoubleCheck wrapper instead.
    this.activityRetainedLifecycleProvider = DoubleCheck.provider(new SingletonSwitchingProvider<>());
  }

  @Override
  public final dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
    return new ActivityComponentBuilder(appComponentImpl, singletonComponentImpl);
  }

  /**
   * Returns the same RetainedLifecycleImpl on every call for a given component instance, because
   * DoubleCheck keeps the first value it creates.
   */
  @Override
  public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return activityRetainedLifecycleProvider.get();
  }

  public static final class SingletonSwitchingProvider<T> implements Provider<T> {
    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      return (T) new RetainedLifecycleImpl();
    }
  }

}
