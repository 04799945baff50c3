/*
 * Plays a video from a URL in an ExoPlayer and offers an option popup that can delete the
 * download. Back and up navigation also clear a flag on MainActivity. Playback position, media
 * item index and play-when-ready live in fields: releasePlayer copies them out of the player, and
 * initPlayer feeds them back in. onSaveInstanceState and initViews carry them, with the URL and
 * title, across recreation. The URL, title and request id sit in the companion object, so every
 * instance shares them, and videoUrl must be set before the player is built.
 */
package com.video.free.videodownloader.ui.main.play_content

import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.activity.OnBackPressedCallback
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.navigation.fragment.findNavController

import base.BaseBindingViewModelFragment

import com.video.free.videodownloader.R
import com.video.free.videodownloader.ui.main.MainActivity

import app.ui.binding.VideoPlayerBinding

import app.ui.click.ConfirmDialogFragment
import app.ui.dialog.DialogData

import dialog.OptionDialog

import app.util.ViewUtils

import listener.OnDownloadClickListener

import logging.AppLogger

class PlayContentFragment : BaseBindingViewModelFragment<VideoPlayerBinding, PlayContentViewModel>() {

    override val layoutId: Int get() {
        return R.layout.fragment_play_content
    }
    override val viewModelClass: Class<PlayContentViewModel> get() {
        return PlayContentViewModel::class.java
    }

    override fun initData() {

    }

    override fun setupListeners() {
        // Reads the shared companion title, so the label shows whatever value was last set, by a
        // caller or by a restore in initViews.
        binding.textTitle.text = videoTitle
    }

    override fun initViews(savedInstanceState: Bundle?) {
        savedInstanceState?.apply {
            this.getString(VIDEO_STATE)?.let {
                if (it.isNotEmpty())
                    try {
                        // Fields are read by position, in the order onSaveInstanceState writes
                        // them; the URL and title are encoded there, so a comma in them stays
                        // inside its field. A parse failure is caught, and fields assigned before
                        // it keep their restored values.
                        val videoState = it.split(",")
                        playWhenReady = videoState[0].toBoolean()
                        playbackPosition = videoState[1].toLong()
                        currentWindow = videoState[2].toInt()
                        videoUrl = Uri.decode(videoState[3])
                        videoTitle = Uri.decode(videoState[4])
                        downloadRequestId = videoState[5].toInt()
                        AppLogger.log("tester videoState $it")
                    } catch (e: Exception) {
                        AppLogger.log("tester $e")
                    }
            }
        }

        // Tied to the view lifecycle owner, so the callback is removed when the view is destroyed.
        // Until then, back presses go to backPressCallback.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
    }

    override fun setupViews() {
        binding.imgOptionMenuPlay.setOnClickListener {
            initPopUpMenu(binding.btnOptionPlay)
        }

        // The option button follows the player controller, so it appears and disappears together
        // with the playback controls.
        binding.playerView.setControllerVisibilityListener(
            PlayerView.ControllerVisibilityListener {
                if (it == View.VISIBLE) {
                    ViewUtils.show(binding.btnOptionPlay)
                } else {
                    ViewUtils.hide(binding.btnOptionPlay)
                }
            }
        )

        binding.btnOptionPlay.setOnClickListener {
            initPopUpMenu(binding.btnOptionPlay)
        }

        binding.btnBack.setOnClickListener {
            resetMainActivityFlag()
            findNavController().navigateUp()
        }

        binding.viewOverlay.setOnClickListener {
            hidePopupMenu()
        }
    }

    private fun initPopUpMenu(view: ImageView) {
        var popupMenu = binding.llPopupMenu

        // Acts only while the menu container is hidden; a second tap while it is shown does
        // nothing until hidePopupMenu hides it again through the overlay.
        if (!ViewUtils.isVisible(popupMenu)) {
            ViewUtils.show(popupMenu)

            // show pop up menu
            if (popupShowing) {
                popup!!.dismiss()
                popupShowing = false
            }
            popup = OptionDialog(requireContext(), view, popupMenu, true, -0.3f)
            popup?.show(DownloadAction(this), PopupDismissListener(this))
            popupShowing = true
        }
    }

    /**
     * Clears MainActivity.isPlayingContent before leaving this screen; the cast requires the host
     * activity to be a MainActivity.
     */
    private fun resetMainActivityFlag() {
        if (activity != null) {
            if ((activity as MainActivity).isPlayingContent) {
                (activity as MainActivity).isPlayingContent = false
            }
        }
    }

    /**
     * Holds the fragment rather than capturing it in a lambda. It deletes the video whose URL is
     * current at click time.
     */
    class DownloadAction(private val fragment: PlayContentFragment) : OnDownloadClickListener, DialogData {
        override fun onDeleteConfirmed() {
            fragment.apply {
                mainViewModel.deleteDownloads(requireContext(), uriFileSaved = videoUrl)
            }
        }

