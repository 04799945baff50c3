/*
 * Supplies the two tabs inside app.download.MyDownloadFragment. Position 0 is VideoListFragment,
 * the import alias for ui.download.MyDownloadFragment; any other position is AudioListFragment.
 * The pages use that fragment's childFragmentManager and lifecycle, so they are tied to it.
 */
package app.listener

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.audio.AudioListFragment
import ui.download.MyDownloadFragment as VideoListFragment
import app.download.MyDownloadFragment

class TabPagerAdapter(fragment: MyDownloadFragment) : FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {

    override fun getItemCount(): Int {
        // Số lượng tab
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        // Tạo fragment dựa theo vị trí tab
        return if (position == 0) {
            VideoListFragment()
        } else {
            AudioListFragment()
        }
    }
}
