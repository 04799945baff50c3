package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Plain view holder, not a ViewDataBinding. The constructor takes the root, image, list and text,
 * with the bottom view last.
 */
public final class ItemListBinding {
    public final ConstraintLayout rootLayout;
    public final View bottomView;
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final TextView textView;

    public ItemListBinding(ConstraintLayout constraintLayout, ImageView imageView2, RecyclerView recyclerView2, TextView textView2, View view) {
        this.rootLayout = constraintLayout;
        this.imageView = imageView2;
        this.recyclerView = recyclerView2;
        this.textView = textView2;
        this.bottomView = view;
    }
}
