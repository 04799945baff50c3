/*
 * Holds a reusable Room update setting videoState and lastUriFileSaved on CollectionItem rows
 * matching a url.
 */
package app.collection;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateVideoStateAndFileStatement extends SharedSQLiteStatement {
    public UpdateVideoStateAndFileStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        // Bind order: 1 videoState, 2 lastUriFileSaved, 3 url.
        return "update CollectionItem set videoState =?, lastUriFileSaved =? where url =?";
    }
}
