package app.collection;

import com.video.free.videodownloader.data.model.Download;

import q3.f_2;
import q3.m_2;

import u3.e_2;

public final class DownloadDeleteAdapter extends f_2 {
    public DownloadDeleteAdapter(m_2 db) {
        super(db);
    }

    @Override
    public final String b() {
        // Matches by id alone; the other fields of the Download passed in are ignored.
        return "DELETE FROM `Download` WHERE `id` = ?";
    }

    @Override // q3.f_2
    public final void d(e_2 statement, Object obj) {
        statement.d0(1, ((Download) obj).getId());
    }
}
