package app.collection;

import com.video.free.videodownloader.data.model.Download;

import q3.g_2;
import q3.m_2;

import u3.e_2;

/**
 * Binds a Download to the INSERT below. Parameter numbers follow the column list, from 1 for id
 * through 20 for destFileName.
 */
public final class DownloadInsertAdapter extends g_2 {
    public DownloadInsertAdapter(m_2 db) {
        super(db);
    }

    @Override
    public final String b() {
        // nullif(?, 0) binds an id of 0 as NULL, so a Download still holding id 0 is not written
        // with a literal 0 key. OR ABORT makes a key conflict fail instead of replacing the row.
        return "INSERT OR ABORT INTO `Download` (`id`,`name`,`thumbImageLink`,`duration`,`totalSize`,`videoState`,`uriFileSaved`,`mediaType`,`downloadRequestId`,`destFilePath`,`downloadedSize`,`webpageUrl`,`downloadLink`,`progress`,`videoExt`,`isVideo`,`isDownloadTiktokAudio`,`audioFileName`,`videoFileName`,`destFileName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override // q3.g_2
    public final void d(e_2 statement, Object obj) {
        Download download = (Download) obj;
        statement.d0(1, download.getId());
        if (download.getName() == null) {
            statement.P0(2);
        } else {
            statement.y(2, download.getName());
        }
        if (download.getThumbImageLink() == null) {
            statement.P0(3);
        } else {
            statement.y(3, download.getThumbImageLink());
        }
        if (download.getDuration() == null) {
            statement.P0(4);
        } else {
            statement.y(4, download.getDuration());
        }
        statement.d0(5, download.getTotalSize());
        if (download.getVideoState() == null) {
            statement.P0(6);
        } else {
            statement.y(6, download.getVideoState());
        }
        if (download.getUriFileSaved() == null) {
            statement.P0(7);
        } else {
            statement.y(7, download.getUriFileSaved());
        }
        if (download.getMediaType() == null) {
            statement.P0(8);
        } else {
            statement.y(8, download.getMediaType());
        }
        // The request id is a boxed Integer. A null is bound as SQL NULL rather than unboxed,
        // which would throw.
        if (download.getDownloadRequestId() == null) {
            statement.P0(9);
        } else {
            statement.d0(9, (long) download.getDownloadRequestId().intValue());
        }
        if (download.getDestFilePath() == null) {
            statement.P0(10);
        } else {
            statement.y(10, download.getDestFilePath());
        }
        statement.d0(11, download.getDownloadedSize());
        if (download.getWebpageUrl() == null) {
            statement.P0(12);
        } else {
            statement.y(12, download.getWebpageUrl());
        }
        if (download.getDownloadLink() == null) {
            statement.P0(13);
        } else {
            statement.y(13, download.getDownloadLink());
        }
        statement.d0(14, (long) download.getProgress());
        if (download.getVideoExt() == null) {
            statement.P0(15);
        } else {
            statement.y(15, download.getVideoExt());
        }
        // Booleans are written as 1 or 0; the DAO reads any nonzero value back as true.
        statement.d0(16, (long) (download.isVideo() ? 1 : 0));
        statement.d0(17, (long) (download.isDownloadTiktokAudio() ? 1 : 0));
        if (download.getAudioFileName() == null) {
            statement.P0(18);
        } else {
            statement.y(18, download.getAudioFileName());
        }
        if (download.getVideoFileName() == null) {
            statement.P0(19);
        } else {
            statement.y(19, download.getVideoFileName());
        }
        if (download.getDestFileName() == null) {
            statement.P0(20);
        } else {
            statement.y(20, download.getDestFileName());
        }
    }
}
