/*
 * Holds a reusable Room update changing only videoState on CollectionItem rows matching a url.
 */
package app.collection;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateVideoStateStatement extends SharedSQLiteStatement {
    public UpdateVideoStateStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        // Bind order: 1 videoState, 2 url.
        return "update CollectionItem set videoState =? where url =?";
    }
}
