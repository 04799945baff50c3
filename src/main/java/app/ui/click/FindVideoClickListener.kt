package app.ui.click

import android.view.View
import app.util.ViewUtils
import search.ui.SearchFragment

/**
 * The Find button of the search screen: looks up the link in the box. The search screen, its only
 * caller, passes kind 2.
 */
class FindVideoClickListener(val fragment: SearchFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (ViewUtils.throttleClick(view)) {
            fragment.onFindVideoClick(fragment.binding.edtUrl)
        }
    }
}
