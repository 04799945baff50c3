/*
 * Hosts a three-tab home screen: a ViewPager2 with swiping turned off, driven by a bottom
 * navigation bar whose cells are built by hand, plus a banner ad shared through BannerHolder. The
 * selected page is kept in currentHomePage and copied into mainViewModel.currentPage by
 * setCurrentHomePage. Tab clicks, the my-download shortcut and the view model's event each move
 * the pager and record the new page this way. The page is written in onSaveInstanceState and read
 * back in initViews.
 */
package com.video.free.videodownloader.ui.main.home

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.listener.MainPagerAdapter
import app.ui.binding.MainBottomNavBinding
import app.util.ViewUtils
import base.BaseBindingViewModelFragment
import ads.ironsource.BannerAdListener
import ads.ironsource.BannerHolder
import ads.ironsource.BannerListener
import bottomnav.BottomNavItem
import bottomnav.NavCellClickListener
import bottomnav.NavCellView
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.simform.custombottomnavigation.SSCustomBottomNavigation
import com.video.free.videodownloader.R
import com.video.free.videodownloader.common.models.MyEvent
import logging.AppLogger
import org.greenrobot.eventbus.EventBus

class HomeFragment : BaseBindingViewModelFragment<MainBottomNavBinding, HomeViewModel>() {
    lateinit var mainViewPagerAdapter: MainPagerAdapter
    /**
     * Holds a pager index from 0 to 2. It should only be changed through setCurrentHomePage, so
     * the view model's currentPage stays equal to it.
     */
    private var currentHomePage = SEARCH_PAGE_INDEX

    companion object{
        const val SEARCH_PAGE_INDEX = 0
        /**
         * Updates only the stored page and the LiveData. The pager and the navigation bar are not
         * moved here, so every caller switches them itself.
         */
        fun setCurrentHomePage(fragment: HomeFragment, newPage: Int){
            fragment.currentHomePage = newPage
            fragment.mainViewModel.currentPage.value = newPage
        }
    }

    override fun observeData() {
        mainViewModel.myEventLiveData.observe(viewLifecycleOwner) {
            // The event is replaced on the same LiveData by one with a different type that carries
            // the same valueString. That new value fails this check, so the observer does not
            // loop.
            if (it.typeEvent == "GO_T0_MY_DOWNLOAD_FRAGMENT") {
                binding.viewPager.setCurrentItem(1, false)
                binding.bottomNavigation.show(1, false)
                mainViewModel.myEventLiveData.value =
                    MyEvent(typeEvent = "GO_T0_DOWNLOADED_AUDIOS_FRAGMENT", valueString = it.valueString)
                setCurrentHomePage(this,1)
            }
        }
        // The guideline appears at most once. The flag is stored as true right after the first
        // showing, so later emissions do nothing.
        mainViewModel.showGuideline.observe(viewLifecycleOwner) {
            if (!preferenceHelper.getBoolean("IS_SHOW_GUIDELINE", false)) {
                ViewUtils.show(binding.guidelineGroup)
                preferenceHelper.putBoolean("IS_SHOW_GUIDELINE", true)
            }
        }
    }
    override fun initData() {
        // The adapter uses the child fragment manager and this fragment's lifecycle, so its pages
        // are tied to this fragment.
        mainViewPagerAdapter = MainPagerAdapter(childFragmentManager, lifecycle)
        binding.viewPager.apply {
            adapter = mainViewPagerAdapter
            // With swiping off, the page changes only through the code in this class. A limit of 3
            // keeps up to three pages on each side of the current one alive.
            isUserInputEnabled = false
            isSaveEnabled = true
            offscreenPageLimit = 3
        }
        // Each id, from 0 to 2, matches a pager index and a branch of the click handler in
        // setupViews.
        val tabList: Array<BottomNavItem> = arrayOf(
            BottomNavItem(R.drawable.search1_icon, targetId = -1, id = 0, text = R.string.find_video, count = -1),
            BottomNavItem(R.drawable.file_icon, targetId = -1, id = 1, text = R.string.my_download, count = -1),
            BottomNavItem(R.drawable.settings1_icon, targetId = -1, id = 2, text = R.string.settings, count = -1)
        )
        val bottomNav: SSCustomBottomNavigation = binding.bottomNavigation
        bottomNav.models = tabList
        bottomNav.hasAnimation = true
        bottomNav.selectedIndex = currentHomePage
        // Build one cell per tab, styled from the navigation's settings
        for (item in tabList) {
            // Each cell gets its own copy of the tab model, and that copy is the one stored in
            // bottomNav.items.
            val model = BottomNavItem(item.icon, item.targetId, item.id, item.text, item.count)
            val cell = NavCellView(bottomNav.context)
            // A width of 0 with weight 1 splits the row evenly among the three cells.
            cell.layoutParams = LinearLayout.LayoutParams(0, bottomNav.cellHeight, 1.0f)
            cell.setIcon(model.icon)
            cell.setIconText(cell.context.getString(model.text))
            cell.setDefaultIconColor(bottomNav.defaultIconColor)
            cell.setSelectedIconColor(bottomNav.selectedIconColor)
            cell.setIconTextTypeface(bottomNav.iconTextTypeface)
            cell.setIconTextColor(bottomNav.iconTextColor)
            cell.setSelectedIconTextColor(bottomNav.selectedIconTextColor)
            cell.setIconTextSize(bottomNav.iconTextSize)
            bottomNav.setCountTextColor(bottomNav.countTextColor)
            bottomNav.setCountBackgroundColor(bottomNav.countBackgroundColor)
            bottomNav.setBackgroundBottomColor(bottomNav.backgroundBottomColor)
            bottomNav.setBackgroundBottomDrawable(bottomNav.backgroundBottomDrawable)
            bottomNav.setCountTypeface(bottomNav.countTypeface)
            cell.setRippleColor(bottomNav.rippleColor)
            cell.setOnClickListener(NavCellClickListener(bottomNav, model, cell))
            if (cell.isEnabledCell) {
                cell.updateEnabled(false, true)
            }
            // Every cell ends up with isEnabledCell set to false. A cell that was enabled is first
            // passed through updateEnabled.
            cell.isEnabledCell = false
            bottomNav.cellsLayout.addView(cell)
            // Cells and items are appended in the same order, so their indices line up with
            // tabList and with the pager.
            bottomNav.cells.add(cell)
            bottomNav.items.add(model)
        }
        // Only a successful load has an effect: it hides the loading placeholder. Failures and
        // clicks are ignored.
        val bannerListener = object : BannerListener {
            override fun onBannerLoaded() {
                binding.loadingAds.visibility = View.GONE
            }

            override fun onBannerFailed() {

            }
            override fun onBannerClicked() {

            }
        }
        // The banner is created once and kept in BannerHolder, so a re-created fragment reuses the
        // same view.
        if (BannerHolder.banner == null) {
            BannerHolder.banner = IronSource.createBanner(requireActivity(), ISBannerSize.BANNER)
        }
        binding.bannerWrap?.let {
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            (BannerHolder.banner?.parent as ViewGroup?)?.removeAllViews()
            it.addView(BannerHolder.banner, params)
        }
        // The listener is set again on every call, so load callbacks reach this fragment's current
        // binding.
        BannerHolder.banner?.setLevelPlayBannerListener(BannerAdListener(bannerListener))
        if(!BannerHolder.loaded){
            IronSource.loadBanner(BannerHolder.banner)
        }
    }

