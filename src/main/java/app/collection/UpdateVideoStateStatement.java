package app.collection;

import q3.m_2;
import q3.q_2;

/**
 * Placeholder 1 is the new videoState, 2 the url matched.
 */
public final class UpdateVideoStateStatement extends q_2 {
    public UpdateVideoStateStatement(m_2 __db) {
        super(__db);
    }

    @Override
    public final String b() {
        return "update CollectionItem set videoState =? where url =?";
    }
}
