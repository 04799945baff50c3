/*
 * Abstract data-binding base for a tabbed selection screen. A subclass supplies the cancel, delete
 * and select-all images, the tab layout, the pager, and the select, count and title texts, and
 * each is kept in a final field. The 0 passed to ViewDataBinding means no observable fields are
 * tracked.
 */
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
     * The arguments go to the fields by position: the three texts are tvSelect, tvSelectCount and
     * titleText, so swapping arguments mislabels the views.
     */
    public TabLayoutBinding(Object bindingComponent, View root, ImageView ivCancel, ImageView ivDelete, ImageView ivSelectAll, TabLayout tabLayout, TextView tvSelect, TextView tvSelectCount, TextView titleText, ViewPager2 viewPager) {
        super(bindingComponent, root, 0);
        // Each field is assigned only here, so the view references stay fixed for the binding's
        // lifetime.
        this.ivCancel = ivCancel;
        this.ivDelete = ivDelete;
        this.ivSelectAll = ivSelectAll;
        this.tabLayout = tabLayout;
        this.tvSelect = tvSelect;
        this.tvSelectCount = tvSelectCount;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }
}
