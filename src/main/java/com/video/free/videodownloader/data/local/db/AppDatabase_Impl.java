package com.video.free.videodownloader.data.local.db;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.collection.CollectionItemDao;
import app.collection.CollectionItemDaoImpl;
import app.collection.DownloadDao;
import app.collection.DownloadDaoImpl;
import dao.VideoCollectionDao;
import dao.VideoCollectionDaoImpl;

import q3.m_2;
import q3.n_2;

/**
 * Holds the Download, VideoCollection and CollectionItem tables and creates each DAO lazily, at
 * most once per database instance.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * The DAO fields are volatile so a thread that reads one outside the lock sees a fully built
     * instance.
     */
    public volatile DownloadDaoImpl downloadDao;

    public volatile CollectionItemDaoImpl collectionItemDao;

    public volatile VideoCollectionDaoImpl videoCollectionDao;

    @Override
    public final androidx.room.c_2 e() {
        HashMap<String, String> map = new HashMap<>(0);
        HashMap<String, Set<String>> map2 = new HashMap<>(0);
        // These three names must cover every table created in a() below. Both maps are passed
        // empty.
        return new androidx.room.c_2(this, map, map2, "Download", "VideoCollection", "CollectionItem");
    }

    @Override
    public final u3.b_2 f(q3.d_2 configuration) {
        // The first string passed to this helper must equal the identity value written into
        // room_master_table in a(). When a table definition changes, change both strings and the
        // expected columns in g() together.
        n_2 ourOpenHelper = new n_2(configuration, new n_2.a_2(1) {
            @Override
            public final void a(u3.a_2 db) {
                v3.a_2 database = (v3.a_2) db;
                // Nullability here must agree with g(). downloadRequestId is the only column
                // without NOT NULL, so it is the only one allowed to hold null.
                database.x("CREATE TABLE IF NOT EXISTS `Download` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `thumbImageLink` TEXT NOT NULL, `duration` TEXT NOT NULL, `totalSize` INTEGER NOT NULL, `videoState` TEXT NOT NULL, `uriFileSaved` TEXT NOT NULL, `mediaType` TEXT NOT NULL, `downloadRequestId` INTEGER, `destFilePath` TEXT NOT NULL, `downloadedSize` INTEGER NOT NULL, `webpageUrl` TEXT NOT NULL, `downloadLink` TEXT NOT NULL, `progress` INTEGER NOT NULL, `videoExt` TEXT NOT NULL, `isVideo` INTEGER NOT NULL, `isDownloadTiktokAudio` INTEGER NOT NULL, `audioFileName` TEXT NOT NULL, `videoFileName` TEXT NOT NULL, `destFileName` TEXT NOT NULL)");
                database.x("CREATE TABLE IF NOT EXISTS `VideoCollection` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `collectionName` TEXT NOT NULL)");
                database.x("CREATE TABLE IF NOT EXISTS `CollectionItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `collectionId` INTEGER NOT NULL, `thumbImage` TEXT NOT NULL, `url` TEXT NOT NULL, `downloadOptions` TEXT NOT NULL, `videoState` TEXT NOT NULL, `lastUriFileSaved` TEXT NOT NULL, `videoTitle` TEXT NOT NULL, `duration` TEXT NOT NULL, `isSelected` INTEGER NOT NULL)");
                database.x("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed row id plus INSERT OR REPLACE keeps a single row, which is overwritten
                // each time a() runs.
                database.x("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '709f0c3cbc0bade47717dc9de4b62ca4')");
            }

            @Override
            public final void b(u3.a_2 db) {
                v3.a_2 database = (v3.a_2) db;
                // Only the three entity tables are dropped. room_master_table stays in place.
                database.x("DROP TABLE IF EXISTS `Download`");
                database.x("DROP TABLE IF EXISTS `VideoCollection`");
                database.x("DROP TABLE IF EXISTS `CollectionItem`");
                // This loop only null-checks each entry, so a null callback throws
                // NullPointerException and no callback method is called.
                List<m_2.b_2> callbacks = AppDatabase_Impl.this.g;
                if (callbacks != null) {
                    int size = AppDatabase_Impl.this.g.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.g.get(i));
                    }
                }
            }

            @Override
            public final void c() {
                List<m_2.b_2> callbacks = AppDatabase_Impl.this.g;
                if (callbacks != null) {
                    int size = AppDatabase_Impl.this.g.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.g.get(i));
                    }
                }
            }

            @Override
            public final void d(u3.a_2 db) {
                // The field is assigned before m and the callbacks run. Each callback then gets
                // this same db, in list order, and a null entry throws.
                AppDatabase_Impl.this.a = db;
                AppDatabase_Impl.this.m(db);
                List<m_2.b_2> callbacks = AppDatabase_Impl.this.g;
                if (callbacks != null) {
                    int size = AppDatabase_Impl.this.g.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.g.get(i).a(db);
                    }
                }
            }

            @Override
            public final void e() {
            }

            @Override
            public final void f(u3.a_2 db) {
                s3.c_2.a(db);
            }

            @Override
            public final n_2.b_2 g(u3.a_2 db) {
                // The capacity matches the 20 columns put below. Each entry must mirror the CREATE
                // TABLE statement for Download in a().
                HashMap<String, s3.d_2.a_2> hashMap = new HashMap<>(20);
                hashMap.put("id", new s3.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                hashMap.put("name", new s3.d_2.a_2("name", "TEXT", true, 0, null, 1));
                hashMap.put("thumbImageLink", new s3.d_2.a_2("thumbImageLink", "TEXT", true, 0, null, 1));
                hashMap.put("duration", new s3.d_2.a_2("duration", "TEXT", true, 0, null, 1));
                hashMap.put("totalSize", new s3.d_2.a_2("totalSize", "INTEGER", true, 0, null, 1));
                hashMap.put("videoState", new s3.d_2.a_2("videoState", "TEXT", true, 0, null, 1));
                hashMap.put("uriFileSaved", new s3.d_2.a_2("uriFileSaved", "TEXT", true, 0, null, 1));
                hashMap.put("mediaType", new s3.d_2.a_2("mediaType", "TEXT", true, 0, null, 1));
                // This is the only entry passed false, matching the only column declared without
                // NOT NULL.
                hashMap.put("downloadRequestId", new s3.d_2.a_2("downloadRequestId", "INTEGER", false, 0, null, 1));
                hashMap.put("destFilePath", new s3.d_2.a_2("destFilePath", "TEXT", true, 0, null, 1));
                hashMap.put("downloadedSize", new s3.d_2.a_2("downloadedSize", "INTEGER", true, 0, null, 1));
                hashMap.put("webpageUrl", new s3.d_2.a_2("webpageUrl", "TEXT", true, 0, null, 1));
                hashMap.put("downloadLink", new s3.d_2.a_2("downloadLink", "TEXT", true, 0, null, 1));
                hashMap.put("progress", new s3.d_2.a_2("progress", "INTEGER", true, 0, null, 1));
                hashMap.put("videoExt", new s3.d_2.a_2("videoExt", "TEXT", true, 0, null, 1));
                hashMap.put("isVideo", new s3.d_2.a_2("isVideo", "INTEGER", true, 0, null, 1));
                hashMap.put("isDownloadTiktokAudio", new s3.d_2.a_2("isDownloadTiktokAudio", "INTEGER", true, 0, null, 1));
                hashMap.put("audioFileName", new s3.d_2.a_2("audioFileName", "TEXT", true, 0, null, 1));
                hashMap.put("videoFileName", new s3.d_2.a_2("videoFileName", "TEXT", true, 0, null, 1));
                hashMap.put("destFileName", new s3.d_2.a_2("destFileName", "TEXT", true, 0, null, 1));
                s3.d_2 downloadInfo = new s3.d_2("Download", hashMap, new HashSet(0), new HashSet(0));
                // Tables are checked one at a time. The first mismatch returns false with the
                // expected and found descriptions, and later tables are not checked.
                s3.d_2 downloadExisting = s3.d_2.a(db, "Download");
                if (!downloadInfo.equals(downloadExisting)) {
                    return new n_2.b_2(false, "Download(com.video.free.videodownloader.data.model.Download).\n Expected:\n" + downloadInfo + "\n Found:\n" + downloadExisting);
                }
                // The capacity of 2 matches the two VideoCollection columns.
                HashMap<String, s3.d_2.a_2> hashMap2 = new HashMap<>(2);
                hashMap2.put("id", new s3.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                hashMap2.put("collectionName", new s3.d_2.a_2("collectionName", "TEXT", true, 0, null, 1));
                s3.d_2 collectionInfo = new s3.d_2("VideoCollection", hashMap2, new HashSet(0), new HashSet(0));
                s3.d_2 collectionExisting = s3.d_2.a(db, "VideoCollection");
                if (!collectionInfo.equals(collectionExisting)) {
                    return new n_2.b_2(false, "VideoCollection(com.video.free.videodownloader.data.model.VideoCollection).\n Expected:\n" + collectionInfo + "\n Found:\n" + collectionExisting);
                }
                // The capacity of 10 matches the ten CollectionItem columns.
                HashMap<String, s3.d_2.a_2> hashMap3 = new HashMap<>(10);
                hashMap3.put("id", new s3.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                hashMap3.put("collectionId", new s3.d_2.a_2("collectionId", "INTEGER", true, 0, null, 1));
                hashMap3.put("thumbImage", new s3.d_2.a_2("thumbImage", "TEXT", true, 0, null, 1));
                hashMap3.put("url", new s3.d_2.a_2("url", "TEXT", true, 0, null, 1));
                hashMap3.put("downloadOptions", new s3.d_2.a_2("downloadOptions", "TEXT", true, 0, null, 1));
                hashMap3.put("videoState", new s3.d_2.a_2("videoState", "TEXT", true, 0, null, 1));
                hashMap3.put("lastUriFileSaved", new s3.d_2.a_2("lastUriFileSaved", "TEXT", true, 0, null, 1));
                hashMap3.put("videoTitle", new s3.d_2.a_2("videoTitle", "TEXT", true, 0, null, 1));
                hashMap3.put("duration", new s3.d_2.a_2("duration", "TEXT", true, 0, null, 1));
                hashMap3.put("isSelected", new s3.d_2.a_2("isSelected", "INTEGER", true, 0, null, 1));
                Set hashSet = new HashSet(0);
                s3.d_2 itemInfo = new s3.d_2("CollectionItem", hashMap3, hashSet, new HashSet(0));
                s3.d_2 itemExisting = s3.d_2.a(db, "CollectionItem");
                if (!itemInfo.equals(itemExisting)) {
                    return new n_2.b_2(false, "CollectionItem(com.video.free.videodownloader.data.model.CollectionItem).\n Expected:\n" + itemInfo + "\n Found:\n" + itemExisting);
                }
                // A success result is reached only when all three tables match.
                return new n_2.b_2(true, null);
            }
        }, "709f0c3cbc0bade47717dc9de4b62ca4", "f8b4c898ffe607dd612ee45c75d7a652");
        Context context = configuration.b;
        String name = configuration.c;
        // A null context is rejected here, before anything is handed to configuration.a.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        return configuration.a.a(new u3.b_2.b_3(context, name, ourOpenHelper, false));
    }

    @Override
    public final List g() {
        return Arrays.asList(new r3.b_2[0]);
    }

    @Override
    public final Set<Class<? extends r3.a_2>> h() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> i() {
        HashMap hashMap = new HashMap();
        // Every DAO interface is mapped to an empty list.
        hashMap.put(DownloadDao.class, Collections.emptyList());
        hashMap.put(CollectionItemDao.class, Collections.emptyList());
        hashMap.put(VideoCollectionDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final VideoCollectionDao videoCollectionDao() {
        VideoCollectionDaoImpl videoCollectionDaoImpl;
        // The fast path returns without locking. The second check under the lock stops two threads
        // from both creating an instance.
        if (this.videoCollectionDao != null) {
            return this.videoCollectionDao;
        }
        synchronized (this) {
            if (this.videoCollectionDao == null) {
                this.videoCollectionDao = new VideoCollectionDaoImpl(this);
            }
            videoCollectionDaoImpl = this.videoCollectionDao;
        }
        return videoCollectionDaoImpl;
    }

    @Override
    public final DownloadDao downloadDao() {
        DownloadDaoImpl downloadDaoImpl;
        // Same double-checked creation as videoCollectionDao().
        if (this.downloadDao != null) {
            return this.downloadDao;
        }
        synchronized (this) {
            if (this.downloadDao == null) {
                this.downloadDao = new DownloadDaoImpl(this);
            }
            downloadDaoImpl = this.downloadDao;
        }
        return downloadDaoImpl;
    }

    @Override
    public final CollectionItemDao collectionItemDao() {
        CollectionItemDaoImpl collectionItemDaoImpl;
        // Same double-checked creation as videoCollectionDao().
        if (this.collectionItemDao != null) {
            return this.collectionItemDao;
        }
        synchronized (this) {
            if (this.collectionItemDao == null) {
                this.collectionItemDao = new CollectionItemDaoImpl(this);
            }
            collectionItemDaoImpl = this.collectionItemDao;
        }
        return collectionItemDaoImpl;
    }
}
