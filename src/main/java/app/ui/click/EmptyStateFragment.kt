package app.ui.click

import app.listener.AdapterCallback
import app.util.ViewUtils

/**
 * Hides the "no data" label of the collections sheet.
 */
class EmptyStateFragment(val sheet: CollectionsBottomSheet) : AdapterCallback {
    /**
     * Needs sheet.binding initialised, or the lateinit access throws.
     */
    override fun onNotEmpty() {
        val tv = sheet.binding.tvNoData
        ViewUtils.hide(tv)
    }
}
