package app.ads.bridge;

import java.util.Objects;

import events.EventHandler;
import events.Event;

public final class NoOpListener implements EventHandler {

    /**
     * A single shared instance; the class holds no state.
     */
    public static final NoOpListener NO_OP = new NoOpListener();

    @Override
    public void handle(Event baseAd) {
        // A null event fails here, before the throw below.
        Objects.requireNonNull(baseAd);
        // Fails with a NullPointerException on every call
        throw null;
    }
}
