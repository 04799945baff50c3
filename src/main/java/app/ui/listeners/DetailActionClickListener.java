/*
 * Type 2 handles the functions sheet's second row. For a collection item it opens the item's URL
 * in a viewer, pinned to a known app when the row text matches one, and for a collection it calls
 * the sheet's select callback. Other types toggle select-all on the collection screen. That path
 * flips each listed item, refreshes only the rows that changed and posts the new selection.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.video.free.videodownloader.R;
import com.video.free.videodownloader.data.model.CollectionItem;
import com.video.free.videodownloader.data.model.VideoCollection;
import com.video.free.videodownloader.ui.main.detail_collection.DetailCollectionFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.listener.CollectionItemAdapter;
import app.ui.binding.BottomSheetFunctionsBinding;
import app.ui.click.FunctionsBottomSheet;
import app.util.ViewUtils;

/**
 * The type picks the action, and instance must match the class that case casts to: 2 is the
 * functions sheet's second row, any other type the collection screen's select-all button.
 */
public final class DetailActionClickListener implements View.OnClickListener {

    public final int type;

    public final Object instance;

    public DetailActionClickListener(Object instance, int type) {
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
                        String url = ((CollectionItem) item).getUrl();
                        // Uri.parse does not check the URL, so a malformed one only fails when
                        // startActivity runs.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        BottomSheetFunctionsBinding binding = sheet.binding;
                        CharSequence text = binding.tvFunction2.getText();
                        // open the link in the matching app when it is known
                        String packageName;
                        // The target app is chosen by comparing the row's shown text with these
                        // string resources. Text that matches none leaves the intent without a
                        // package, so any app that handles the URL may open it.
                        if (Objects.equals(text, sheet.getString(R.string.open_on_tiktok))) {
                            packageName = "com.ss.android.ugc.trill";
                        } else if (Objects.equals(text, sheet.getString(R.string.open_on_facebook))) {
                            packageName = "com.facebook.katana";
                        } else if (Objects.equals(text, sheet.getString(R.string.open_on_instagram))) {
                            packageName = "com.instagram.android";
                        } else {
                            packageName = "";
                        }
                        if (packageName.length() > 0) {
                            intent.setPackage(packageName);
                        }
                        try {
                            // Any exception from startActivity is caught and shown as the no-app
                            // message.
                            sheet.startActivity(intent);
                        } catch (Exception e) {
                            String message = sheet.getString(R.string.no_app_found_to_open_this_video);
                            sheet.showToast(message);
                        }
                    } else if (item instanceof VideoCollection) {
                        // After an accepted click, the sheet closes for every item type.
                        sheet.getCallback().onSelect();
                    }
                    sheet.dismiss();
                }
                break;
            }
            default: {
                DetailCollectionFragment fragment = (DetailCollectionFragment) instance;
                // A null selection counts as not all selected.
                ArrayList<CollectionItem> selected = fragment.selectedItems.getValue();
                // Select-all runs unless every item is already selected: 3 of 5 selected selects
                // all, 5 of 5 clears all. With no items both sizes are 0, so it clears and posts
                // an empty list.
                boolean selectAll = fragment.isAllSelected =
                        !(selected != null && selected.size() == fragment.items.size());
                CollectionItemAdapter adapter = fragment.adapter;
                if (selectAll) {
                    // Items are changed in place in the adapter's current list, and each changed
                    // row is refreshed with its new selected value as the payload.
                    List<CollectionItem> currentList = adapter.getDiffer().getCurrentList();
                    int size = currentList.size();
                    for (int i = 0; i < size; i++) {
                        // Only items whose state actually changes are flipped and refreshed.
                        if (!currentList.get(i).isSelected()) {
                            currentList.get(i).setSelected(true);
                            adapter.notifyItemChanged(i, currentList.get(i).isSelected());
                        }
                    }
                } else {
                    List<CollectionItem> currentList = adapter.getDiffer().getCurrentList();
                    int size = currentList.size();
                    for (int i = 0; i < size; i++) {
                        if (currentList.get(i).isSelected()) {
                            currentList.get(i).setSelected(false);
                            adapter.notifyItemChanged(i, currentList.get(i).isSelected());
                        }
                    }
                }
                // A copy of the items is posted, not the items list itself.
                ArrayList<CollectionItem> allItems = new ArrayList<>();
                allItems.addAll(fragment.items);
                // postValue delivers later on the main thread, so observers see the new selection
                // after this click returns.
                fragment.selectedItems.postValue(!fragment.isAllSelected ? new ArrayList<>() : allItems);
                break;
            }
        }
    }
}
