/*
 * Forwards a chip's checked-state change to two listeners read from the Chip. The one in field D
 * is notified first with no arguments, then field C receives the button and its new state, and
 * each is skipped when null.
 */
package chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import checkable.CheckedStateListener;

public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Chip chip;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        CheckedStateListener<Chip> internalListener = this.chip.D;
        if (internalListener != null) {
            internalListener.onCheckedChanged();
        }
        CompoundButton.OnCheckedChangeListener listener = this.chip.C;
        if (listener != null) {
            listener.onCheckedChanged(compoundButton, isChecked);
        }
    }

    public ChipCheckedListener(Chip chip) {
        this.chip = chip;
    }
}
