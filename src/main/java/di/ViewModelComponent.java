/*
 * Abstract fragment-level component type that joins Hilt's fragment component with
 * preference-fragment and fragment injection and the fragment view-model factory entry point.
 */
package di;

import base.FragmentInjector;
import base.PrefsBaseFragmentInjector;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewModelComponent
    implements
        FragmentComponent,
        PrefsBaseFragmentInjector,
        FragmentInjector,
        DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponent {}
