package app.ui.listeners

import android.view.View
import app.download.MyDownloadFragment

/**
 * The select-all button of My download: hands the current page its selection state, which the page
 * flips (all selected -> none, otherwise -> all).
 */
class SelectAllClickListener(private val fragment: MyDownloadFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val page = if (fragment.binding.viewPager.currentItem == 0) "VIDEOS" else "AUDIOS"
        // Until a count for this page has been seen, nothing on it is selected.
        val state = fragment.selectionState
        fragment.mainViewModel.selectAllState.value =
            if (state.contains(page)) state else "NOT_SELECTED_ALL_$page"
    }
}
