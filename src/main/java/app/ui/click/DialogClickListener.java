package app.ui.click;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.video.free.videodownloader.R;

import app.util.ViewUtils;

import navigation.TransitionOptions;

import search.ui.SearchFragment;

import shared.Intrinsics;
import shared.NavigationHelper;

/**
 * Shared by two fragments. Type 0 expects a RateDialog and any other value a SearchFragment; a
 * fragment of the wrong class fails at the cast.
 */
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
                Intrinsics.checkNotNullParameter(rateDialog, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // Clicks that throttleClick rejects do nothing.
                if (ViewUtils.throttleClick(view)) {
                    // Zero stars only shows a prompt, and this branch returns without calling n0.
                    // One star shows a thanks message. Two or more stars open the store listing.
                    if (rateDialog.starCount > 0) {
                        rateDialog.listener.onRate();
                        if (rateDialog.starCount > 1) {
                            // The store app link is tried first. If no activity handles it, the
                            // web listing is opened instead. A null context skips the launch
                            // without error.
                            try {
                                Context context = rateDialog.p();
                                if (context != null) {
                                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.video.free.videodownloader")));
                                }
                            } catch (ActivityNotFoundException unused) {
                                Context fallbackContext = rateDialog.p();
                                if (fallbackContext != null) {
                                    fallbackContext.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.video.free.videodownloader")));
                                }
                            }
                        } else {
                            // 0 is Toast.LENGTH_SHORT.
                            Toast.makeText(rateDialog.d0(), rateDialog.y(R.string.thanks_for_your_rating), 0).show();
                        }
                        rateDialog.n0(false, false);
                        return;
                    }
                    Toast.makeText(rateDialog.d0(), rateDialog.y(R.string.please_rate_5_stars), 0).show();
                    return;
                }
                return;
            default:
                SearchFragment searchFragment = (SearchFragment) fragment;
                int i = SearchFragment.START_INDEX;
                Intrinsics.checkNotNullParameter(searchFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // Only clicks that throttleClick accepts navigate.
                if (ViewUtils.throttleClick(view)) {
                    NavigationHelper.findController(searchFragment).navigate(R.id.collectionsFragment, null, new TransitionOptions(false, false, -1, false, false, R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right));
                    return;
                }
                return;
        }
    }
}
