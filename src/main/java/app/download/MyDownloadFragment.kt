/*
 * Fragment showing downloads on a two-page ViewPager2, with videos on page 0 and audios on page 1,
 * plus a selection toolbar for deleting items. The shared MainActivity view model carries the
 * state: countLiveData drives the select-all and delete icons and the count text, clearSignal
 * clears selections and reloads, and messageLiveData tells a page to leave selection mode.
 * EventBus is registered in onAttach and unregistered in onDetach, and it delivers MyEvent and
 * String events that exit selection mode or toggle the Select button. The page and the selection
 * flag are saved under IS_SELECTABLE and CURRENT_PAGE and read back in initViews.
 */
package app.download

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager2.widget.ViewPager2

import base.BaseBindingViewModelFragment

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.video.free.videodownloader.R
import com.video.free.videodownloader.common.models.DeleteEvent
import com.video.free.videodownloader.common.models.MyEvent
import com.video.free.videodownloader.ui.main.MainActivity
import com.video.free.videodownloader.ui.main.my_download.MyDownloadViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.listener.TabPagerAdapter
import logging.AppLogger
import app.ui.binding.TabLayoutBinding
import app.ui.click.ClickHandler
import app.ui.click.CollectionClickListener
import app.ui.click.ConfirmDialogFragment
import app.ui.dialog.DialogData
import app.ui.listeners.CancelClickListener
import app.ui.listeners.SelectAllClickListener

class MyDownloadFragment : BaseBindingViewModelFragment<TabLayoutBinding, MyDownloadViewModel>() {

    /**
     * Assigned in initData; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var pagerAdapter: TabPagerAdapter
    /**
     * Read by back press, page change and EventBus handlers and saved with the instance state;
     * this class only ever sets it to false.
     */
    var isSelectMode = false
    var confirmDialog: ConfirmDialogFragment? = null
    /**
     * Set by DeleteConfirmListener when every item on the current page is selected; the
     * clearSignal observer hides the selection UI once and then clears it.
     */
    var exitSelectModeOnClear: Boolean = false
    /**
     * Kept in step by onPageSelected and the notification event so it can be saved as
     * CURRENT_PAGE.
     */
    var currentPage: Int = DEFAULT_PAGE
    /**
     * Recomputed on each non-null count, holding one of four selection strings or empty for an
     * unknown page.
     */
    var selectionState = ""

    override val viewModelClass = MyDownloadViewModel::class.java
    override val layoutId: Int
        get() = R.layout.fragment_my_download

    companion object {
        const val DEFAULT_PAGE = 0
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Restores only when selection mode was on at save time; a null bundle or a false flag
        // leaves the default page. The restored page is told to leave selection mode, and
        // isSelectMode keeps its false default.
        if (savedInstanceState?.getBoolean("IS_SELECTABLE") == true) {
            currentPage = savedInstanceState.getInt("CURRENT_PAGE")

            AppLogger.log("tester currentPage $currentPage")
            binding.viewPager.currentItem = currentPage
            mainViewModel.messageLiveData.postValue(
                if (currentPage == 0) "VIDEO_IS_NOT_SELECTABLE" else "AUDIO_IS_NOT_SELECTABLE"
            )
        }

        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            backPressCallback
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBus.getDefault().register(this)
    }

