package app.ui.click

import app.util.ViewUtils

/**
 * Hides the "no data" label of the collections sheet.
 */
class EmptyStateFragment(val sheet: CollectionsBottomSheet) : androidx.fragment.app.v_2() {
    /**
     * Needs sheet.binding initialised, or the lateinit access throws.
     */
    override fun S() {
        val tv = sheet.binding.tvNoData
        ViewUtils.hide(tv)
    }
}