        /**
         * Confirming runs the same delete path as onDeleteConfirmed, using videoUrl as it is at
         * that moment.
         */
        override fun onConfirm() {
            onDeleteConfirmed()
        }
    }

    fun hidePopupMenu() {
        var popupMenu = binding.llPopupMenu
        if (ViewUtils.isVisible(popupMenu)) {
            ViewUtils.hide(popupMenu)
        }
    }

    /**
     * popupShowing is cleared by PopupDismissListener and set again when a new popup is shown.
     */
    private var popup: OptionDialog? = null
    private var popupShowing = false

    class PopupDismissListener(private val fragment: PlayContentFragment) : OptionDialog.OnDismissListener,
        ConfirmDialogFragment.OnDismissListener {
        /**
         * Only resets the flag; the popup reference is kept and is dismissed again in
         * onSaveInstanceState.
         */
        override fun onDismiss() {
            fragment.apply {
                fragment.popupShowing = false
            }
        }
    }

    /**
     * Builds a new player on every call and seeks to the stored index and position before prepare.
     * For example, index 0 and position 12000 start 12 seconds into the first item.
     */
    private fun initPlayer() {
        val exoPlayer = ExoPlayer.Builder(requireContext()).build()
        binding.playerView.player = exoPlayer

        val mediaItem: MediaItem = MediaItem.Builder().setUri(videoUrl).build()
        exoPlayer.setMediaItem(mediaItem)
        exoPlayer.playWhenReady = playWhenReady
        exoPlayer.seekTo(currentWindow, playbackPosition)
        exoPlayer.prepare()
        player = exoPlayer
    }

    /**
     * Copies the state out before release so the next initPlayer resumes from it; with no player,
     * the fields keep their previous values.
     */
    private fun releasePlayer() {
        player?.let {
            playbackPosition = it.currentPosition
            currentWindow = it.currentMediaItemIndex
            playWhenReady = it.playWhenReady
            it.release()
        }
        player = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Puts back the white status bar that onResume turned black.
        activity?.window?.setStatusBarColor(Color.WHITE)
    }

    // Up to API 23 the player lives between onResume and onPause, above that between onStart and onStop
    override fun onPause() {
        super.onPause()
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M)
            releasePlayer()
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.setStatusBarColor(Color.BLACK)
        // On API 23 and below the player is always built here; above that, it is built only if
        // player is still null, since onStart normally creates it first.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M || player == null) initPlayer()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Comma-separated playback state, read back in initViews
        outState.putString(
            VIDEO_STATE,
            "$playWhenReady,$playbackPosition,$currentWindow,${Uri.encode(videoUrl)},${Uri.encode(videoTitle)},$downloadRequestId"
        )

        // Any open popup is dismissed when state is saved, but only while the fragment is added.
        if (isAdded) {
            popup?.dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) initPlayer()
    }

    override fun onStop() {
        super.onStop()
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) releasePlayer()
    }

    /**
     * Does nothing when no player exists, for example between onStop and onStart on newer APIs;
     * stopPlayback behaves the same way.
     */
    fun pausePlayback() {
        player?.pause()
    }

    fun stopPlayback() {
        player?.stop()
    }

    override fun observeData() {
        // Every refreshEvent leaves this screen the same way a back press does, clearing the
        // MainActivity flag first.
        mainViewModel.refreshEvent.observe(viewLifecycleOwner) { _: Boolean ->
            resetMainActivityFlag()
            findNavController().navigateUp()
        }
    }

    /**
     * Non-null only between initPlayer and releasePlayer.
     */
    private var player: ExoPlayer? = null
    @JvmField
    var isDeleteDialogShown = false
    @JvmField
    var deleteDialog: ConfirmDialogFragment? = null
    /**
     * Defaults start the first item at position zero with autoplay, unless they are restored or
     * copied from a released player.
     */
    private var playbackPosition: Long = 0
    private var currentWindow = 0
    private var playWhenReady = true

    companion object {
        /**
         * Shared by all instances and kept beyond the fragment's life; onSaveInstanceState stores
         * the URL and title in encoded form.
         */
        var videoUrl: String = ""
        var videoTitle: String = ""
        var downloadRequestId: Int = 0
        /**
         * Bundle key for the comma-separated state string.
         */
        private const val VIDEO_STATE = "VIDEO_STATE"
    }

    /**
     * Enabled from creation, so every back press on this screen is handled here rather than by the
     * default dispatcher behaviour.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            resetMainActivityFlag()
            findNavController().navigateUp()
        }

    }
}
