package di;

import androidx.lifecycle.d0;

import builders.ViewModelScopeBuilder;
import scopes.ViewModelLifecycle;

/**
 * Holds both parents. savedStateHandle and viewModelLifecycle start null, and nothing in this
 * class sets them.
 */
public final class ViewModelComponentBuilder implements ViewModelScopeBuilder {
  public final AppComponentImpl appComponentImpl;

  public final SingletonComponentImpl singletonComponentImpl;

  public d0 savedStateHandle;

  public ViewModelLifecycle viewModelLifecycle;

  public ViewModelComponentBuilder(AppComponentImpl appComponentImpl,
      SingletonComponentImpl singletonComponentImpl) {
    this.appComponentImpl = appComponentImpl;
    this.singletonComponentImpl = singletonComponentImpl;
  }
}
