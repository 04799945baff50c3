package di;

import base.BaseActivityInjector;
import generated.GeneratedComponent;
import viewmodelfactory.ViewModelFactories;

/**
 * Base of ActivityRetainedComponentImpl, combining activity injection with the view-model factory
 * entry point.
 */
public abstract class ActivityRetainedComponent
    implements
        BaseActivityInjector,
        ViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.f_2.a_2,
        GeneratedComponent {}
