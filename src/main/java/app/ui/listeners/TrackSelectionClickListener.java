/*
 * On click, builds parameters from the player's current ones through P().b(). It adds an override
 * for trackGroup with selectionListener.b and applies h with selectionListener.a.b.c, then hands
 * the result to the player through G. Only after that are owner.u and E's dismiss called.
 */
package app.ui.listeners;

import android.view.View;

import androidx.media3.common.p;
import androidx.media3.common.u_2;
import androidx.media3.common.v_2;
import androidx.media3.ui.c_2;

import app.collect.ImmutableListFactory;

public final class TrackSelectionClickListener implements View.OnClickListener {

    public final c_2.k_2 owner;

    public final p player;

    public final u_2 trackGroup;

    public final c_2.j_2 selectionListener;

    public TrackSelectionClickListener(c_2.k_2 owner, p player, u_2 trackGroup, c_2.j_2 selectionListener) {
        this.owner = owner;
        this.player = player;
        this.trackGroup = trackGroup;
        this.selectionListener = selectionListener;
    }

    @Override
    public final void onClick(View it) {
        player.G(player.P().b()
                .f(new v_2(trackGroup, ImmutableListFactory.of(selectionListener.b)))
                .h(selectionListener.a.b.c)
                .a());
        // The owner is updated with selectionListener.c after the new parameters are already set
        // on the player.
        owner.u(selectionListener.c);
        owner.this$0.E.dismiss();
    }
}
