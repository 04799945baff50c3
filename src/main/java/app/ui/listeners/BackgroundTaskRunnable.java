package app.ui.listeners;

import android.content.Context;

import androidx.appcompat.widget.i1_2;
import androidx.media3.ui.b_2;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.ui.click.CollectionsBottomSheet;

/**
 * One runnable for three jobs: type picks the job, and instance must be the class that case casts
 * to, or run throws ClassCastException.
 */
public final class BackgroundTaskRunnable implements Runnable {

    public final int type;

    public final Object instance;

    public BackgroundTaskRunnable(Object instance, int type) {
        this.type = type;
        this.instance = instance;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ((b_2) instance).h(false);
                break;
            case 1: {
                Context context = (Context) instance;
                // runs the task on a single short-lived background thread
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>())
                        .execute(new i1_2(context, 1));
                break;
            }
            // Every type other than 0 and 1 lands here.
            default: {
                CollectionsBottomSheet sheet = (CollectionsBottomSheet) instance;
                sheet.viewModel.loadRequested.i(Boolean.TRUE);
                break;
            }
        }
    }
}
