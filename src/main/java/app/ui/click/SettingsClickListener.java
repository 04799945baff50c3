/*
 * Handles clicks for three fragments, chosen by type. Type 0 closes the rename dialog without
 * reporting a name, 1 opens a system permission editor for this app, and any other value stops the
 * search screen's running lookup. The fragment is cast to the class its type expects, so a
 * mismatched pair throws ClassCastException.
 */
package app.ui.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.video.free.videodownloader.App;

import app.util.ViewUtils;

import search.ui.SearchFragment;

public final class SettingsClickListener implements View.OnClickListener {

    public final int type;
    public final Fragment fragment;

    public SettingsClickListener(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                RenameCollectionDialog renameCollectionDialog = (RenameCollectionDialog) fragment;
                // Only the default branch is throttled; this branch and the permission branch act
                // on every click.
                renameCollectionDialog.dismiss();
                return;
            case 1:
                MiuiPermissionDialog permissionDialog = (MiuiPermissionDialog) fragment;
                Context context = permissionDialog.requireContext();
                // The intent carries this process's uid and the app's package name as extras, so
                // the editor opens for this app.
                Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                localIntent.putExtra("extra_package_uid", android.os.Process.myUid());
                localIntent.putExtra("extra_pkgname", App.instance.getPackageName());
                context.startActivity(localIntent);
                return;
            default:
                SearchFragment searchFragment = (SearchFragment) fragment;
                if (ViewUtils.throttleClick(view)) {
                    // The input text is stored in lastUrl before the lookup is cancelled, so the
                    // result of the cancelled lookup shows no error.
                    searchFragment.setLastUrl(searchFragment.getBinding().edtUrl.getText().toString());
                    searchFragment.getViewModel().cancelCurrentProcess();
                    return;
                }
                return;
        }
    }
}
