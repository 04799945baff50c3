/*
 * Passes a throttled tap on a collection row to the adapter's onCollectionClick function. It hands
 * over the row's current adapter position and the collection.
 */
package app.listener;

import android.view.View;

import com.video.free.videodownloader.data.model.VideoCollection;

import app.util.ViewUtils;
import kotlin.jvm.functions.Function2;

public final class CollectionClickListener implements View.OnClickListener {
    public final CollectionAdapter adapter;
    public final CollectionAdapter.CollectionViewHolder holder;
    public final VideoCollection collection;

    public CollectionClickListener(CollectionAdapter adapter, CollectionAdapter.CollectionViewHolder holder, VideoCollection collection) {
        this.adapter = adapter;
        this.holder = holder;
        this.collection = collection;
    }

    @Override
    public final void onClick(View it) {
        // Taps are ignored unless ViewUtils.throttleClick allows them. An unset onCollectionClick makes the
        // tap a no-op.
        if (ViewUtils.throttleClick(it)) {
            Function2 onCollectionClick = adapter.getOnCollectionClick();
            if (onCollectionClick != null) {
                // Argument order here is position first, then collection, unlike the download
                // listeners, which pass the item first.
                onCollectionClick.invoke(holder.getAdapterPosition(), collection);
            }
        }
    }
}
