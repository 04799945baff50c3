package app.collection;

import q3.m_2;
import q3.q_2;

/**
 * Binds videoState, lastUriFileSaved, then the url; both columns change together.
 */
public final class UpdateVideoStateAndFileStatement extends q_2 {
    public UpdateVideoStateAndFileStatement(m_2 __db) {
        super(__db);
    }

    @Override
    public final String b() {
        return "update CollectionItem set videoState =?, lastUriFileSaved =? where url =?";
    }
}