    override fun setupViews() {
        // Treats the TabLayout's first child as the strip that holds the tab views and gives each
        // tab LongClickBlocker as its long-click listener.
        val tabsLL = binding.tabLayout.getChildAt(0) as LinearLayout
        for (i in 0 until tabsLL.childCount) {
            tabsLL.getChildAt(i).setOnLongClickListener(LongClickBlocker)
        }

        // SRC_IN recolours the icon while keeping its alpha: white for the selected tab and gray
        // #7A7A7C for the rest, matching the first tint set in initData.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.icon?.setColorFilter(
                    PorterDuffColorFilter(
                        Color.WHITE, PorterDuff.Mode.SRC_IN
                    )
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.icon?.setColorFilter(
                    PorterDuffColorFilter(
                        Color.parseColor(
                            "#7A7A7C"
                        ), PorterDuff.Mode.SRC_IN
                    )
                )
            }
        })

        binding.tvSelect.setOnClickListener(CollectionClickListener(this, 2))
        binding.ivCancel.setOnClickListener(CancelClickListener(this))
        binding.ivSelectAll.setOnClickListener(SelectAllClickListener(this))
        binding.ivDelete.setOnClickListener(ClickHandler(this, 1))


        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Select is enabled and blue only when the newly shown page's list is non-empty;
            // otherwise it is disabled with the translucent colour.
            override fun onPageSelected(position: Int) {
                currentPage = position

                if (position == 0) {
                    binding.tvSelect.isEnabled = mainViewModel.downloadedVideos.isNotEmpty()
                    context?.let {
                        binding.tvSelect.setTextColor(
                            ContextCompat.getColor(
                                it,
                                if (mainViewModel.downloadedVideos.isNotEmpty()) R.color.color_4376FA else R.color.color_80000000
                            )
                        )
                    }
                } else {
                    binding.tvSelect.isEnabled = mainViewModel.downloadedAudios.isNotEmpty()
                    context?.let {
                        binding.tvSelect.setTextColor(
                            ContextCompat.getColor(
                                it,
                                if (mainViewModel.downloadedAudios.isNotEmpty()) R.color.color_4376FA else R.color.color_80000000
                            )
                        )
                    }
                }

                if (isSelectMode) {
                    isSelectMode = false
                    setSelectModeUi(false)

                    // Leaving a page in selection mode resets the page that was left
                    if (position == 1) mainViewModel.messageLiveData.postValue("VIDEO_IS_NOT_SELECTABLE") else mainViewModel.messageLiveData.postValue(
                        "AUDIO_IS_NOT_SELECTABLE"
                    )
                    // Null counts as non-zero, so a null or stale count is replaced by 0, which
                    // makes the count observer disable delete and show "0 selected".
                    val count = mainViewModel.countLiveData.value
                    if (count == null || count != 0) {
                        mainViewModel.countLiveData.setValue(0)
                    }
                }
            }
        })
    }

    override fun setupListeners() {
    }

    override fun initData() {
        pagerAdapter = TabPagerAdapter(this)

        with(binding) {
            viewPager.adapter = pagerAdapter
            // Swiping is off, so pages change only through the tabs or code; isSaveEnabled lets
            // ViewPager2 keep its own state.
            viewPager.isUserInputEnabled = false
            viewPager.isSaveEnabled = true
        }
        val tabTitles = listOf(

            getString(R.string.video),
            getString(R.string.music)
        )

        val icons = listOf(
            ContextCompat.getDrawable(requireContext(), R.drawable.video_tab_icon),
            ContextCompat.getDrawable(requireContext(), R.drawable.audio_tab_icon)
        )

        // TabLayoutMediator.attach needs the adapter set above; with no adapter it throws
        // IllegalStateException.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, TabConfigStrategy(tabTitles, icons)).attach()
        // The selection listener fires only on changes, so the first tints are set by hand: tab 0
        // white as selected and tab 1 gray.
        binding.tabLayout.getTabAt(0)?.icon?.setColorFilter(
            PorterDuffColorFilter(
                Color.WHITE, PorterDuff.Mode.SRC_IN
            )
        )
        binding.tabLayout.getTabAt(1)?.icon?.setColorFilter(
            PorterDuffColorFilter(
                Color.parseColor(
                    "#7A7A7C"
                ), PorterDuff.Mode.SRC_IN
            )
        )
    }

    override fun observeData() {
        // The drawables are loaded once and compared by reference below, so setImageDrawable is
        // skipped when the same instance is already shown.
        val deleteIcon = ResourcesCompat.getDrawable(resources, R.drawable.trash_icon, null)
        val deleteIcon2 = ResourcesCompat.getDrawable(resources, R.drawable.trash_icon2, null)
        val selectAllIcon = ResourcesCompat.getDrawable(resources, R.drawable.select_all_icon, null)
        val unSelectAllIcon = ResourcesCompat.getDrawable(resources, R.drawable.un_select_all_icon, null)

        // Update the select-all and delete icons and the selection count
        mainViewModel.countLiveData.observe(
            viewLifecycleOwner
        ) { value ->
            value?.let {

                // Example: on page 0 with 5 videos, a count of 5 gives ALL_VIDEOS_ARE_CHOOSE and
                // the unselect-all icon, while 3 gives NOT_SELECTED_ALL_VIDEOS and the select-all
                // icon.
                when (binding.viewPager.currentItem) {
                    0 -> {
                        selectionState = if (value != mainViewModel.downloadedVideos.size) {
                            "NOT_SELECTED_ALL_VIDEOS"
                        } else {
                            "ALL_VIDEOS_ARE_CHOOSE"
                        }
                    }

                    1 -> {
                        selectionState = if (value != mainViewModel.downloadedAudios.size) {
                            "NOT_SELECTED_ALL_AUDIOS"
                        } else {
                            "ALL_AUDIOS_ARE_CHOOSE"
                        }
                    }

                    else -> selectionState = ""
                }

                // A count of 0 forces the select-all icon even when the list is empty, where 0
                // equals the size and would otherwise mean all are chosen.
                if (selectionState == "NOT_SELECTED_ALL_VIDEOS" || selectionState == "NOT_SELECTED_ALL_AUDIOS" || value == 0) {
                    if (binding.ivSelectAll.drawable != selectAllIcon) {
                        binding.ivSelectAll.setImageDrawable(selectAllIcon)
                    }
                } else if (selectionState == "ALL_VIDEOS_ARE_CHOOSE" || selectionState == "ALL_AUDIOS_ARE_CHOOSE") {
                    if (binding.ivSelectAll.drawable != unSelectAllIcon) {
                        binding.ivSelectAll.setImageDrawable(unSelectAllIcon)
                    }
                }


                // Control delete button
                if (value == 0) {
                    if (binding.ivDelete.drawable != deleteIcon2) {
                        binding.ivDelete.setImageDrawable(deleteIcon2)
                        binding.ivDelete.isEnabled = false
                    }
                } else {
                    if (binding.ivDelete.drawable != deleteIcon) {
                        binding.ivDelete.setImageDrawable(deleteIcon)
                        binding.ivDelete.isEnabled = true
                    }
                }

                // After the text is set, the value is reset to null; the null re-dispatch is
                // skipped by value?.let, and later readers such as exitSelectMode see null and
                // post 0.
                binding.tvSelectCount.text =
                    it.toString() + " " + getString(R.string.selected)

                // Reset value
                mainViewModel.countLiveData.setValue(null)
            }
        }

        mainViewModel.clearSignal.observe(
            viewLifecycleOwner
        ) { value ->
            value?.let {
                // Consumes the all-selected flag from DeleteConfirmListener so the toolbar closes
                // only after a full-page delete.
                if (exitSelectModeOnClear) {
                    setSelectModeUi(false)
                    exitSelectModeOnClear = false
                }

                // Assumes the host activity is MainActivity; the cast throws for any other host.
                if (activity != null) {
                    (activity as MainActivity).stopAudio()
                }

                // Clears both pages' selections and resets the count; posting null stops this
                // observer from handling the same signal again, since null is skipped, and
                // getAllDownloadItems is called last.
                mainViewModel.selectedVideos.clear()
                mainViewModel.selectedAudios.clear()
                mainViewModel.countLiveData.setValue(0)
                mainViewModel.clearSignal.postValue(null)
                mainViewModel.getAllDownloadItems()
            }
        }

        mainViewModel.myEventLiveData.observe(
            viewLifecycleOwner
        ) {
            // Switches to the audio page and reposts the event as PLAY_AUDIO_FROM_NOTIFICATION
            // with the same value; this observer receives that later post but ignores it because
            // the type differs.
            if (it.typeEvent == "GO_T0_DOWNLOADED_AUDIOS_FRAGMENT") {
                binding.viewPager.currentItem = 1

                mainViewModel.myEventLiveData
                    .postValue(
                        MyEvent(
                            "PLAY_AUDIO_FROM_NOTIFICATION",
                            it.valueString
                        )
                    )

                currentPage = 1

                AppLogger.log("tester currentPage $currentPage")
            }
        }
    }

    /**
     * EventBus's default POSTING mode runs this on the poster's thread; it acts only on
     * MY_DOWNLOAD_FRAGMENT while in selection mode.
     */
    @Subscribe
    fun onEvent(event: MyEvent) {
        if (event.valueString == "MY_DOWNLOAD_FRAGMENT" && isSelectMode) {
            exitSelectMode()
        }
    }

    /**
     * Each event changes Select only when its page is the one showing; an audio-empty event on
     * page 0 does nothing, as do unknown strings.
     */
    @Subscribe
    fun onEvent(event: String) {
        when (event) {
            "ON_EMPTY_VIDEO" -> if (binding.viewPager.currentItem == 0) {
                disableSelectButton()
            }

            "ON_NOT_EMPTY_VIDEO" -> if (binding.viewPager.currentItem == 0) {
                enableSelectButton()
            }

            "ON_EMPTY_AUDIO" -> if (binding.viewPager.currentItem == 1) {
                disableSelectButton()
            }

            "ON_NOT_EMPTY_AUDIO" -> if (binding.viewPager.currentItem == 1) {
                enableSelectButton()
            }
        }
    }

    /**
     * Always enabled, so while registered it replaces the default back action: first it leaves
     * selection mode, then it finishes the activity.
     */
    val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (isSelectMode) {
                exitSelectMode()
            } else {
                activity?.finish()
            }
        }
    }

    /**
     * Same reset as leaving a page in onPageSelected, but the message targets the page still
     * showing.
     */
    fun exitSelectMode() {
        isSelectMode = false
        setSelectModeUi(false)

        // Tell the current page to leave selection mode
        if (binding.viewPager.currentItem == 0) mainViewModel.messageLiveData.postValue("VIDEO_IS_NOT_SELECTABLE") else mainViewModel.messageLiveData.postValue(
            "AUDIO_IS_NOT_SELECTABLE"
        )
        val count = mainViewModel.countLiveData.value
        if (count == null || count != 0) {
            mainViewModel.countLiveData.setValue(0)
        }
    }

    fun disableSelectButton() {
        binding.tvSelect.isEnabled = false
        binding.tvSelect.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_80000000))
    }

    fun enableSelectButton() {
        binding.tvSelect.isEnabled = true
        binding.tvSelect.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_4376FA))
    }

    /**
     * Dialog callback that deletes the current page's selection: selectedVideos on page 0,
     * selectedAudios otherwise.
     */
    class DeleteConfirmListener(private val fragment: MyDownloadFragment) : DialogData {
        override fun onConfirm() {
            // Page 0 selections live in selectedVideos and page 1 selections in selectedAudios.
            val selectedItems = if (fragment.binding.viewPager.currentItem == 0) {
                fragment.mainViewModel.selectedVideos
            } else {
                fragment.mainViewModel.selectedAudios
            }

            // && binds tighter than ||, so either page's full selection qualifies; e.g. 4 of 4
            // audios selected on page 1 sets the flag.
            if (fragment.binding.viewPager.currentItem == 0 && fragment.mainViewModel.selectedVideos.size == fragment.mainViewModel.downloadedVideos.size || fragment.binding.viewPager.currentItem == 1 && fragment.mainViewModel.selectedAudios.size == fragment.mainViewModel.downloadedAudios.size) {
                fragment.exitSelectModeOnClear = true
            }

            fragment.mainViewModel.deleteDownloads(
                fragment.requireContext(),
                selectedItems
            )

            // The delete event is posted only after deleteDownloads returns, using the same
            // selectedItems.
            fragment.mainViewModel.deleteEvent
                .postValue(
                    DeleteEvent(
                        if (fragment.binding.viewPager.currentItem == 0) {
                            "DELETE_DOWNLOADED_VIDEOS"
                        } else {
                            "DELETE_DOWNLOADED_AUDIOS"
                        },
                        selectedItems
                    )
                )
        }
    }

    /**
     * Title uses INVISIBLE to keep its space. Delete is always disabled here and is enabled again
     * only by the count observer when the count is above zero.
     */
    fun setSelectModeUi(selectMode: Boolean) {
        with(binding) {
            tvSelect.visibility = if (selectMode) View.GONE else View.VISIBLE
            titleText.visibility = if (selectMode) View.INVISIBLE else View.VISIBLE
            ivDelete.visibility = if (selectMode) View.VISIBLE else View.GONE
            ivDelete.isEnabled = false
            ivSelectAll.visibility = if (selectMode) View.VISIBLE else View.GONE
            tvSelectCount.visibility = if (selectMode) View.VISIBLE else View.GONE
            ivCancel.visibility = if (selectMode) View.VISIBLE else View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Release the pager adapter
        binding.viewPager.adapter = null
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with the register call in onAttach, so events reach this fragment only while it is
        // attached.
        EventBus.getDefault().unregister(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The flag and page read back in initViews.
        outState.putBoolean("IS_SELECTABLE", isSelectMode)
        outState.putInt("CURRENT_PAGE", currentPage)

        // The open confirm dialog is closed before state is saved.
        if (isAdded) {
            confirmDialog?.dismiss()
        }
    }

}
