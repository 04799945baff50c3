package app.ui.listeners;

import android.view.View;

import app.ui.click.CollectionsBottomSheet;
import app.ui.click.NameInputListener;
import app.ui.click.RenameCollectionDialog;
import app.util.ViewUtils;

/**
 * Type 1 (the only one in use) is the collections sheet's add button: it opens the dialog that
 * names a new collection.
 */
public final class ClickListener implements View.OnClickListener {

    public final int type;

    public final Object instance;

    public ClickListener(Object instance, int type) {
        this.type = type;
        this.instance = instance;
    }

    @Override
    public final void onClick(View it) {
        CollectionsBottomSheet sheet = (CollectionsBottomSheet) instance;
        if (ViewUtils.throttleClick(it)) {
            new RenameCollectionDialog(new NameInputListener(sheet), "CREATE_NEW_COLLECTION", "")
                    .show(sheet.getChildFragmentManager(), null);
        }
    }
}
