package app.collection;

import q3.m_2;
import q3.q_2;

public final class DownloadProgressUpdater extends q_2 {
    public DownloadProgressUpdater(m_2 db) {
        super(db);
    }

    @Override // q3.q_2
    public final String b() {
        // Parameter 1 is the new progress and parameter 2 is the row id, matching the binding
        // order in updateProgress.
        return "update Download set progress = ? where id = ?";
    }
}
