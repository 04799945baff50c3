package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Plain holder for a collection card: four preview images and the name. The dividers are looked
 * up by the caller but kept by no field.
 */
public final class ItemCollectionBinding {
    public final ConstraintLayout rootView;
    public final ShapeableImageView imageItem1;
    public final ShapeableImageView imageItem2;
    public final ShapeableImageView imageItem3;
    public final ShapeableImageView imageItem4;
    public final TextView tvCollectionName;

    public ItemCollectionBinding(ConstraintLayout rootView
        , ShapeableImageView imageItem1
        , ShapeableImageView imageItem2
        , ShapeableImageView imageItem3
        , ShapeableImageView imageItem4
        , TextView tvCollectionName
        , View viewDividerHorizontal
        , View viewDividerVertical
    ) {
        this.rootView = rootView;
        this.imageItem1 = imageItem1;
        this.imageItem2 = imageItem2;
        this.imageItem3 = imageItem3;
        this.imageItem4 = imageItem4;
        this.tvCollectionName = tvCollectionName;
    }

}
