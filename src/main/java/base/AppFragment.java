/*
 * Gives a Fragment its own Hilt fragment component and fills a PrefsBaseFragment's fields through
 * PrefsBaseFragmentInjector. Injection runs in onAttach, after super.onAttach, and a flag keeps it
 * to one call across repeated attaches.
 */
package base;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of PrefsBaseFragment: injects it when it is attached, and creates its view models
 * through the fragment component's factory.
 */
public abstract class AppFragment extends Fragment implements GeneratedComponentManager<Object> {

  private final FragmentComponentManager componentManager = new FragmentComponentManager(this);

  /**
   * Set before the injector call, so a throw during injection is not retried on a later attach.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  /**
   * The cast to PrefsBaseFragment means only PrefsBaseFragment may extend this class; any other
   * subclass throws ClassCastException on attach.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((PrefsBaseFragmentInjector) generatedComponent()).injectPrefsBaseFragment((PrefsBaseFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory serves injectable view models and hands the rest to the default factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
