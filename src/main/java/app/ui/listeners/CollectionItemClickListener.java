/*
 * Handles two click sources chosen by the type code. For type 2 it reads the item held by a
 * functions sheet and acts on it. A downloaded collection item is played and any other collection
 * item is handed to the callback's download. A collection gets a delete confirmation, and a failed
 * download goes to the callback's select. For other types it opens a functions sheet for the
 * collection screen's current collection. Both paths do nothing unless ViewUtils.throttleClick
 * accepts the clicked view.
 */
package app.ui.listeners;

import android.view.View;

import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.video.free.videodownloader.R;
import com.video.free.videodownloader.data.model.CollectionItem;
import com.video.free.videodownloader.data.model.Download;
import com.video.free.videodownloader.data.model.VideoCollection;
import com.video.free.videodownloader.ui.main.detail_collection.DetailCollectionFragment;
import com.video.free.videodownloader.ui.main.play_content.PlayContentFragment;

import java.util.Objects;

import app.ui.click.ConfirmDialogFragment;
import app.ui.click.DeleteCollectionAction;
import app.ui.click.FunctionsBottomSheet;
import app.util.ViewUtils;

/**
 * The type picks the action, and instance must match the class that case casts to: 2 is the
 * functions sheet's first row, any other type the collection screen's "more" button.
 */
public final class CollectionItemClickListener implements View.OnClickListener {

    public final int type;

    public final Object instance;

    public CollectionItemClickListener(Object instance, int type) {
        this.type = type;
        this.instance = instance;
    }

    @Override
    public final void onClick(View it) {
        switch (type) {
            case 2: {
                FunctionsBottomSheet<?> sheet = (FunctionsBottomSheet<?>) instance;
                if (ViewUtils.throttleClick(it)) {
                    Object item = sheet.getItem();
                    if (item instanceof CollectionItem) {
                        // Objects.equals lets a null state through without an exception, and any
                        // state other than "DOWNLOADED", null included, falls to the download
                        // callback.
                        if (Objects.equals(((CollectionItem) item).getVideoState(), "DOWNLOADED")) {
                            // The saved file location and title are set on the play screen's
                            // companion before navigate is called, so they are in place when that
                            // destination opens.
                            PlayContentFragment.Companion.setVideoUrl(((CollectionItem) item).getLastUriFileSaved());
                            PlayContentFragment.Companion.setVideoTitle(((CollectionItem) item).getVideoTitle());
                            // New screen slides in from the right and the old one out to the left;
                            // going back reverses both.
                            NavHostFragment.findNavController(sheet)
                                    .navigate(R.id.playContentFragment, null, new NavOptions.Builder()
                                            .setEnterAnim(R.anim.slide_in_right).setExitAnim(R.anim.slide_out_left)
                                            .setPopEnterAnim(R.anim.slide_in_left).setPopExitAnim(R.anim.slide_out_right)
                                            .build());
                        } else {
                            sheet.getCallback().onDownload();
                        }
                    } else if (item instanceof VideoCollection) {
                        VideoCollection collection = (VideoCollection) item;
                        // The confirmation goes on the sheet's parent fragment manager, not the
                        // sheet's own, so it is not a child of the sheet that is dismissed a few
                        // lines below.
                        new ConfirmDialogFragment(new DeleteCollectionAction(sheet, collection),
                                "DELETE_COLLECTION_DIALOG", null).show(sheet.getParentFragmentManager(), null);
                    } else if (item instanceof Download
                            && Objects.equals(((Download) item).getVideoState(), "DOWNLOAD_ERROR")) {
                        // A download in any state other than "DOWNLOAD_ERROR" reaches no callback;
                        // the sheet just closes.
                        sheet.getCallback().onSelect();
                    }
                    // After an accepted click, the sheet closes for every item type, including one
                    // that matched no branch.
                    sheet.dismiss();
                }
                break;
            }
            default: {
                DetailCollectionFragment fragment = (DetailCollectionFragment) instance;
                if (ViewUtils.throttleClick(it)) {
                    VideoCollection collection = fragment.collection;
                    // With no collection loaded the click is accepted by the throttle but does
                    // nothing.
                    if (collection != null) {
                        // The count is refreshed from the loaded items just before the sheet is
                        // built (5 items gives 5), and the new sheet is kept in functionsSheet.
                        collection.setItemsCount(fragment.items.size());
                        (fragment.functionsSheet = new FunctionsBottomSheet<>(fragment.mainViewModel, collection,
                                fragment.functionsListener)).show(fragment.getChildFragmentManager(), null);
                    }
                }
                break;
            }
        }
    }
}
