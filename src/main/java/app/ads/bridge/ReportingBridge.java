/*
 * Declares a reporting surface: opening a session by id with options, reporting or logging events,
 * and collecting a signal map for a test-mode flag.
 */
package app.ads.bridge;

import android.os.Bundle;

import java.util.Map;

public interface ReportingBridge {

    Session openSession(String sessionId, SessionOptions options);

    void reportEvent(Object event);

    void logEvent(String tag, String message, Bundle params);

    interface Session {}

    interface SessionOptions {}

    Map<String, Object> collectSignals(boolean isTestMode);
}
