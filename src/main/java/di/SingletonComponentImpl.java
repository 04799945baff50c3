package di;

import builders.ActivityScopeBuilder;
import caching.ProviderCache;
import inject.Provider;
import scopes.ActivityRetainedLifecycle;
import viewmodelfactory.RetainedLifecycleImpl;

public final class SingletonComponentImpl extends ActivityComponent {
  public final AppComponentImpl appComponentImpl;

  public final SingletonComponentImpl singletonComponentImpl = this;

  public Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;

  public SingletonComponentImpl(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;

    // Every direct get on the raw provider creates a new RetainedLifecycleImpl, so a() goes
    // through the ProviderCache wrapper instead.
    this.activityRetainedLifecycleProvider = ProviderCache.cache(new SingletonSwitchingProvider<>());
  }

  @Override
  public final ActivityScopeBuilder b() {
    return new ActivityComponentBuilder(appComponentImpl, singletonComponentImpl);
  }

  @Override
  public final ActivityRetainedLifecycle a() {
    return activityRetainedLifecycleProvider.get();
  }

  /**
   * Ignores T and always builds a RetainedLifecycleImpl, so the unchecked cast holds only when T
   * is ActivityRetainedLifecycle.
   */
  public static final class SingletonSwitchingProvider<T> implements Provider<T> {
    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      return (T) new RetainedLifecycleImpl();
    }
  }

}
