package app.ui.click

import android.content.Intent
import android.view.View
import app.download.MyDownloadFragment
import app.ui.binding.TabLayoutBinding
import app.util.ViewUtils
import com.video.free.videodownloader.R
import com.video.free.videodownloader.ui.main.MainActivity
import settings.SettingsFragment

/**
 * Generic View.OnClickListener.
 *
 * kind = 0  → LinkDialogHolder: cancel dialog
 * kind = 1  → MyDownloadFragment: show delete-confirm dialog
 * else      → SettingsFragment: share app link
 */
class ClickHandler(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Each kind expects a matching target type; a mismatched pair throws
                // ClassCastException here.
                val holder = target as LinkDialogHolder
                holder.dialog?.cancel()
            }

            1 -> {
                val fragment = target as MyDownloadFragment
                // Nothing opens unless throttleClick returns true for this view.
                if (ViewUtils.throttleClick(view)) {
                    val localBinding = fragment.binding as TabLayoutBinding
                    // Page 0 targets cachedDownloads, any other page pendingDownloads; the prompt
                    // shows that list's size.
                    val collections = if (localBinding.viewPager.currentItem == 0) {
                        fragment.sharedViewModel.cachedDownloads
                    } else {
                        fragment.sharedViewModel.pendingDownloads
                    }
                    ConfirmDialogFragment(
                        MyDownloadFragment.DeleteConfirmListener(fragment),
                        "DELETE_COLLECTION_ITEMS_DIALOG",
                        fragment.getString(R.string.remove_2, collections.size),
                    ).also { fragment.confirmDialog = it }
                        .show(fragment.o(), null)
                }
            }

            else -> {
                val fragment = target as SettingsFragment
                val mActivity = fragment.m()
                // Hosts other than MainActivity make this click a no-op.
                if (mActivity is MainActivity) {
                    mActivity.touchEnabled = false
                    // Removing before posting keeps one pendingAction queued, running 1000 ms
                    // after the latest tap.
                    mActivity.mainHandler.removeCallbacks(mActivity.pendingAction)
                    mActivity.mainHandler.postDelayed(mActivity.pendingAction, 1000L)
                    // Any exception while starting the chooser shows share_error instead of
                    // propagating.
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
                        fragment.showMessage(fragment.getString(R.string.share_error))
                    }
                }
            }
        }
    }
}
