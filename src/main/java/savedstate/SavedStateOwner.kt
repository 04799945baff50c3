package savedstate

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

/**
 * Extends LifecycleOwner and adds access to a saved-state registry.
 */
interface SavedStateOwner : LifecycleOwner {
    /**
     * Returns the saved-state registry of this owner.
     */
    fun getSavedStateRegistry(): SavedStateRegistry
}
