/*
 * Wraps the item_list layout without data binding. inflate builds the view tree, and bind finds
 * the add-collection image, collections list, empty-state text and bottom view by id. getRoot
 * returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.video.free.videodownloader.R;

public final class ItemListBinding {
    public final ConstraintLayout rootLayout;
    public final View bottomView;
    public final ImageView ivAddCollection;
    public final RecyclerView rvCollections;
    public final TextView tvNoData;

    public ItemListBinding(ConstraintLayout rootLayout, ImageView ivAddCollection, RecyclerView rvCollections, TextView tvNoData, View bottomView) {
        this.rootLayout = rootLayout;
        this.ivAddCollection = ivAddCollection;
        this.rvCollections = rvCollections;
        this.tvNoData = tvNoData;
        this.bottomView = bottomView;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static ItemListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the view afterwards, so the inflated layout
        // itself is returned rather than the parent. parent must be non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.item_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * root must be a ConstraintLayout or the cast throws.
     */
    public static ItemListBinding bind(View root) {
        return new ItemListBinding((ConstraintLayout) root, root.findViewById(R.id.iv_add_collection), root.findViewById(R.id.rv_collections), root.findViewById(R.id.tv_no_data), root.findViewById(R.id.view_bottom));
    }
}
