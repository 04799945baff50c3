package app.ui.listeners;

import app.ui.click.CollectionsBottomSheet;

/**
 * Tells the found-video dialog behind the collections sheet to show its content again; instance
 * must be that CollectionsBottomSheet, or run throws ClassCastException.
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
            default: {
                CollectionsBottomSheet sheet = (CollectionsBottomSheet) instance;
                sheet.getViewModel().getDialogVisibleEvent().postValue(Boolean.TRUE);
                break;
            }
        }
    }
}
