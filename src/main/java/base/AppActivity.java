/*
 * Gives an AppCompatActivity its own Hilt activity component and fills a BaseActivity's fields
 * from it through BaseActivityInjector. Injection is tied to the context callback and guarded by a
 * flag, so it runs once, before the activity uses its fields.
 */
package base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of BaseActivity: injects it as soon as it has a context, and creates its view models
 * through the activity component's factory.
 */
public abstract class AppActivity extends AppCompatActivity
    implements GeneratedComponentManager<Object> {

  private final ActivityComponentManager componentManager = new ActivityComponentManager(this);

  private boolean injected = false;

  public AppActivity() {
    // Registered in the constructor so the listener is in place before the activity receives its
    // context.
    addOnContextAvailableListener(context -> inject());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  /**
   * The cast to BaseActivity means only BaseActivity may extend this class; any other subclass
   * fails with ClassCastException.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((BaseActivityInjector) generatedComponent()).injectBaseActivity((BaseActivity) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory, which stays the fallback for view models Hilt does not build.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
