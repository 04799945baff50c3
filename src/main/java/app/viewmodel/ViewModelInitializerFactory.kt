/*
 * Builds view models by looking up the initializer registered for the requested class and running
 * it with the creation extras; the create overload without extras is rejected.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * A Factory class which takes a variable number of [ViewModelInitializers][ViewModelInitializer]
 * to build a ViewModelProvider which contains the specified [ViewModelInitializer]s.
 */
class ViewModelInitializerFactory(
    vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: ViewModel? = null
        // Every initializer is scanned without stopping early, so if several share the class, the
        // last one wins.
        initializers.forEach { initializer ->
            @Suppress("UNCHECKED_CAST")
            val clazz = initializer.clazz as Class<T>
            // Exact class equality; an initializer for a superclass or subclass does not match.
            if (clazz == modelClass) {
                viewModel = (initializer.initializer.invoke(extras) as? T)
            }
        }
        if (viewModel == null) {
            throw IllegalArgumentException(
                "No initializer set for given class " +
                        modelClass.name
            )
        }
        return viewModel as T
    }

    /**
     * Always throws, so callers must use the overload that passes CreationExtras.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                    "`CreationExtras` to be passed into `create` method."
        )
    }

}
