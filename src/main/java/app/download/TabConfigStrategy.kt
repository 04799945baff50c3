package app.download

import android.graphics.drawable.Drawable
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Gives the tab at each position its title and icon, in the pager's page order.
 */
class TabConfigStrategy(
    private val titles: List<String>,
    private val icons: List<Drawable?>
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = titles[position]
        tab.icon = icons[position]
    }
}
