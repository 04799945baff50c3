package search.ui

import app.ui.dialog.DialogData
import app.util.MainThreads
import com.video.free.videodownloader.R
import com.video.free.videodownloader.common.models.MyEvent
import com.video.free.videodownloader.ui.main.MainActivity

class SearchQueryUpdater(
        private val fragment: SearchFragment,
        private val event: MyEvent,
) : DialogData {

    override fun onConfirm() {
        fragment.binding.edtUrl.setText(event.valueString)
        // A value handled as a URL stops here, so no info fetch is scheduled.
        if (fragment.tryHandleUrl(event.valueString)) {
            return
        }
        fragment.webpageUrl = event.valueString
        // Connectivity is checked when the delayed block runs 500 ms later, not at confirm time;
        // without a network only a toast is shown, and a fragment detached by then does nothing.
        MainThreads.runOnMainDelayed(
            500L
        ) {
            if (fragment.activity != null && (fragment.activity as MainActivity).networkAvailable) {
                fragment.viewModel.fetchInfo(event.valueString)
                fragment.isFinding = true
            } else if (fragment.isAdded) {
                fragment.showToast(fragment.getString(R.string.lost_internet_connection))
            }
        }
    }
}
