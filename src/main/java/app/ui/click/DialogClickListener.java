/*
 * Handles clicks for two fragments, chosen by type. Type 0 submits a star rating from the rate
 * dialog, and any other value navigates from the search screen to the collections screen. Both act
 * only on clicks that throttleClick accepts, and the fragment is cast to the class its type
 * expects, so a mismatched pair throws ClassCastException.
 */
package app.ui.click;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.video.free.videodownloader.R;

import app.util.ViewUtils;

import search.ui.SearchFragment;

public final class DialogClickListener implements View.OnClickListener {

    public final int type;
    public final Fragment fragment;

    public DialogClickListener(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                RateDialog rateDialog = (RateDialog) fragment;
                if (ViewUtils.throttleClick(view)) {
                    // Zero stars only shows a prompt, and this branch returns without dismissing.
                    // One star shows a thanks message. Two or more stars open the store listing.
                    if (rateDialog.starCount > 0) {
                        // onConfirm runs for any rating of one star or more, before the store is
                        // opened or the thanks toast is shown.
                        rateDialog.listener.onConfirm();
                        if (rateDialog.starCount > 1) {
                            try {
                                // The store is first opened through the market scheme; if no
                                // activity handles it, the web page of the same listing opens
                                // instead. A null context skips the launch without error, and the
                                // dialog still closes.
                                Context context = rateDialog.getContext();
                                if (context != null) {
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.video.free.videodownloader")));
                                }
                            } catch (ActivityNotFoundException unused) {
                                Context fallbackContext = rateDialog.getContext();
                                if (fallbackContext != null) {
                                    fallbackContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.video.free.videodownloader")));
                                }
                            }
                        } else {
                            Toast.makeText(rateDialog.requireContext(), rateDialog.getString(R.string.thanks_for_your_rating), Toast.LENGTH_SHORT).show();
                        }
                        rateDialog.dismiss();
                        return;
                    }
                    // onConfirm is not called for zero stars.
                    Toast.makeText(rateDialog.requireContext(), rateDialog.getString(R.string.please_rate_5_stars), Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            default:
                SearchFragment searchFragment = (SearchFragment) fragment;
                if (ViewUtils.throttleClick(view)) {
                    // Navigates to the collections destination, sliding in from the right on entry
                    // and from the left when popped back.
                    NavHostFragment.findNavController(searchFragment).navigate(R.id.collectionsFragment, null, new NavOptions.Builder()
                            .setEnterAnim(R.anim.slide_in_right).setExitAnim(R.anim.slide_out_left)
                            .setPopEnterAnim(R.anim.slide_in_left).setPopExitAnim(R.anim.slide_out_right)
                            .build());
                    return;
                }
                return;
        }
    }
}
