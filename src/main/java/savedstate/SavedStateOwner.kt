package savedstate

import androidx.lifecycle.o_2
import androidx.savedstate.a_2

/**
 * Extends o_2 and adds access to a saved-state registry.
 */
interface SavedStateOwner : o_2 {
    /**
     * Returns the saved-state registry of this owner.
     */
    fun getSavedStateRegistry(): a_2
}
