/*
 * Abstract type extended by the activity-level implementation, joining Hilt's activity component
 * with base-activity injection, the view-model factory entry point and the fragment component
 * builder entry point.
 */
package di;

import base.BaseActivityInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityRetainedComponent
    implements
        dagger.hilt.android.components.ActivityComponent,
        BaseActivityInjector,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent {}
