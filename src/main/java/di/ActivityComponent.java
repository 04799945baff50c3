package di;

import components.RetainedScopeComponent;
import generated.GeneratedComponent;

/**
 * Base of SingletonComponentImpl, which supplies the activity builder and retained lifecycle.
 */
public abstract class ActivityComponent
    implements
        RetainedScopeComponent,
        dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3,
        GeneratedComponent {}
