/*
 * Turns a Download into one row of the Download table through Room's insertion adapter.
 * createQuery gives an INSERT OR ABORT naming all 20 columns. bind fills placeholders 1 to 20 from
 * the object's getters in that same column order, so the statement text and the bind indices must
 * change together. Null object fields become SQL NULL, and the two boolean flags are stored as 1
 * or 0, which the DAO's readers turn back into booleans with a nonzero test.
 */
package app.collection;

import com.video.free.videodownloader.data.model.Download;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DownloadInsertAdapter extends EntityInsertionAdapter {
    public DownloadInsertAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint conflict, such as a duplicate id, stop this statement and
        // throw, undoing only its own changes. nullif(?, 0) sends an id of 0 as NULL, so a new
        // Download with id 0 never stores the literal 0 as its id.
        return "INSERT OR ABORT INTO `Download` (`id`,`name`,`thumbImageLink`,`duration`,`totalSize`,`videoState`,`uriFileSaved`,`mediaType`,`downloadRequestId`,`destFilePath`,`downloadedSize`,`webpageUrl`,`downloadLink`,`progress`,`videoExt`,`isVideo`,`isDownloadTiktokAudio`,`audioFileName`,`videoFileName`,`destFileName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        Download download = (Download) obj;
        // Index 1 always receives the raw id. The nullif in the SQL, not this code, decides
        // whether it becomes NULL.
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
            // The nullable Integer is unboxed only after the null check, then widened to a long
            // for binding.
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
        // For both flags, true binds 1 and false binds 0.
        statement.bindLong(16, download.isVideo() ? 1 : 0);
        statement.bindLong(17, download.isDownloadTiktokAudio() ? 1 : 0);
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
    }
}
