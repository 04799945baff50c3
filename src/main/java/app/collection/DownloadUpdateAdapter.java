package app.collection;

import com.video.free.videodownloader.data.model.Download;

import q3.f_2;
import q3.m_2;

import u3.e_2;

/**
 * Binds a Download to the UPDATE below: 20 SET values, then the id again for the WHERE clause.
 */
public final class DownloadUpdateAdapter extends f_2 {
    public DownloadUpdateAdapter(m_2 db) {
        super(db);
    }

    @Override
    public final String b() {
        return "UPDATE OR ABORT `Download` SET `id` = ?,`name` = ?,`thumbImageLink` = ?,`duration` = ?,`totalSize` = ?,`videoState` = ?,`uriFileSaved` = ?,`mediaType` = ?,`downloadRequestId` = ?,`destFilePath` = ?,`downloadedSize` = ?,`webpageUrl` = ?,`downloadLink` = ?,`progress` = ?,`videoExt` = ?,`isVideo` = ?,`isDownloadTiktokAudio` = ?,`audioFileName` = ?,`videoFileName` = ?,`destFileName` = ? WHERE `id` = ?";
    }

    @Override // q3.f_2
    public final void d(e_2 statement, Object obj) {
        Download download = (Download) obj;
        // j starts at 1 and is shared by both boolean columns. isVideo must be bound before j can
        // be reset to 0 for isDownloadTiktokAudio; binding them in the other order would write 0
        // for a true isVideo.
        long j = (long) 1;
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
        statement.d0(16, download.isVideo() ? j : 0);
        if (!download.isDownloadTiktokAudio()) {
            j = 0;
        }
        statement.d0(17, j);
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
        // Parameter 21 is the WHERE id. It carries the same value as parameter 1, so the row keeps
        // its key while every other column is overwritten.
        statement.d0(21, download.getId());
    }
}
