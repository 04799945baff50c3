/*
 * Maps this app's layouts to their generated binding classes in both directions. getDataBinder
 * picks a binding for a layout id by comparing it with each known layout in turn. getLayoutId
 * turns a root tag back into a layout id by searching two parallel arrays. The arrays and the if
 * chain cover the same seventeen layouts, so a layout added in one place must be added in the
 * others. The two constant arrays are the only state shared between calls.
 */
package androidx.databinding;

import android.view.View;

import com.video.free.videodownloader.R;

import app.ui.binding.CollectionActivityBinding;
import app.ui.binding.CreateCollectionBinding;
import app.ui.binding.DialogVideoFoundBinding;
import app.ui.binding.DownloadedListBinding;
import app.ui.binding.EmojiDialogBinding;
import app.ui.binding.FragmentCollectionsBinding;
import app.ui.binding.GotItDialogBinding;
import app.ui.binding.HomeFragmentBinding;
import app.ui.binding.LoadingBinding;
import app.ui.binding.MainActivityBinding;
import app.ui.binding.NavHostBinding;
import app.ui.binding.OkDialogBinding;
import app.ui.binding.RemoveDialogBinding;
import app.ui.binding.SelectionBinding;
import app.ui.binding.SettingsBinding;
import app.ui.binding.VideoDetailBinding;
import app.ui.binding.WebFragmentBinding;

/**
 * The mapper that the data-binding compiler generates and DataBindingUtil loads by this name: it
 * turns a layout id into that layout's binding. A layout's root carries the tag
 * "layout/NAME_0", which getLayoutId reads back.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Index-aligned with LAYOUT_TAGS: the id at position i belongs to the tag at position i, so
     * both arrays must keep the same length and order. For example, index 8 pairs
     * R.layout.dialog_rate with "layout/dialog_rate_0".
     */
    private static final int[] LAYOUT_IDS = {
        R.layout.activity_main, R.layout.fragment_home, R.layout.fragment_search,
        R.layout.fragment_my_download, R.layout.fragment_settings, R.layout.layout_recylcer_view,
        R.layout.dialog_confirm, R.layout.dialog_create_collection, R.layout.dialog_rate,
        R.layout.dialog_message, R.layout.can_not_down_youtube_dialog, R.layout.layout_loading,
        R.layout.fragment_detail_collection, R.layout.fragment_web_view,
        R.layout.fragment_play_content, R.layout.fragment_collections, R.layout.dialog_video_found,
    };

    /**
     * Each tag is "layout/", then the layout's file name, then "_0". getLayoutId matches these
     * exactly, including case and the suffix.
     */
    private static final String[] LAYOUT_TAGS = {
        "layout/activity_main_0", "layout/fragment_home_0", "layout/fragment_search_0",
        "layout/fragment_my_download_0", "layout/fragment_settings_0", "layout/layout_recylcer_view_0",
        "layout/dialog_confirm_0", "layout/dialog_create_collection_0", "layout/dialog_rate_0",
        "layout/dialog_message_0", "layout/can_not_down_youtube_dialog_0", "layout/layout_loading_0",
        "layout/fragment_detail_collection_0", "layout/fragment_web_view_0",
        "layout/fragment_play_content_0", "layout/fragment_collections_0", "layout/dialog_video_found_0",
    };

    /**
     * Returns a new binding over a view that is already inflated. The binding class for each
     * layout is fixed by the if chain below, not derived from the layout's name.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The tests run top to bottom, one per layout. For example, R.layout.fragment_search fails
        // the first two tests and returns a HomeFragmentBinding at the third.
        if (layoutId == R.layout.activity_main) return new NavHostBinding(component, view);
        if (layoutId == R.layout.fragment_home) return new MainActivityBinding(component, view);
        if (layoutId == R.layout.fragment_search) return new HomeFragmentBinding(component, view);
        if (layoutId == R.layout.fragment_my_download) return new SelectionBinding(component, view);
        if (layoutId == R.layout.fragment_settings) return new SettingsBinding(component, view);
        if (layoutId == R.layout.layout_recylcer_view) return new DownloadedListBinding(component, view);
        if (layoutId == R.layout.dialog_confirm) return new RemoveDialogBinding(component, view);
        if (layoutId == R.layout.dialog_create_collection) return new CreateCollectionBinding(component, view);
        if (layoutId == R.layout.dialog_rate) return new EmojiDialogBinding(component, view);
        if (layoutId == R.layout.dialog_message) return new OkDialogBinding(component, view);
        if (layoutId == R.layout.can_not_down_youtube_dialog) return new GotItDialogBinding(component, view);
        if (layoutId == R.layout.layout_loading) return new LoadingBinding(component, view);
        if (layoutId == R.layout.fragment_detail_collection) return new CollectionActivityBinding(component, view);
        if (layoutId == R.layout.fragment_web_view) return new WebFragmentBinding(component, view);
        if (layoutId == R.layout.fragment_play_content) return new VideoDetailBinding(component, view);
        if (layoutId == R.layout.fragment_collections) return new FragmentCollectionsBinding(component, view);
        if (layoutId == R.layout.dialog_video_found) return new DialogVideoFoundBinding(component, view);
        // A layout id outside these seventeen yields null rather than an exception, so the caller
        // decides what to do with an unknown layout.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout has a <merge> root.
        return null;
    }

    /**
     * A linear search over seventeen entries; the first exact match wins.
     */
    @Override
    public int getLayoutId(String tag) {
        for (int i = 0; i < LAYOUT_TAGS.length; i++) {
            // equals is called on the array entry, so a null tag does not throw and simply matches
            // nothing.
            if (LAYOUT_TAGS[i].equals(tag)) {
                return LAYOUT_IDS[i];
            }
        }
        // 0 means no layout. It is returned for an unknown or null tag.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The layouts declare no variables.
        return null;
    }
}
