package app.ui.click;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.video.free.videodownloader.R;

import navigation.TransitionOptions;

import settings.SettingsFragment;

import shared.Intrinsics;
import shared.NavigationHelper;

import app.util.ViewUtils;

/**
 * Type 0 expects the confirm dialog and any other value the settings fragment. A mismatched
 * fragment fails at the cast.
 */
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
                Intrinsics.checkNotNullParameter(confirmDialogFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // onConfirm runs before n0, and only for clicks that throttleClick accepts.
                if (ViewUtils.throttleClick(view)) {
                    confirmDialogFragment.dialogData.onConfirm();
                    confirmDialogFragment.n0(false, false);
                    return;
                }
                return;
            default:
                SettingsFragment settingsFragment = (SettingsFragment) fragment;
                int i = SettingsFragment.STATE;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // Only accepted clicks navigate, with the same slide transitions the search screen
                // uses.
                if (ViewUtils.throttleClick(view)) {
                    NavigationHelper.findController(settingsFragment).navigate(R.id.webViewFragment, null, new TransitionOptions(false, false, -1, false, false, R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right));
                    return;
                }
                return;
        }
    }
}
