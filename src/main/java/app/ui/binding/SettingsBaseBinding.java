/*
 * Holds an auto-save SwitchCompat and six TextViews in final fields. The constructor registers
 * zero observed fields with ViewDataBinding and assigns each parameter to the field of the same
 * name. SettingsBinding fills them from slots 4, 7, 8, 5, 6, 2 and 3, in that order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsBaseBinding extends ViewDataBinding {
    public final SwitchCompat switchAutoSave;
    public final TextView tvFeedback;
    public final TextView tvPrivacyPolicy;
    public final TextView tvRateApp;
    public final TextView tvShare;
    public final TextView tvSwitch1;
    public final TextView tvSwitch2;

    public SettingsBaseBinding(Object _bindingComponent, View _root
        , SwitchCompat switchAutoSave
        , TextView tvFeedback
        , TextView tvPrivacyPolicy
        , TextView tvRateApp
        , TextView tvShare
        , TextView tvSwitch1
        , TextView tvSwitch2
    ) {
        super(_bindingComponent, _root, 0);
        this.switchAutoSave = switchAutoSave;
        this.tvFeedback = tvFeedback;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvRateApp = tvRateApp;
        this.tvShare = tvShare;
        this.tvSwitch1 = tvSwitch1;
        this.tvSwitch2 = tvSwitch2;
    }

}
