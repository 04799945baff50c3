package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Base binding holding one Lottie animation view. It passes 0 local fields.
 */
public abstract class LottieBinding extends ViewDataBinding {
    public final LottieAnimationView lottieView;

    public LottieBinding(Object obj, View view, LottieAnimationView lottieAnimationView) {
        super(obj, view, 0);
        this.lottieView = lottieAnimationView;
    }
}
