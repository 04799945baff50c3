/*
 * Writes every field of a Download back over the row with the same id, through Room's
 * update/delete adapter. createQuery's UPDATE OR ABORT sets all 20 columns in the insert adapter's
 * order and adds a 21st placeholder for WHERE id. bind fills 1 to 20 just like the insert adapter,
 * then binds the id again at 21. Because 1 and 21 carry the same value, the id column is rewritten
 * with itself and the row's key stays put.
 */
package app.collection;

import com.video.free.videodownloader.data.model.Download;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DownloadUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public DownloadUpdateAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        // Unlike the insert, this has no nullif, so a Download still holding id 0 targets the row
        // with id 0; if no such row exists, the statement changes nothing. OR ABORT turns a
        // constraint conflict into an exception.
        return "UPDATE OR ABORT `Download` SET `id` = ?,`name` = ?,`thumbImageLink` = ?,`duration` = ?,`totalSize` = ?,`videoState` = ?,`uriFileSaved` = ?,`mediaType` = ?,`downloadRequestId` = ?,`destFilePath` = ?,`downloadedSize` = ?,`webpageUrl` = ?,`downloadLink` = ?,`progress` = ?,`videoExt` = ?,`isVideo` = ?,`isDownloadTiktokAudio` = ?,`audioFileName` = ?,`videoFileName` = ?,`destFileName` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        Download download = (Download) obj;
        // j starts at 1 and serves both flags. Index 16 gets j or 0 depending on isVideo; then j
        // is cleared when the second flag is false, before index 17 is bound.
        long j = 1;
        statement.bindLong(1, download.getId());
        if (download.getName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, download.getName());
        }
        if (download.getThumbImageLink() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, download.getThumbImageLink());
        }
        if (download.getDuration() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, download.getDuration());
        }
        statement.bindLong(5, download.getTotalSize());
        if (download.getVideoState() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, download.getVideoState());
        }
        if (download.getUriFileSaved() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, download.getUriFileSaved());
        }
        if (download.getMediaType() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, download.getMediaType());
        }
        if (download.getDownloadRequestId() == null) {
            statement.bindNull(9);
        } else {
            statement.bindLong(9, download.getDownloadRequestId().intValue());
        }
        if (download.getDestFilePath() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, download.getDestFilePath());
        }
        statement.bindLong(11, download.getDownloadedSize());
        if (download.getWebpageUrl() == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, download.getWebpageUrl());
        }
        if (download.getDownloadLink() == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, download.getDownloadLink());
        }
        statement.bindLong(14, download.getProgress());
        if (download.getVideoExt() == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, download.getVideoExt());
        }
        statement.bindLong(16, download.isVideo() ? j : 0);
        // Trace: with isVideo true and the second flag false, index 16 gets 1, j becomes 0, and
        // index 17 gets 0. With both true, both indices get 1.
        if (!download.isDownloadTiktokAudio()) {
            j = 0;
        }
        statement.bindLong(17, j);
        if (download.getAudioFileName() == null) {
            statement.bindNull(18);
        } else {
            statement.bindString(18, download.getAudioFileName());
        }
        if (download.getVideoFileName() == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, download.getVideoFileName());
        }
        if (download.getDestFileName() == null) {
            statement.bindNull(20);
        } else {
            statement.bindString(20, download.getDestFileName());
        }
        // Placeholder 21 feeds WHERE id = ?, so the target row is found by the object's current
        // id.
        statement.bindLong(21, download.getId());
    }
}
