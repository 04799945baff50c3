/*
 * Handles a tap on a collection item row. In selection mode it flips the selected flag, updates
 * the check icon and reports selection or deselection to the adapter's listener. Otherwise it logs
 * and forwards a throttled tap to the listener's onItemClick.
 */
package app.listener;

import android.view.View;

import com.video.free.videodownloader.R;
import com.video.free.videodownloader.data.model.CollectionItem;

import logging.AppLogger;
import app.util.ViewUtils;

public final class CollectionItemClickListener implements View.OnClickListener {
    public final CollectionItemAdapter adapter;
    public final CollectionItem item;
    public final CollectionItemAdapter.ItemViewHolder holder;

    public CollectionItemClickListener(CollectionItemAdapter adapter, CollectionItem item, CollectionItemAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        // In select mode a tap only toggles selection and skips the throttleClick check. Otherwise it
        // opens the item.
        if (adapter.selectionMode) {
            item.setSelected(!item.isSelected());
            // The checked or unchecked icon is chosen from the flag after the flip, so the icon
            // always matches the new state.
            holder.binding.ivCheck.setImageResource(item.isSelected() ? R.drawable.checked_icon : R.drawable.uncheck_icon);
            if (item.isSelected()) {
                adapter.getListener().onItemSelected(item);
            } else {
                adapter.getListener().onItemDeselected(item);
            }
        } else {
            // This debug line runs on every non-selection tap, including ones the throttle then
            // drops.
            AppLogger.Companion.debug("jdoe onItemClick");
            if (ViewUtils.throttleClick(it)) {
                adapter.getListener().onItemClick(item);
            }
        }
    }
}
