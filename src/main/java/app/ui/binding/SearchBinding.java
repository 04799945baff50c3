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
    public final ImageView ivClearOrPaste;
    public final TextView tvRecent;
    public final View dividerView;
    public final ImageView clearImage;
    public final TextView hintText;
    public final EditText edtUrl;
    public final RecyclerView resultList;
    public final ConstraintLayout clFinding;
    public final LottieAnimationView lavLoading;
    public final TextView statusText;

    /**
     * The parameters map positionally: imageView is ivClearOrPaste, imageView2 is clearImage, the
     * three texts go to hintText, tvRecent and statusText, and view2 is dividerView.
     */
    public SearchBinding(Object obj, View view, ConstraintLayout constraintLayout, EditText editText, ImageView imageView, ImageView imageView2, LottieAnimationView lottieAnimationView, RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3, View view2) {
        super(obj, view, 0);
        this.clFinding = constraintLayout;
        this.edtUrl = editText;
        this.ivClearOrPaste = imageView;
        this.clearImage = imageView2;
        this.lavLoading = lottieAnimationView;
        this.resultList = recyclerView;
        this.hintText = textView;
        this.tvRecent = textView2;
        this.statusText = textView3;
        this.dividerView = view2;
    }
}
