/*
 * Dismisses the download options sheet for type 2. For any other type it stops playback on the
 * play screen and navigates up, but only when throttleClick accepts the click.
 */
package app.ui.listeners;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.ui.click.DownloadOptionsSheet;
import app.util.ViewUtils;

import com.video.free.videodownloader.ui.main.play_content.PlayContentFragment;

public final class ContentClickListener implements View.OnClickListener {

    public final int type;

    public final Object instance;

    public ContentClickListener(Object instance, int type) {
        this.type = type;
        this.instance = instance;
    }

    @Override
    public final void onClick(View it) {
        switch (type) {
            // This case has no throttle check, so every click dismisses.
            case 2:
                ((DownloadOptionsSheet) instance).dismiss();
                break;
            default: {
                PlayContentFragment fragment = (PlayContentFragment) instance;
                // Clicks rejected by throttleClick do nothing.
                if (ViewUtils.throttleClick(it)) {
                    // Playback is stopped before leaving, so it does not keep running once the
                    // screen is popped.
                    fragment.stopPlayback();
                    NavHostFragment.findNavController(fragment).navigateUp();
                }
                break;
            }
        }
    }
}
