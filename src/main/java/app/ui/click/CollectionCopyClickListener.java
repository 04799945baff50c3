/*
 * Handles clicks for two fragments, chosen by type. Type 0 copies the URL of the functions sheet's
 * item to the clipboard and closes the sheet, and any other value leaves selection mode in the
 * collection detail screen. The fragment is cast to the class its type expects, so a mismatched
 * pair throws ClassCastException.
 */
package app.ui.click;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.video.free.videodownloader.R;
import com.video.free.videodownloader.data.model.CollectionItem;
import com.video.free.videodownloader.ui.main.detail_collection.DetailCollectionFragment;

import java.util.ArrayList;

import app.listener.CollectionItemAdapter;

import app.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CollectionCopyClickListener implements View.OnClickListener {

    public final int type;
    public final Fragment fragment;

    public CollectionCopyClickListener(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                FunctionsBottomSheet functionsBottomSheet = (FunctionsBottomSheet) fragment;
                if (ViewUtils.throttleClick(view)) {
                    Object item = functionsBottomSheet.getItem();
                    // Only a CollectionItem is copied and confirmed. Any other item goes straight
                    // to dismiss, which is called in both cases.
                    if (item instanceof CollectionItem) {
                        String originalUrl = ((CollectionItem) item).getUrl();
                        // The clip is set only when the clipboard service is found, but the copied
                        // toast shows either way.
                        ClipboardManager clipboard = (ClipboardManager) functionsBottomSheet.requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("label", originalUrl);
                        if (clipboard != null) {
                            clipboard.setPrimaryClip(clip);
                        }
                        String message = functionsBottomSheet.getString(R.string.copied);
                        functionsBottomSheet.showToast(message);
                    }
                    functionsBottomSheet.dismiss();
                    return;
                }
                return;
            default:
                DetailCollectionFragment detailCollectionFragment = (DetailCollectionFragment) fragment;
                // Leaving selection mode turns it off in the adapter, posts an empty list of
                // selected items, and then turns it off on the fragment; no throttle applies here.
                CollectionItemAdapter collectionItemAdapter = detailCollectionFragment.adapter;
                if (collectionItemAdapter != null) {
                    collectionItemAdapter.setSelectionMode(false);
                    detailCollectionFragment.selectedItems.postValue(new ArrayList<>());
                    detailCollectionFragment.setSelectionMode(false);
                    return;
                }
                // With a null adapter nothing is changed, and the call throws
                // UninitializedPropertyAccessException.
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
        }
    }
}
