/*
 * Deletes one Download row by primary key. createQuery supplies a single placeholder, and bind
 * fills it from getId, so no other field of the object affects which row is removed.
 */
package app.collection;

import com.video.free.videodownloader.data.model.Download;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DownloadDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public DownloadDeleteAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `Download` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        statement.bindLong(1, ((Download) obj).getId());
    }
}
