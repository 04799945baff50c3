package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabLayoutBinding extends ViewDataBinding {
    public final ImageView cancelImage;
    public final ImageView deleteImage;
    public final TextView selectCountText;
    public final TextView selectText;
    public final ImageView selectAllImage;
    public final TabLayout tabLayout;
    public final TextView titleText;
    public final ViewPager2 viewPager;

    /**
     * The arguments go to the fields by position. textView is selectText, textView2 is
     * selectCountText and textView3 is titleText, so swapping arguments mislabels the views.
     */
    public TabLayoutBinding(Object obj, View view, ImageView imageView, ImageView imageView2, ImageView imageView3, TabLayout tabLayout2, TextView textView, TextView textView2, TextView textView3, ViewPager2 viewPager2) {
        super(obj, view, 0);
        this.cancelImage = imageView;
        this.deleteImage = imageView2;
        this.selectAllImage = imageView3;
        this.tabLayout = tabLayout2;
        this.selectText = textView;
        this.selectCountText = textView2;
        this.titleText = textView3;
        this.viewPager = viewPager2;
    }
}
