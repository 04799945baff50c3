package di;

import com.video.free.videodownloader.App;

import appbase.BaseApplication;
import dagger.hilt.android.internal.managers.d_2;
import dagger.hilt.android.internal.managers.e_2;
import generated.ComponentOwner;

/**
 * Base class for applications that contain Hilt components at the {@link
 * android.app.Application} level.
 */
public abstract class HiltApplication extends BaseApplication implements ComponentOwner {

  /**
   * Ensures inject runs at most once, even if onCreate is entered again.
   */
  public boolean injected = false;

  public final d_2 componentManager =
      new d_2(
          new e_2() {});

  @Override
  public final Object generatedComponent() {
    return componentManager.e();
  }

  @Override
  public void onCreate() {
    if (!injected) {
      // Injection happens before super.onCreate, so App fields such as downloadsRepository are
      // already set while BaseApplication.onCreate runs. This cast requires the instance to be an
      // App.
      injected = true;
      ((AppInjector) generatedComponent()).inject(((App) this));
    }
    super.onCreate();
  }
}
