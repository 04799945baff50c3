package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * A `ViewModelInitializer` is an initializer for a particular [ViewModel] of type [T].
 *
 * These are useful for associating instantiation logic with a particular [ViewModel].
 *
 * @param [T] the [ViewModel] this initializer instantiates.
 * @param [clazz]  the class of the [ViewModel] this initializer instantiates.
 * @param [initializer] the factory function that creates the new [ViewModel].
 */
class ViewModelInitializer<T : ViewModel>(
    val clazz: Class<T>,
    val initializer: (CreationExtras) -> T
)
