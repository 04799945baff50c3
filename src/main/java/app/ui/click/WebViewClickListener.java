/*
 * Handles clicks for two fragments, chosen by type. Type 0 confirms and closes a confirm dialog,
 * and any other value navigates from settings to the web view screen. Both act only on clicks that
 * throttleClick accepts, and a fragment of the wrong class for its type throws ClassCastException.
 */
package app.ui.click;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.video.free.videodownloader.R;

import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import settings.SettingsFragment;

import app.util.ViewUtils;

public final class WebViewClickListener implements View.OnClickListener {

    public final int type;
    public final Fragment fragment;

    public WebViewClickListener(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                ConfirmDialogFragment confirmDialogFragment = (ConfirmDialogFragment) fragment;
                // onConfirm runs before dismiss, and only for clicks that throttleClick accepts.
                if (ViewUtils.throttleClick(view)) {
                    confirmDialogFragment.getDialogData().onConfirm();
                    confirmDialogFragment.dismiss();
                    return;
                }
                return;
            default:
                SettingsFragment settingsFragment = (SettingsFragment) fragment;
                if (ViewUtils.throttleClick(view)) {
                    // Opens the web view destination with no arguments, sliding in from the right
                    // and out to the left, with both reversed on pop.
                    NavHostFragment.findNavController(settingsFragment).navigate(R.id.webViewFragment, null, new NavOptions.Builder()
                            .setEnterAnim(R.anim.slide_in_right).setExitAnim(R.anim.slide_out_left)
                            .setPopEnterAnim(R.anim.slide_in_left).setPopExitAnim(R.anim.slide_out_right)
                            .build());
                    return;
                }
                return;
        }
    }
}
