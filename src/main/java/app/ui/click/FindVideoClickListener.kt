package app.ui.click

import android.view.View
import app.util.ViewUtils
import search.ui.SearchFragment

/**
 * The Find button of the search screen: looks up the link in the box. kind is kept as the callers
 * pass it; the search screen is the only one.
 */
class FindVideoClickListener(val fragment: SearchFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (ViewUtils.throttleClick(view)) {
            fragment.onFindVideoClick(fragment.binding.edtUrl)
        }
    }
}
