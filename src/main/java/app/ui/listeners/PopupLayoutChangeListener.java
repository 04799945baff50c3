/*
 * When the view's size changes while E is showing, calls s() and moves E to a new position. The
 * new spot right-aligns E with the view, inset by F, and places it above the anchor by E's height
 * plus F.
 */
package app.ui.listeners;

import android.view.View;

import androidx.media3.ui.c_2;

public final class PopupLayoutChangeListener implements View.OnLayoutChangeListener {

    public final c_2 playerView;

    public PopupLayoutChangeListener(c_2 playerviewInstance) {
        this.playerView = playerviewInstance;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        c_2 controlView = this.playerView;
        // reposition the popup when the view size changed while it is showing
        if ((right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop)
                && controlView.E.isShowing()) {
            controlView.s();
            // For example, view width 1080, E width 400 and F 16 give x = 664; y is negative so E
            // sits above the anchor.
            int x = controlView.getWidth() - controlView.E.getWidth() - controlView.F;
            int y = -controlView.E.getHeight() - controlView.F;
            // Passing -1 for width and height tells PopupWindow.update to keep the current size
            // and only move it.
            controlView.E.update(view, x, y, -1, -1);
        }
    }
}
