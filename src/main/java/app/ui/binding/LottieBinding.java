/*
 * Abstract data-binding base that keeps one LottieAnimationView from a subclass. The 0 passed up
 * means no observable fields are tracked.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieBinding extends ViewDataBinding {
    public final LottieAnimationView lottieView;

    public LottieBinding(Object bindingComponent, View root, LottieAnimationView lottieView) {
        super(bindingComponent, root, 0);
        this.lottieView = lottieView;
    }
}