    override val viewModelClass: Class<HomeViewModel>
        get() = HomeViewModel::class.java
    override val layoutId: Int
        get() = R.layout.fragment_home

    override fun initViews(savedInstanceState: Bundle?) {
        // On a fresh start this block is skipped, and the page stays at SEARCH_PAGE_INDEX.
        if (savedInstanceState != null){
            // A missing key reads as 0, which is SEARCH_PAGE_INDEX. The value indexes bottomNav.models,
            // so it must be 0, 1 or 2.
            val savePage = savedInstanceState.getInt("CURRENT_HOME_PAGE")
            currentHomePage = savePage
            mainViewModel.currentPage.value = savePage
            binding.viewPager.setCurrentItem(currentHomePage, false)
            val bottomNav: SSCustomBottomNavigation = binding.bottomNavigation
            // Select the restored tab and notify the navigation's listener
            if (bottomNav.selectedIndex != currentHomePage && !bottomNav.isShowing) {
                bottomNav.selectedIndex = currentHomePage
                bottomNav.isShowing = true
                // Passes the model and index of the restored tab, e.g. models[1] and 1 for the
                // my-download page.
                bottomNav.onShowListener?.invoke(bottomNav.models[currentHomePage], currentHomePage)
            }
        }
    }

    override fun setupViews() {
        binding.bottomNavigation.setOnClickMenuListener {
            // Tabs 0 and 1 show an interstitial and post a PAGE_CHANGE event, but only when the
            // page actually changes. Tab 2 only switches the page.
            when (it.id) {
                0 -> {
                    if (binding.viewPager.currentItem != SEARCH_PAGE_INDEX){
                        showInterstitialAd(typeAds = "ClickTabSearch")
                        binding.viewPager.currentItem = SEARCH_PAGE_INDEX
                        setCurrentHomePage(this,SEARCH_PAGE_INDEX)
                        // Posts to the default EventBus, naming the page just selected.
                        EventBus.getDefault()
                            .post(MyEvent(typeEvent = "PAGE_CHANGE", valueString = "SEARCH_FRAGMENT"))
                    }
                }

                1 -> {
                    AppLogger.log("tester bottomNavigation")
                    if (binding.viewPager.currentItem != 1){
                        showInterstitialAd(typeAds = "ClickTabDownload")
                        setCurrentHomePage(this,1)
                        binding.viewPager.currentItem = 1
                        EventBus.getDefault().post(
                            MyEvent(
                                typeEvent ="PAGE_CHANGE",
                                valueString = "MY_DOWNLOAD_FRAGMENT"
                            )
                        )
                    }
                }

                2 -> {
                    if (binding.viewPager.currentItem != 2){
                        setCurrentHomePage(this,2)
                        binding.viewPager.currentItem = 2
                    }
                }
            }
        }
        // This shortcut opens the my-download page without animation. It also hides the guideline
        // once the guideline's flag has been stored.
        binding.viewMyDownload.setOnClickListener {
            setCurrentHomePage(this,1)
            binding.viewPager.setCurrentItem(1, false)
            binding.bottomNavigation.show(1, false)
            if (preferenceHelper.getBoolean("IS_SHOW_GUIDELINE",false)){
                ViewUtils.hide(binding.guidelineGroup)
            }
        }
    }
    override fun setupListeners() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the adapter detaches the pages from the destroyed pager.
        binding.viewPager.adapter = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stored under the key that initViews reads back.
        outState.putInt("CURRENT_HOME_PAGE", currentHomePage)
        super.onSaveInstanceState(outState)
    }

}
