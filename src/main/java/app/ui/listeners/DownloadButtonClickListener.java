package app.ui.listeners;

import android.view.View;

import androidx.media3.ui.c_2;

import logging.AppLogger;
import app.ui.click.DownloadOptionsSheet;
import app.util.ViewUtils;

import com.video.free.videodownloader.common.models.MyEvent;

public final class DownloadButtonClickListener implements View.OnClickListener {

    public final int type;

    public final Object instance;

    public DownloadButtonClickListener(Object instance, int type) {
        this.type = type;
        this.instance = instance;
    }

    @Override
    public final void onClick(View it) {
        // Every nonzero type treats instance as DownloadOptionsSheet. Only type 0 goes to c_2.a.
        if (type != 0) {
            DownloadOptionsSheet sheet = (DownloadOptionsSheet) instance;
            AppLogger.Logger logger = AppLogger.LOGGER;
            // This line logs every press. The second log runs only for presses that isClickAllowed
            // accepts.
            logger.debug("jdoe btnDownload");
            if (ViewUtils.isClickAllowed(it)) {
                logger.debug("jdoe btnDownload");
                // Options are checked in order. First, second and third post the same event name
                // with 2, 1 and 0. If none is checked, nothing is posted and l0 is not called.
                if (sheet.binding.firstOption.isChecked()) {
                    sheet.mainViewModel.myEvent.i(
                            new MyEvent("DownloadOptionsBottomSheet_ON_DOWNLOAD_CLICK", null, 2, 2, null));
                    sheet.l0();
                } else if (sheet.binding.secondOption.isChecked()) {
                    sheet.mainViewModel.myEvent.i(
                            new MyEvent("DownloadOptionsBottomSheet_ON_DOWNLOAD_CLICK", null, 1, 2, null));
                    sheet.l0();
                } else if (sheet.binding.thirdOption.isChecked()) {
                    sheet.mainViewModel.myEvent.i(
                            new MyEvent("DownloadOptionsBottomSheet_ON_DOWNLOAD_CLICK", null, 0, 2, null));
                    sheet.l0();
                }
            }
        } else {
            c_2.a((c_2) instance);
        }
    }
}
