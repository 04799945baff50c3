package app.stacktrace;

import m8.qn1;

/**
 * Passes short traces through unchanged and tries each trimmer only while the result is still over
 * 1024 elements.
 */
public final class StackTraceTrimmer implements TraceTrimmer {
    public final TraceTrimmer[] trimmers;
    public final qn1 truncator;

    public StackTraceTrimmer(final TraceTrimmer... trimmers) {
        this.trimmers = trimmers;
        truncator = new qn1(1024);
    }

    @Override
    public final StackTraceElement[] trim(final StackTraceElement[] traces) {
        // A trace of at most 1024 elements is returned as is, and no trimmer runs.
        if (traces.length <= 1024) {
            return traces;
        }
        // Each trimmer is applied to the original trace until a result fits the limit;
        // anything still too long is truncated.
        StackTraceElement[] trimmed = traces;
        for (final TraceTrimmer trimmer : trimmers) {
            if (trimmed.length <= 1024) {
                break;
            }
            trimmed = trimmer.trim(traces);
        }
        // With no trimmers, or none bringing the trace within 1024, the last result goes to
        // truncator.
        return trimmed.length > 1024 ? truncator.a(trimmed) : trimmed;
    }
}
