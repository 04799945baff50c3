package di;

import base.FragmentInjector;
import base.PrefsBaseFragmentInjector;
import generated.GeneratedComponent;
import viewmodelfactory.ViewModelFactories;

/**
 * Base of ViewModelComponentImpl, which injects fragments and returns the factory config.
 */
public abstract class ViewModelComponent
    implements
        PrefsBaseFragmentInjector,
        FragmentInjector,
        ViewModelFactories.FragmentEntryPoint,
        GeneratedComponent {}
