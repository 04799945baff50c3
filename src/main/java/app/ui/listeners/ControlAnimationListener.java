/*
 * Writes each animation frame's value into the b_2 view's c0 and calls invalidate with its a, so
 * the view redraws at every step.
 */
package app.ui.listeners;

import android.animation.ValueAnimator;

import androidx.media3.ui.b_2;

public final class ControlAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final b_2 playerView;

    public ControlAnimationListener(b_2 playerviewInstance) {
        this.playerView = playerviewInstance;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        b_2 view = this.playerView;
        // The cast requires a float-valued animator; an int or object animator would throw
        // ClassCastException here.
        view.c0 = (Float) it.getAnimatedValue();
        view.invalidate(view.a);
    }
}
