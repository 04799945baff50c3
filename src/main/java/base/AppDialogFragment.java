/*
 * Gives a DialogFragment its own Hilt fragment component and calls FragmentInjector on the first
 * attach.
 */
package base;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of BaseLayoutDialogFragment: injects it when it is attached.
 */
public abstract class AppDialogFragment extends DialogFragment
    implements GeneratedComponentManager<Object> {

  private final FragmentComponentManager componentManager = new FragmentComponentManager(this);

  /**
   * Attach can happen again after a detach; this flag keeps inject() to one call per instance.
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

  protected void inject() {
    if (!injected) {
      injected = true;
      ((FragmentInjector) generatedComponent()).inject();
    }
  }
}
