/*
 * Abstract data-binding base that keeps, in final fields, views a subclass supplies for the main
 * screen: bottom navigation, pager, banner container, ads loading animation, guideline group,
 * my-download view and ConstraintLayout root. The 0 given to ViewDataBinding means no observable
 * fields are tracked.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.simform.custombottomnavigation.SSCustomBottomNavigation;

public abstract class MainBottomNavBinding extends ViewDataBinding {
    public final SSCustomBottomNavigation bottomNavigation;
    public final ConstraintLayout rootLayout;
    public final FrameLayout bannerWrap;
    public final Group guidelineGroup;
    public final LottieAnimationView loadingAds;
    public final View viewMyDownload;
    public final ViewPager2 viewPager;

    /**
     * The parameter order differs from the field order. Subclasses pass the banner wrap,
     * navigation, root, group, ads loading animation, my-download view and pager, in that order.
     */
    public MainBottomNavBinding(Object bindingComponent, View root, FrameLayout bannerWrap, SSCustomBottomNavigation bottomNavigation, ConstraintLayout rootLayout, Group guidelineGroup, LottieAnimationView loadingAds, View viewMyDownload, ViewPager2 viewPager) {
        super(bindingComponent, root, 0);
        this.bannerWrap = bannerWrap;
        this.bottomNavigation = bottomNavigation;
        // MainActivityBinding passes slot 0, the binding root, here and clears that view's tag
        // through this field.
        this.rootLayout = rootLayout;
        this.guidelineGroup = guidelineGroup;
        this.loadingAds = loadingAds;
        this.viewMyDownload = viewMyDownload;
        this.viewPager = viewPager;
    }
}
