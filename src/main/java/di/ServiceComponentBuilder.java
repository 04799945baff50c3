package di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

/**
 * Carries only the app component, the one parent of the activity-retained component it builds.
 */
public final class ServiceComponentBuilder implements ActivityRetainedComponentBuilder {
  public final AppComponentImpl appComponentImpl;

  public ServiceComponentBuilder(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public ActivityRetainedComponent build() {
    return new SingletonComponentImpl(appComponentImpl);
  }
}
