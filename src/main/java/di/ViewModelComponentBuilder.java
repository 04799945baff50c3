/*
 * Fluent builder that Hilt's view-model factory fills and then builds into a ViewModelFactoryImpl.
 * Each build gives a new factory over the same app and singleton components.
 */
package di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;

/**
 * Holds both parents, and the savedStateHandle and viewModelLifecycle that HiltViewModelFactory
 * sets before build.
 */
public final class ViewModelComponentBuilder
    implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
  public final AppComponentImpl appComponentImpl;

  public final SingletonComponentImpl singletonComponentImpl;

  public SavedStateHandle savedStateHandle;

  public ViewModelLifecycle viewModelLifecycle;

  public ViewModelComponentBuilder(AppComponentImpl appComponentImpl,
      SingletonComponentImpl singletonComponentImpl) {
    this.appComponentImpl = appComponentImpl;
    this.singletonComponentImpl = singletonComponentImpl;
  }

  @Override
  public ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
    // Returns this so the factory can chain both setters before build; a second call replaces the
    // earlier handle.
    this.savedStateHandle = savedStateHandle;
    return this;
  }

  @Override
  public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
    // Returns this for chaining; a second call replaces the earlier lifecycle.
    this.viewModelLifecycle = viewModelLifecycle;
    return this;
  }

  @Override
  public dagger.hilt.android.components.ViewModelComponent build() {
    return new ViewModelFactoryImpl(appComponentImpl, singletonComponentImpl);
  }
}
