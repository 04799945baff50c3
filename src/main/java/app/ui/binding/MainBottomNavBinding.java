package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.simform.custombottomnavigation.SSCustomBottomNavigation;

/**
 * Base binding for the main screen with bottom navigation and a pager. It observes no variables.
 */
public abstract class MainBottomNavBinding extends ViewDataBinding {
    public final SSCustomBottomNavigation bottomNavigation;
    public final ConstraintLayout constraintLayout;
    public final FrameLayout frameLayout;
    public final Group guidelineGroup;
    public final LottieAnimationView lottieView;
    public final View spacerView;
    public final ViewPager2 viewPager;

    /**
     * The parameter order differs from the field order. Subclasses pass the frame, navigation,
     * root, group, Lottie view, spacer and pager, in that order.
     */
    public MainBottomNavBinding(Object obj, View view, FrameLayout frameLayout2, SSCustomBottomNavigation sSCustomBottomNavigation, ConstraintLayout constraintLayout2, Group group2, LottieAnimationView lottieAnimationView, View view2, ViewPager2 viewPager2) {
        super(obj, view, 0);
        this.frameLayout = frameLayout2;
        this.bottomNavigation = sSCustomBottomNavigation;
        this.constraintLayout = constraintLayout2;
        this.guidelineGroup = group2;
        this.lottieView = lottieAnimationView;
        this.spacerView = view2;
        this.viewPager = viewPager2;
    }
}
