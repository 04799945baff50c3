package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.media3.common.p;
import androidx.media3.common.w_2;
import androidx.media3.ui.c_2;

import com.video.free.videodownloader.R;
import com.video.free.videodownloader.data.model.CollectionItem;
import com.video.free.videodownloader.data.model.VideoCollection;
import com.video.free.videodownloader.ui.main.detail_collection.DetailCollectionFragment;

import java.util.ArrayList;
import java.util.Objects;

import app.listener.CollectionItemAdapter;
import app.ui.binding.BottomSheetFunctionsBinding;
import app.ui.click.FunctionsBottomSheet;
import app.ui.widget.NavCellView;
import app.util.ViewUtils;

/**
 * The type picks the action, and instance must match the class that case casts to.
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
            case 0: {
                c_2.i_2 adapter = (c_2.i_2) instance;
                p player = adapter.this$0$.B0;
                // With no player, nothing happens and E stays open.
                if (player != null) {
                    w_2 parameters = player.P();
                    adapter.this$0$.B0.G(parameters.b().b(3).e().a());
                    adapter.this$0$.E.dismiss();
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
                        String url = ((CollectionItem) item).getUrl();
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        BottomSheetFunctionsBinding binding = sheet.binding;
                        CharSequence text = binding.openAppText.getText();
                        // open the link in the matching app when it is known
                        String packageName;
                        // The target package is chosen by comparing the button's visible text with
                        // string resources. The text must therefore exactly match one of these
                        // strings.
                        if (Objects.equals(text, sheet.y(R.string.open_on_tiktok))) {
                            packageName = "com.ss.android.ugc.trill";
                        } else if (Objects.equals(text, sheet.y(R.string.open_on_facebook))) {
                            packageName = "com.facebook.katana";
                        } else if (Objects.equals(text, sheet.y(R.string.open_on_instagram))) {
                            packageName = "com.instagram.android";
                        } else {
                            packageName = "";
                        }
                        // If no label matches, no package is set and the intent goes to any app
                        // that handles it.
                        if (packageName.length() > 0) {
                            intent.setPackage(packageName);
                        }
                        try {
                            // Any exception from k0 is caught and shown as the no-app message.
                            sheet.k0(intent);
                        } catch (Exception e) {
                            String message = sheet.y(R.string.no_app_found_to_open_this_video);
                            sheet.showMessage(message);
                        }
                    } else if (item instanceof VideoCollection) {
                        // After an accepted click, l0 runs for every item type.
                        sheet.listener.onCollectionAction();
                    }
                    sheet.l0();
                }
                break;
            }
            default: {
                DetailCollectionFragment fragment = (DetailCollectionFragment) instance;
                ArrayList<CollectionItem> selected = fragment.selectedItems.d();
                // The action is select-all unless every item is already selected; a null selection
                // also means select-all. The result is stored in isAllSelected as well.
                boolean selectAll = fragment.isAllSelected =
                        !(selected != null && selected.size() == fragment.items.size());
                CollectionItemAdapter adapter = fragment.adapter;
                if (selectAll) {
                    int size = adapter.f.f.size();
                    for (int i = 0; i < size; i++) {
                        // Only items whose state actually changes are flipped and passed to g.
                        if (!adapter.f.f.get(i).isSelected()) {
                            adapter.f.f.get(i).setSelected(true);
                            adapter.g(i, adapter.f.f.get(i).isSelected());
                        }
                    }
                } else {
                    int size = adapter.f.f.size();
                    for (int i = 0; i < size; i++) {
                        if (adapter.f.f.get(i).isSelected()) {
                            adapter.f.f.get(i).setSelected(false);
                            adapter.g(i, adapter.f.f.get(i).isSelected());
                        }
                    }
                }
                // A copy is posted, so later changes to fragment.items leave the posted list
                // unchanged.
                ArrayList<CollectionItem> allItems = new ArrayList<>();
                allItems.addAll(fragment.items);
                // The posted list is either empty or every item, matching the toggle.
                fragment.selectedItems.i(!fragment.isAllSelected ? new ArrayList<>() : allItems);
                break;
            }
        }
    }
}
