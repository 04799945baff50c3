package app.ads.adunit;

import com.ironsource.mediationsdk.adunit.reporting.AdUnitEvent;
import com.ironsource.mediationsdk.adunit.reporting.AdUnitEventManager;

import java.util.Map;

/**
 * Base class for components that report ad-unit events together with the current time.
 */
public abstract class AdUnitEventSender {

    public final AdUnitEventManager eventManager;

    /**
     * Creates a new event sender wrapping the given ad-unit event reporter.
     *
     * @param eventManager the reporter that receives the events
     */
    public AdUnitEventSender(AdUnitEventManager eventManager) {
        this.eventManager = eventManager;
    }

    /**
     * Sends an event with the current time via the underlying reporter.
     *
     * @param event  the reporting event
     * @param params the event parameters
     */
    public final void sendEvent(AdUnitEvent event, Map<String, Object> params) {
        // The time is wall-clock epoch milliseconds, read at the moment of sending rather than
        // passed in. It can jump if the device clock changes.
        eventManager.reportEvent(event, params, System.currentTimeMillis());
    }
}
