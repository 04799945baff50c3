/*
 * Base application that creates the root AppComponentImpl through Hilt's
 * ApplicationComponentManager and injects itself in onCreate before the superclass's onCreate
 * runs. The supplier builds the component from a fresh AppModule and a context module wrapping
 * this application. The manager calls the supplier when generatedComponent is first asked for.
 */
package di;

import com.video.free.videodownloader.App;

import appbase.BaseApplication;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import modules.AppModule;

/**
 * Base class for applications that contain Hilt components at the {@link
 * android.app.Application} level.
 */
public abstract class HiltApplication extends BaseApplication
    implements GeneratedComponentManager<Object> {

  public boolean injected = false;

  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(
          new ComponentSupplier() {
            @Override
            public Object get() {
              return new AppComponentImpl(new AppModule(), new ApplicationContextModule(HiltApplication.this));
            }
          });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    // The flag makes injection happen once, even if onCreate runs again. The cast requires the
    // concrete application class to be App, or a ClassCastException is thrown.
    if (!injected) {
      injected = true;
      ((AppInjector) generatedComponent()).inject(((App) this));
    }
    // Runs after injection, so the DownloadsRepository is already set on App when
    // BaseApplication.onCreate starts.
    super.onCreate();
  }
}
