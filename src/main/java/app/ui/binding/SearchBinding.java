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
     * The parameters map positionally: the two images go to ivClearOrPaste and clearImage, and the
     * three texts to hintText, tvRecent and statusText.
     */
    public SearchBinding(Object bindingComponent, View root, ConstraintLayout clFinding, EditText edtUrl, ImageView ivClearOrPaste, ImageView clearImage, LottieAnimationView lavLoading, RecyclerView resultList, TextView hintText, TextView tvRecent, TextView statusText, View dividerView) {
        super(bindingComponent, root, 0);
        this.clFinding = clFinding;
        this.edtUrl = edtUrl;
        this.ivClearOrPaste = ivClearOrPaste;
        this.clearImage = clearImage;
        this.lavLoading = lavLoading;
        this.resultList = resultList;
        this.hintText = hintText;
        this.tvRecent = tvRecent;
        this.statusText = statusText;
        this.dividerView = dividerView;
    }
}
