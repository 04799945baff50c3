package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Base binding for the search screen. It observes no variables.
 */
public abstract class SearchBinding extends ViewDataBinding {
    public final ImageView backImage;
    public final TextView countText;
    public final View dividerView;
    public final ImageView clearImage;
    public final TextView hintText;
    public final EditText searchInput;
    public final RecyclerView resultList;
    public final ConstraintLayout rootLayout;
    public final LottieAnimationView loadingView;
    public final TextView statusText;

    /**
     * The parameters map positionally: imageView is backImage, imageView2 is clearImage, the three
     * texts go to hint, count and status, and view2 is dividerView.
     */
    public SearchBinding(Object obj, View view, ConstraintLayout constraintLayout, EditText editText, ImageView imageView, ImageView imageView2, LottieAnimationView lottieAnimationView, RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3, View view2) {
        super(obj, view, 0);
        this.rootLayout = constraintLayout;
        this.searchInput = editText;
        this.backImage = imageView;
        this.clearImage = imageView2;
        this.loadingView = lottieAnimationView;
        this.resultList = recyclerView;
        this.hintText = textView;
        this.countText = textView2;
        this.statusText = textView3;
        this.dividerView = view2;
    }
}
