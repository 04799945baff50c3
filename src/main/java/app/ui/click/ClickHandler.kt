/*
 * Dispatches a click by kind to one of four actions, casting target to the type that kind expects,
 * so a mismatched target throws ClassCastException only when clicked. Kind 0 cancels a held
 * dialog, 1 opens a delete confirmation, 3 clears or fills the URL box, and any other value,
 * including 2, shares the app.
 */
package app.ui.click

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import app.download.MyDownloadFragment
import app.util.ViewUtils
import com.video.free.videodownloader.R
import com.video.free.videodownloader.ui.main.MainActivity
import search.ui.SearchFragment
import settings.SettingsFragment

/**
 * Generic View.OnClickListener.
 *
 * kind = 0  → LinkDialogHolder: cancel dialog
 * kind = 1  → MyDownloadFragment: show delete-confirm dialog
 * kind = 3  → SearchFragment: clear the link box, or paste the clipboard into an empty one
 * else      → SettingsFragment: share app link
 */
class ClickHandler(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val holder = target as LinkDialogHolder
                holder.dialog?.cancel()
            }

            1 -> {
                val fragment = target as MyDownloadFragment
                if (ViewUtils.throttleClick(view)) {
                    val localBinding = fragment.binding
                    // Page 0 targets selectedVideos, any other page selectedAudios; the prompt
                    // shows that list's size.
                    val selectedDownloads = if (localBinding.viewPager.currentItem == 0) {
                        fragment.mainViewModel.selectedVideos
                    } else {
                        fragment.mainViewModel.selectedAudios
                    }
                    // The new dialog is stored in fragment.confirmDialog before it is shown, which
                    // gives the fragment a reference to it.
                    ConfirmDialogFragment(
                        MyDownloadFragment.DeleteConfirmListener(fragment),
                        "DELETE_COLLECTION_ITEMS_DIALOG",
                        fragment.getString(R.string.remove_2, selectedDownloads.size),
                    ).also { fragment.confirmDialog = it }
                        .show(fragment.childFragmentManager, null)
                }
            }

            3 -> {
                val fragment = target as SearchFragment
                val edtUrl = fragment.binding.edtUrl
                // One button toggles: a non-empty box is cleared, and only an empty box is filled
                // from the clipboard.
                if (edtUrl.text.isNotEmpty()) {
                    edtUrl.setText("")
                } else {
                    val clipboard =
                        fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // Only the first clip item is used; with no clip, or an item without text, the
                    // box stays empty.
                    val text = clipboard.primaryClip?.getItemAt(0)?.text
                    if (text != null) {
                        edtUrl.setText(text)
                        // Places the cursor after the pasted text.
                        edtUrl.setSelection(edtUrl.text.length)
                    }
                }
            }

            else -> {
                val fragment = target as SettingsFragment
                val mActivity = fragment.activity
                // Nothing happens unless the host activity is MainActivity.
                if (mActivity is MainActivity) {
                    // Touch is disabled and pendingAction is rescheduled 1000 ms later; removing
                    // the earlier post first leaves a single pending run after repeated taps.
                    mActivity.touchEnabled = false
                    mActivity.mainHandler.removeCallbacks(mActivity.pendingAction)
                    mActivity.mainHandler.postDelayed(mActivity.pendingAction, 1000L)
                    try {
                        val sendIntent = Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.app_name))
                            putExtra(
                                Intent.EXTRA_TEXT,
                                "https://play.google.com/store/apps/details?id=com.video.free.videodownloader\n\n"
                            )
                        }
                        fragment.startActivity(Intent.createChooser(sendIntent, fragment.getString(R.string.choose_one)))
                    } catch (e: Exception) {
                        fragment.showToast(fragment.getString(R.string.share_error))
                    }
                }
            }
        }
    }
}
