/*
 * Type 1 opens a naming dialog to create a new collection. Type 2 pauses playback and asks to
 * confirm deleting the video. Any other type navigates up from the web view. Every case acts only
 * when throttleClick accepts the click.
 */
package app.ui.listeners;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.video.free.videodownloader.R;
import com.video.free.videodownloader.ui.main.collections.CollectionsFragment;
import com.video.free.videodownloader.ui.main.collections.NameListener;
import com.video.free.videodownloader.ui.main.play_content.PlayContentFragment.DownloadAction;
import com.video.free.videodownloader.ui.main.play_content.PlayContentFragment;
import com.video.free.videodownloader.ui.main.play_content.PlayContentFragment.PopupDismissListener;
import com.video.free.videodownloader.ui.main.webview.WebViewFragment;

import app.ui.click.ConfirmDialogFragment;
import app.ui.click.RenameCollectionDialog;
import app.util.ViewUtils;

/**
 * Types 1 and 2 each have their own action. Any other type treats instance as WebViewFragment.
 */
public final class NavigationClickListener implements View.OnClickListener {

    public final int type;

    public final Object instance;

    public NavigationClickListener(Object instance, int type) {
        this.type = type;
        this.instance = instance;
    }

    @Override
    public final void onClick(View it) {
        switch (type) {
            case 1: {
                CollectionsFragment fragment = (CollectionsFragment) instance;
                // The dialog is kept in the fragment's nameDialog and opens in
                // "CREATE_NEW_COLLECTION" mode with empty starting text.
                if (ViewUtils.throttleClick(it)) {
                    (fragment.nameDialog = new RenameCollectionDialog(new NameListener(fragment),
                            "CREATE_NEW_COLLECTION", "")).show(fragment.getChildFragmentManager(), null);
                }
                break;
            }
            case 2: {
                PlayContentFragment fragment = (PlayContentFragment) instance;
                if (ViewUtils.throttleClick(it)) {
                    // The flag is set and playback paused before the dialog is shown, so the video
                    // is already stopped while the confirmation is up.
                    fragment.isDeleteDialogShown = true;
                    fragment.pausePlayback();
                    (fragment.deleteDialog = new ConfirmDialogFragment(new DownloadAction(fragment),
                            "DELETE_VIDEO", null)).show(fragment.getChildFragmentManager(), null);
                    // The dismiss listener is attached after show, through the stored field. It is
                    // skipped only if that field is null.
                    ConfirmDialogFragment dialog = fragment.deleteDialog;
                    if (dialog != null) {
                        // The dismiss listener gets the play fragment itself.
                        dialog.setDismissListener(new PopupDismissListener(fragment));
                    }
                }
                break;
            }
            default: {
                WebViewFragment fragment = (WebViewFragment) instance;
                // Clicks rejected by throttleClick do not navigate.
                if (ViewUtils.throttleClick(it)) {
                    NavHostFragment.findNavController(fragment).navigateUp();
                }
                break;
            }
        }
    }
}
