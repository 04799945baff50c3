/*
 * Drives a floating action button's elevation through a StateListAnimator. l builds one animator
 * per state key and installs the result on r, and e reports r's elevation. f and q set the padding
 * rect from the flag E, reached through s, and from b together with the size dimension.
 */
package app.ui.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

import java.util.ArrayList;
import java.util.List;

import shadow.ShadowDelegate;

public final class LollipopFabImpl extends FloatingActionButtonImpl {
    /**
     * The animator this object last installed on r; l compares it with r's current one to decide
     * whether to rebuild.
     */
    public StateListAnimator stateListAnimator;

    public LollipopFabImpl(FloatingActionButton view, ShadowDelegate shadowViewDelegate) {
        super(view, shadowViewDelegate);
    }

    @Override
    public float e() {
        return r.getElevation();
    }

    @Override
    public void p() {
    }

    @Override
    public void l(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        StateListAnimator stateListAnimator = r.getStateListAnimator();
        // 是否是同一个
        if (stateListAnimator == this.stateListAnimator) {
            this.stateListAnimator = new StateListAnimator();
            // D uses pressedTranslationZ, while E, F and G use hoveredFocusedTranslationZ, each
            // paired with an instant elevation change.
            this.stateListAnimator.addState(D,
                    createElevationAnimator(elevation, pressedTranslationZ));
            this.stateListAnimator.addState(E,
                    createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            this.stateListAnimator.addState(F,
                    createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            this.stateListAnimator.addState(G,
                    createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            // The H set plays in order: elevation at once, then on API 24 and below a 100 ms
            // translationZ to its current value, then 100 ms to 0.
            AnimatorSet set = new AnimatorSet();
            List<Animator> animators = new ArrayList<>();
            // 设置高度
            animators.add(ObjectAnimator.ofFloat(r, "elevation", elevation).setDuration(0));
            // 版本判断
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                // 设置位移
                animators.add(ObjectAnimator.ofFloat(r, View.TRANSLATION_Z,
                        r.getTranslationZ()).setDuration(100));
            }
            // 设置位移
            animators.add(ObjectAnimator.ofFloat(r, View.TRANSLATION_Z, 0)
                    .setDuration(100));
            // 设置动画
            set.playSequentially(animators.toArray(new Animator[0]));
            set.setInterpolator(y);
            this.stateListAnimator.addState(H, set);
            this.stateListAnimator.addState(I,
                    createElevationAnimator(0.0F, 0.0F));
            r.setStateListAnimator(this.stateListAnimator);
        }
        if (q()) {
            t();
            throw null;
        }
    }

    @Override
    public void i() {

    }

    @Override
    public void j() {
        t();
        throw null;
    }

    @Override
    public void k(int[] stateSet) {

    }

    @Override
    public void f(Rect rect) {
        // When E is set, the superclass fills rect. Otherwise, with b true and a negative size
        // dimension, each side gets half its negation: a size of -40 gives 20 on every side. Any
        // other case gives 0.
        boolean hide = ((FloatingActionButton.b_2) s).this$0.E;
        if (hide) {
            super.f(rect);
        } else {
            boolean paddingEnabled = !(b && r.getSizeDimension() < 0);
            if (!paddingEnabled) {
                int padding = (0 - r.getSizeDimension()) / 2;
                rect.set(padding, padding, padding, padding);
            } else {
                rect.set(0,0,0,0);
            }
        }
    }

    @Override
    public boolean q() {
        boolean hide = ((FloatingActionButton.b_2) s).this$0.E;
        // Matches the conditions f checks: true when E is set, or when b is true and the size
        // dimension is negative.
        return hide || (b && r.getSizeDimension() < 0);
    }

    /**
     * Pairs a zero-duration elevation change with a 100 ms translationZ animation, both under
     * interpolator y.
     */
    public Animator createElevationAnimator(float elevation,  float translationZ) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(r, "elevation", elevation).setDuration(0))
                .with(ObjectAnimator.ofFloat(r, View.TRANSLATION_Z, translationZ).setDuration(100));
        animatorSet.setInterpolator(y);
        return animatorSet;
    }

    @Override
    public void s() {
    }
}
