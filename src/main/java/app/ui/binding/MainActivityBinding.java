/*
 * Data binding for the main screen layout. mapBindings fills a ten-slot array, and the private
 * constructor casts seven of those views into MainBottomNavBinding's fields, in that class's
 * parameter order. Construction stores this binding on the root, sets dirtyFlags to 1 and requests
 * a rebind. With no variables or observable fields, executeBindings only clears the flags and
 * invalidateAll sets them again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.simform.custombottomnavigation.SSCustomBottomNavigation;
import com.video.free.videodownloader.R;
import com.video.free.videodownloader.ui.views.GuideLineBackgroundView;

public final class MainActivityBinding extends MainBottomNavBinding {
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1;

    static {
        // Slot numbers must agree with the indexes read in the private constructor. For example,
        // bottomNavigation is slot 4 and is passed as the second view argument.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.view_pager, 1);
        viewIds.put(R.id.tv_guideline, 2);
        viewIds.put(R.id.iv_arrow, 3);
        viewIds.put(R.id.bottomNavigation, 4);
        viewIds.put(R.id.view_guideline, 5);
        viewIds.put(R.id.view_my_download, 6);
        viewIds.put(R.id.guideline_group, 7);
        viewIds.put(R.id.banner_wrap, 8);
        viewIds.put(R.id.loading_ads, 9);
    }

    public MainActivityBinding(DataBindingComponent bindingComponent, View root) {
        // 10 is the root slot plus the nine ids in viewIds, so every slot index read below is in
        // range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIds));
    }

    private MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // banner_wrap (slot 8) becomes bannerWrap, loading_ads (slot 9) becomes loadingAds, and
        // view_my_download (slot 6) becomes viewMyDownload. These casts must match the layout.
        super(bindingComponent, root, (FrameLayout) bindings[8], (SSCustomBottomNavigation) bindings[4], (ConstraintLayout) bindings[0], (Group) bindings[7], (LottieAnimationView) bindings[9], (View) bindings[6], (ViewPager2) bindings[1]);
        ImageView arrowImage = (ImageView) bindings[3];
        TextView guidelineText = (TextView) bindings[2];
        GuideLineBackgroundView guidelineView = (GuideLineBackgroundView) bindings[5];
        // rootLayout is slot 0, the root view itself, so its tag is cleared before the binding is
        // stored on it under R.id.dataBinding.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The initial -1 is replaced by 1 before requestRebind() is called.
            this.dirtyFlags = 1;
        }
        // requestRebind asks the base class to run executeBindings later, which here only resets
        // dirtyFlags to 0.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // executeBindings clears every flag, and hasPendingBindings returns true while any flag is
        // set. Both run under the lock.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered.
        return false;
    }
}
