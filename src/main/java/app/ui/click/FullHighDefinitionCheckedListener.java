/*
 * Keeps full HD from staying checked alongside another download option on the options sheet. When
 * this button becomes checked, it clears audio-only if that is checked, or otherwise HD. The
 * binding is read from the sheet again at every step, and a null binding throws
 * UninitializedPropertyAccessException.
 */
package app.ui.click;

import android.widget.CompoundButton;

import app.ui.binding.BottomSheetDownloadOptionsBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * When an option gets checked, clears the audio option, or else the HD one.
 */
public final class FullHighDefinitionCheckedListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * The sheet whose binding field holds the radio buttons; it is read on every event, not
     * captured once.
     */
    public final DownloadOptionsSheet sheet;

    public FullHighDefinitionCheckedListener(DownloadOptionsSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        DownloadOptionsSheet downloadOptionsSheet = this.sheet;
        // A change to unchecked leaves every other option as it is.
        if (isChecked) {
            BottomSheetDownloadOptionsBinding binding = downloadOptionsSheet.binding;
            if (binding != null) {
                // At most one option is cleared per event. If audio is checked, HD stays as it
                // is even when it is also checked.
                if (binding.rbAudioOnly.isChecked()) {
                    BottomSheetDownloadOptionsBinding binding2 = downloadOptionsSheet.binding;
                    if (binding2 != null) {
                        binding2.rbAudioOnly.setChecked(false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    // Example: full HD becomes checked while audio is unchecked and HD is checked,
                    // so this branch clears HD; if HD is also unchecked, nothing changes.
                    BottomSheetDownloadOptionsBinding binding3 = downloadOptionsSheet.binding;
                    if (binding3 != null) {
                        if (binding3.rbHighDefinition.isChecked()) {
                            BottomSheetDownloadOptionsBinding binding4 = downloadOptionsSheet.binding;
                            if (binding4 != null) {
                                binding4.rbHighDefinition.setChecked(false);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
