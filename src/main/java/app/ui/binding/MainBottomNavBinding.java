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
    public MainBottomNavBinding(Object bindingComponent, View root, FrameLayout frameLayout, SSCustomBottomNavigation bottomNavigation, ConstraintLayout constraintLayout, Group guidelineGroup, LottieAnimationView lottieView, View spacerView, ViewPager2 viewPager) {
        super(bindingComponent, root, 0);
        this.frameLayout = frameLayout;
        this.bottomNavigation = bottomNavigation;
        this.constraintLayout = constraintLayout;
        this.guidelineGroup = guidelineGroup;
        this.lottieView = lottieView;
        this.spacerView = spacerView;
        this.viewPager = viewPager;
    }
}
