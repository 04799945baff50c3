package di;

import flags.ContextFixFlags;
import generated.GeneratedComponent;

/**
 * Base of AppComponentImpl, adding application injection and the flags entry point.
 */
public abstract class AppComponent
    implements
        AppInjector,
        ContextFixFlags.FlagsEntryPoint,
        dagger.hilt.android.internal.managers.c_2.a_2,
        GeneratedComponent {}
