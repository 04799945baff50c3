/*
 * Holds a reusable statement that sets one row's progress by id. Callers bind progress at index 1
 * and the id at index 2.
 */
package app.collection;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DownloadProgressUpdater extends SharedSQLiteStatement {
    public DownloadProgressUpdater(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "update Download set progress = ? where id = ?";
    }
}
