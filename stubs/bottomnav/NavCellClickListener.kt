// Stand-in for the SSCustomBottomNavigation library's cell click handler (the library is not served here): a tap on
// a cell selects its tab and tells the navigation's menu listener.
package bottomnav

import android.view.View
import com.simform.custombottomnavigation.SSCustomBottomNavigation

class NavCellClickListener(
    private val navigation: SSCustomBottomNavigation,
    private val item: BottomNavItem,
    private val cell: NavCellView,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!cell.isEnabledCell) {
            navigation.show(item.id, true)
            navigation.onClickMenuListener?.invoke(item)
        }
    }
}
