package app.ui.listeners;

import android.view.View;

import androidx.media3.ui.c_2;

import com.video.free.videodownloader.R;
import com.video.free.videodownloader.data.model.CollectionItem;
import com.video.free.videodownloader.data.model.Download;
import com.video.free.videodownloader.data.model.VideoCollection;
import com.video.free.videodownloader.ui.main.detail_collection.DetailCollectionFragment;
import com.video.free.videodownloader.ui.main.play_content.PlayContentFragment;

import java.util.Objects;

import app.navigation.NavigationOptions;
import app.support.FragmentNavigation;
import app.ui.click.ConfirmDialogFragment;
import app.ui.click.DeleteCollectionAction;
import app.ui.click.FunctionsBottomSheet;
import app.ui.widget.NavCellView;
import app.util.ViewUtils;

/**
 * The type picks the action, and instance must match the class that case casts to.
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
            case 0: {
                c_2.f_2 viewHolder = (c_2.f_2) instance;
                c_2 controlView = viewHolder.this$0;
                int position = viewHolder.f();
                // Position 0 opens A and position 1 opens C, both anchored at T. Any other
                // position only dismisses E.
                if (position == 0) {
                    c_2.d_2 speedAdapter = controlView.A;
                    View settingsButton = controlView.T;
                    // T must be non-null here, or this throws NullPointerException.
                    Objects.requireNonNull(settingsButton);
                    controlView.f(speedAdapter, settingsButton);
                } else if (position == 1) {
                    c_2.a_2 audioAdapter = controlView.C;
                    View settingsButton = controlView.T;
                    Objects.requireNonNull(settingsButton);
                    controlView.f(audioAdapter, settingsButton);
                } else {
                    controlView.E.dismiss();
                }
                break;
            }
            case 1:
                ((NavCellView) instance).clickAction.invoke();
                break;
            case 2: {
                FunctionsBottomSheet<?> sheet = (FunctionsBottomSheet<?>) instance;
                if (ViewUtils.isClickAllowed(it)) {
                    Object item = sheet.item;
                    if (item instanceof CollectionItem) {
                        if (Objects.equals(((CollectionItem) item).getVideoState(), "DOWNLOADED")) {
                            // The uri and title go into static fields, and navigate passes a null
                            // bundle. The target fragment therefore has only these fields to read
                            // them from.
                            PlayContentFragment.currentVideoUri = ((CollectionItem) sheet.item).getLastUriFileSaved();
                            PlayContentFragment.currentVideoTitle = ((CollectionItem) sheet.item).getVideoTitle();
                            FragmentNavigation.findNavController(sheet)
                                    .navigate(R.id.playContentFragment, null,
                                            new NavigationOptions(false, false, -1, false, false,
                                                    R.anim.slide_in_right, R.anim.slide_out_left,
                                                    R.anim.slide_in_left, R.anim.slide_out_right));
                        } else {
                            // Any state other than "DOWNLOADED" is handed to the listener as a
                            // download request.
                            sheet.listener.onDownloadItem((CollectionItem) sheet.item);
                        }
                    } else if (item instanceof VideoCollection) {
                        VideoCollection collection = (VideoCollection) item;
                        new ConfirmDialogFragment(new DeleteCollectionAction(sheet, collection),
                                "DELETE_COLLECTION_DIALOG", null).t0(sheet.u(), null);
                    } else if (item instanceof Download
                            && Objects.equals(((Download) item).getVideoState(), "DOWNLOAD_ERROR")) {
                        sheet.listener.onRetryDownload();
                    }
                    // After an accepted click, l0 runs for every item type, including one that
                    // matched no branch.
                    sheet.l0();
                }
                break;
            }
            default: {
                DetailCollectionFragment fragment = (DetailCollectionFragment) instance;
                if (ViewUtils.isClickAllowed(it)) {
                    VideoCollection collection = fragment.collection;
                    // With a null collection, nothing is shown.
                    if (collection != null) {
                        // The count is refreshed from the current list before the sheet is built,
                        // so the sheet sees the current size.
                        collection.setItemsCount(fragment.items.size());
                        (fragment.functionsSheet = new FunctionsBottomSheet<>(fragment.q0(), collection,
                                fragment.functionsListener)).t0(fragment.o(), null);
                    }
                }
                break;
            }
        }
    }
}
