package app.ui.listeners;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.media3.ui.c_2;

import app.support.FragmentNavigation;
import app.ui.click.DownloadOptionsSheet;
import app.ui.textinput.ClearTextIconDelegate;
import app.util.ViewUtils;

import com.video.free.videodownloader.ui.main.play_content.PlayContentFragment;

/**
 * The type picks the action, and instance must match the class that case casts to.
 */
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
            case 0:
                c_2.a((c_2) instance);
                break;
            case 1: {
                ClearTextIconDelegate delegate = (ClearTextIconDelegate) instance;
                EditText editText = delegate.editText;
                // With no EditText, nothing happens, not even an icon refresh.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    // The icon is refreshed after clearing, so it reflects the now-empty text.
                    delegate.refreshIconState();
                }
                break;
            }
            case 2:
                ((DownloadOptionsSheet) instance).l0();
                break;
            default: {
                PlayContentFragment fragment = (PlayContentFragment) instance;
                // Clicks rejected by isClickAllowed do nothing.
                if (ViewUtils.isClickAllowed(it)) {
                    // Playback is stopped before the navigation stack is popped.
                    fragment.stopPlayback();
                    FragmentNavigation.findNavController(fragment).navigateUp();
                }
                break;
            }
        }
    }
}
