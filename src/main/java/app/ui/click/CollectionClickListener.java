/*
 * Handles clicks for three fragments, chosen by type. Type 0 validates and submits a name from the
 * rename dialog, 1 posts a download event from the found-video dialog, and any other value puts
 * the download list into select mode. The fragment is cast to the class its type expects, so a
 * mismatched pair throws ClassCastException on the first click.
 */
package app.ui.click;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.video.free.videodownloader.R;
import com.video.free.videodownloader.common.models.MyEvent;

import app.ui.binding.CreateCollectionBinding;

import app.download.MyDownloadFragment;

import app.util.ViewUtils;

import logging.AppLogger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CollectionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0, 1, or any other value for the default.
     */
    public final int type;
    public final Fragment fragment;

    public CollectionClickListener(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                RenameCollectionDialog renameCollectionDialog = (RenameCollectionDialog) fragment;
                CreateCollectionBinding binding = renameCollectionDialog.getBinding();
                Intrinsics.checkNotNull(binding);
                String name = binding.nameInput.getText().toString();
                // The length check runs before the blank check, so 60 spaces get the too-long
                // message while 3 spaces get the invalid-name message; exactly 50 characters still
                // passes.
                if (name.length() > 50) {
                    String tooLongMessage = renameCollectionDialog.getString(R.string.collection_name_too_long);
                    renameCollectionDialog.showError(tooLongMessage);
                    return;
                }

                if (name.length() == 0 || StringsKt.isBlank(name)) {
                    String invalidMessage = renameCollectionDialog.getString(R.string.invalid_collection_name);
                    renameCollectionDialog.showError(invalidMessage);
                    return;
                }
                // Only a click that throttleClick accepts reports the name and closes the dialog.
                if (ViewUtils.throttleClick(view)) {
                    renameCollectionDialog.listener.onNameEntered(name);
                    renameCollectionDialog.dismiss();
                    return;
                }
                return;
            case 1:
                VideoFoundDialog videoFoundDialog = (VideoFoundDialog) fragment;
                if (ViewUtils.throttleClick(view)) {
                    // Posts an event with this fixed name, an empty string and 0 to the main view
                    // model.
                    videoFoundDialog.getMainViewModel().getMyEventLiveData().postValue(new MyEvent("VideoFoundDialog_ON_DOWNLOAD_VIDEO_CLICK", "", 0));
                    return;
                }
                return;
            default:
                MyDownloadFragment myDownloadFragment = (MyDownloadFragment) fragment;
                AppLogger.instance.log("devtag isTvSelectClick");
                myDownloadFragment.setSelectMode(true);
                // Select mode starts with no items, so the counter text is reset to 0 followed by
                // the selected label.
                myDownloadFragment.getBinding().tvSelectCount.setText(new StringBuilder("0 ").append(myDownloadFragment.getString(R.string.selected)).toString());
                myDownloadFragment.getBinding().ivSelectAll.setImageResource(R.drawable.select_all_icon);
                myDownloadFragment.setSelectModeUi(true);
                // Page 0 of the pager posts VIDEO_IS_SELECTABLE and any other page posts
                // AUDIO_IS_SELECTABLE. Unlike the other branches, this one is not throttled.
                myDownloadFragment.getMainViewModel().getMessageLiveData().postValue(myDownloadFragment.getBinding().viewPager.getCurrentItem() == 0 ? "VIDEO_IS_SELECTABLE" : "AUDIO_IS_SELECTABLE");
                return;
        }
    }
}
