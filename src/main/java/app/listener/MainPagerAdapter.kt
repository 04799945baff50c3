/*
 * Supplies three ViewPager2 pages. Position 0 is SearchFragment, 1 is MyDownloadFragment, and any
 * other position is SettingsFragment. FragmentStateAdapter creates each page's fragment when it is
 * needed.
 */
package app.listener

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import settings.SettingsFragment
import search.ui.SearchFragment
import app.download.MyDownloadFragment

class MainPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        when (position) {
            0 -> return SearchFragment()
            1 -> return MyDownloadFragment()
            else -> return SettingsFragment()
        }
    }

    override fun getItemCount(): Int {
        return 3
    }
}
