/*
 * Abstract data-binding base for a search screen that stores ten views from a subclass. These are
 * the URL field, the clear-or-paste and collection images, the video list, the finding panel with
 * its Lottie loader and stop text, and the find-video and recent texts. Nothing is bound here, and
 * the 0 passed up means no observable fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class SearchBinding extends ViewDataBinding {
    public final ImageView ivClearOrPaste;
    public final TextView tvRecent;
    public final View viewFindVideo;
    public final ImageView ivCollection;
    public final TextView tvFindVideo;
    public final EditText edtUrl;
    public final RecyclerView rvVideos;
    public final ConstraintLayout clFinding;
    public final LottieAnimationView lavLoading;
    public final TextView tvStopFinding;

    /**
     * The parameters map positionally: the two images go to ivClearOrPaste and ivCollection, and
     * the three texts to tvFindVideo, tvRecent and tvStopFinding.
     */
    public SearchBinding(Object bindingComponent, View root, ConstraintLayout clFinding, EditText edtUrl, ImageView ivClearOrPaste, ImageView ivCollection, LottieAnimationView lavLoading, RecyclerView rvVideos, TextView tvFindVideo, TextView tvRecent, TextView tvStopFinding, View viewFindVideo) {
        super(bindingComponent, root, 0);
        // The parameters are in alphabetical order of the field names. Several share a type, so a
        // subclass must keep that order or views land in the wrong fields without any error.
        this.clFinding = clFinding;
        this.edtUrl = edtUrl;
        this.ivClearOrPaste = ivClearOrPaste;
        this.ivCollection = ivCollection;
        this.lavLoading = lavLoading;
        this.rvVideos = rvVideos;
        this.tvFindVideo = tvFindVideo;
        this.tvRecent = tvRecent;
        this.tvStopFinding = tvStopFinding;
        this.viewFindVideo = viewFindVideo;
    }
}
