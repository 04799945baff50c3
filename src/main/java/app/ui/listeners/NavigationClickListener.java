package app.ui.listeners;

import android.view.View;

import androidx.media3.common.p;
import androidx.media3.common.w_2;
import androidx.media3.ui.c_2;

import com.video.free.videodownloader.R;
import com.video.free.videodownloader.ui.main.collections.CollectionsFragment;
import com.video.free.videodownloader.ui.main.collections.NameListener;
import com.video.free.videodownloader.ui.main.play_content.DownloadAction;
import com.video.free.videodownloader.ui.main.play_content.PlayContentFragment;
import com.video.free.videodownloader.ui.main.play_content.PopupDismissListener;
import com.video.free.videodownloader.ui.main.webview.WebViewFragment;

import app.compat.DeviceUtil;
import app.support.FragmentNavigation;
import app.ui.click.ConfirmDialogFragment;
import app.ui.click.RenameCollectionDialog;
import app.util.ViewUtils;

/**
 * Types 0–2 each have their own action. Any other type treats instance as WebViewFragment.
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
            case 0: {
                c_2.a_2 adapter = (c_2.a_2) instance;
                p player = adapter.this$0$.B0;
                // With no player, nothing happens and E stays open.
                if (player != null) {
                    w_2 parameters = player.P();
                    p currentPlayer = adapter.this$0$.B0;
                    int sdkInt = DeviceUtil.SDK_INT;
                    // The new parameters start from the player's current ones, so settings not
                    // changed here are kept.
                    currentPlayer.G(parameters.b().b(1).h(1).a());
                    c_2 controlView = adapter.this$0$;
                    c_2.g_2 settingsAdapter = controlView.z;
                    String string = controlView.getResources().getString(R.string.exo_track_selection_auto);
                    // The auto-selection label goes into slot 1 of e, so e must hold at least two
                    // entries.
                    settingsAdapter.e[1] = string;
                    adapter.this$0$.E.dismiss();
                }
                break;
            }
            case 1: {
                CollectionsFragment fragment = (CollectionsFragment) instance;
                if (ViewUtils.isClickAllowed(it)) {
                    (fragment.nameDialog = new RenameCollectionDialog(new NameListener(fragment),
                            "CREATE_NEW_COLLECTION", "")).t0(fragment.o(), null);
                }
                break;
            }
            case 2: {
                PlayContentFragment fragment = (PlayContentFragment) instance;
                if (ViewUtils.isClickAllowed(it)) {
                    // The flag is set and playback paused before the dialog is created.
                    fragment.isDeleteDialogShown = true;
                    fragment.pausePlayback();
                    (fragment.deleteDialog = new ConfirmDialogFragment(new DownloadAction(fragment),
                            "DELETE_VIDEO", null)).t0(fragment.o(), null);
                    // The dismiss listener is attached after t0, through the stored field. It is
                    // skipped only if that field is null.
                    ConfirmDialogFragment dialog = fragment.deleteDialog;
                    if (dialog != null) {
                        dialog.dismissListener = new PopupDismissListener(fragment);
                    }
                }
                break;
            }
            default: {
                WebViewFragment fragment = (WebViewFragment) instance;
                // Clicks rejected by isClickAllowed do not navigate.
                if (ViewUtils.isClickAllowed(it)) {
                    FragmentNavigation.findNavController(fragment).navigateUp();
                }
                break;
            }
        }
    }
}
