package app.ui.listeners;

import android.view.View;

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
        // Every type treats instance as DownloadOptionsSheet.
        {
            DownloadOptionsSheet sheet = (DownloadOptionsSheet) instance;
            AppLogger.Logger logger = AppLogger.LOGGER;
            // This line logs every press. The second log runs only for presses that throttleClick
            // accepts.
            logger.debug("jdoe btnDownload");
            if (ViewUtils.throttleClick(it)) {
                logger.debug("jdoe btnDownload");
                // Options are checked in order. First, second and third post the same event name
                // with 2, 1 and 0. If none is checked, nothing is posted and dismiss is not called.
                if (sheet.binding.rbAudioOnly.isChecked()) {
                    sheet.mainViewModel.getMyEventLiveData().postValue(
                            new MyEvent("DownloadOptionsBottomSheet_ON_DOWNLOAD_CLICK", "", 2));
                    sheet.dismiss();
                } else if (sheet.binding.rbHighDefinition.isChecked()) {
                    sheet.mainViewModel.getMyEventLiveData().postValue(
                            new MyEvent("DownloadOptionsBottomSheet_ON_DOWNLOAD_CLICK", "", 1));
                    sheet.dismiss();
                } else if (sheet.binding.rbFullHighDefinition.isChecked()) {
                    sheet.mainViewModel.getMyEventLiveData().postValue(
                            new MyEvent("DownloadOptionsBottomSheet_ON_DOWNLOAD_CLICK", "", 0));
                    sheet.dismiss();
                }
            }
        }
    }
}
