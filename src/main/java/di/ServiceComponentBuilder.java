package di;

import builders.ServiceScopeBuilder;

/**
 * Carries only the app component; no narrower parent exists for services here.
 */
public final class ServiceComponentBuilder implements ServiceScopeBuilder {
  public final AppComponentImpl appComponentImpl;

  public ServiceComponentBuilder(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }
}
