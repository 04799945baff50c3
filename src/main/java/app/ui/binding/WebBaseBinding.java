/*
 * Holds a root ConstraintLayout, a back ImageView, a load ProgressBar, a title TextView and a
 * WebView in final fields. The constructor registers zero observed fields with ViewDataBinding and
 * stores each view as passed. WebFragmentBinding supplies slot 0 as rootLayout, so that field is
 * the layout's root view.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class WebBaseBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView backButton;
    public final ProgressBar loadProgress;
    public final TextView titleView;
    public final WebView webView;

    public WebBaseBinding(Object _bindingComponent, View _root
        , ConstraintLayout rootLayout
        , ImageView backButton
        , ProgressBar loadProgress
        , TextView titleView
        , WebView webView
    ) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.loadProgress = loadProgress;
        this.titleView = titleView;
        this.webView = webView;
    }

}
