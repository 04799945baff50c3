package app.ui.fab;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

/**
 * A {@link android.view.ViewTreeObserver.OnPreDrawListener} that passes a changed rotation
 * of the button on to its impl before each draw.
 */
public final class FabPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final FloatingActionButtonImpl fab;
    public FabPreDrawListener(FloatingActionButtonImpl fab) {
        this.fab = fab;
    }
    @Override
    public boolean onPreDraw() {
        // Compares against the rotation stored in k on an earlier draw, so s() runs only when the
        // rotation has changed since then.
        float rotation = fab.r.getRotation();
        if (fab.k != rotation) {
            fab.k = rotation;
            fab.s();
        }
        // Returning true lets the pending draw go ahead.
        return true;
    }
}
