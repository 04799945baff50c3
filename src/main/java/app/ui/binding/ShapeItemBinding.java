/*
 * A plain holder rather than a ViewDataBinding: it keeps a root ConstraintLayout, a check
 * ImageView, a ShapeableImageView and a state ImageView exactly as the caller passes them, with no
 * id lookup, tags or rebind state.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeItemBinding
     {
    public final ImageView ivCheck;
    public final ConstraintLayout rootView;
    public final ShapeableImageView shapeImageView;
    public final ImageView ivVideoState;

    public ShapeItemBinding(ConstraintLayout rootView
        , ImageView ivCheck
        , ShapeableImageView shapeImageView
        , ImageView ivVideoState
    ) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.shapeImageView = shapeImageView;
        this.ivVideoState = ivVideoState;
    }

}
