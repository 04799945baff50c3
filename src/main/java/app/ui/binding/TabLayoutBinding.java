package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabLayoutBinding extends ViewDataBinding {
    public final ImageView ivCancel;
    public final ImageView ivDelete;
    public final TextView tvSelectCount;
    public final TextView tvSelect;
    public final ImageView ivSelectAll;
    public final TabLayout tabLayout;
    public final TextView titleText;
    public final ViewPager2 viewPager;

    /**
     * The arguments go to the fields by position. textView is tvSelect, textView2 is tvSelectCount
     * and textView3 is titleText, so swapping arguments mislabels the views.
     */
    public TabLayoutBinding(Object obj, View view, ImageView imageView, ImageView imageView2, ImageView imageView3, TabLayout tabLayout2, TextView textView, TextView textView2, TextView textView3, ViewPager2 viewPager2) {
        super(obj, view, 0);
        this.ivCancel = imageView;
        this.ivDelete = imageView2;
        this.ivSelectAll = imageView3;
        this.tabLayout = tabLayout2;
        this.tvSelect = textView;
        this.tvSelectCount = textView2;
        this.titleText = textView3;
        this.viewPager = viewPager2;
    }
}
