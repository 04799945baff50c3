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
    public void handle(Event event) {
        // A null event fails here; any other event is ignored.
        Objects.requireNonNull(event);
    }
}
