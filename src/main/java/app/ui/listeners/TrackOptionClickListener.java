/*
 * Applies the option at position through c_2.b unless it equals the adapter's f, then dismisses E
 * either way, so choosing the current option only closes it.
 */
package app.ui.listeners;

import android.view.View;

import androidx.media3.ui.c_2;

public final class TrackOptionClickListener implements View.OnClickListener {
    public final c_2.d_2 adapter;
    public final int position;

    public TrackOptionClickListener(
            c_2.d_2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (position != adapter.f) {
            c_2.b(adapter.this$0, adapter.e[position]);
        }
        adapter.this$0.E.dismiss();
    }
}
