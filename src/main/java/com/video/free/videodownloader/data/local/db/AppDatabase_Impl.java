/*
 * Room database implementation behind AppDatabase that declares three tables (Download,
 * VideoCollection and CollectionItem) and hands out one lazily built DAO object for each.
 * createOpenHelper builds a RoomOpenHelper delegate whose callbacks Room invokes as it creates,
 * migrates, validates and opens the database file. The CREATE statements, the expected columns in
 * onValidateSchema, the tracked table names, the delete list in clearAllTables and the identity
 * hash all describe the same schema, so a change to one table must be made in each of them. The
 * three DAO getters build their objects under this instance's monitor.
 */
package com.video.free.videodownloader.data.local.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.collection.CollectionItemDao;
import app.collection.CollectionItemDaoImpl;
import app.collection.DownloadDao;
import app.collection.DownloadDaoImpl;
import app.collection.VideoCollectionDao;
import dao.VideoCollectionDaoImpl;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Cached DAO, built on the first call to downloadDao(). It is volatile so that the unlocked
     * null check there sees a fully constructed object published by another thread.
     */
    public volatile DownloadDaoImpl downloadDao;

    /**
     * Cached DAO for collectionItemDao(), guarded the same way as downloadDao.
     */
    public volatile CollectionItemDaoImpl collectionItemDao;

    /**
     * Cached DAO for videoCollectionDao(), guarded the same way as downloadDao.
     */
    public volatile VideoCollectionDaoImpl videoCollectionDao;

    /**
     * Room uses this tracker to tell query observers which of the named tables a write has
     * touched.
     */
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // These three names must cover every table created in createAllTables() below. Both maps
        // are passed empty.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "Download", "VideoCollection", "CollectionItem");
    }

    /**
     * The 1 given to the delegate is the schema version Room compares with the version stored in
     * the file. The second hash string after the delegate is the legacy identity hash, which Room
     * also accepts when it checks room_master_table.
     */
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The first string passed to this helper must equal the identity value written into
        // room_master_table in createAllTables(). When a table definition changes, change both
        // strings and the expected columns in onValidateSchema() together.
        RoomOpenHelper ourOpenHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            // Room runs this on a new file and again after a destructive migration has dropped the
            // tables. IF NOT EXISTS lets a repeated run leave existing tables alone.
            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                // Nullability here must agree with onValidateSchema(). downloadRequestId is the only
                // column without NOT NULL, so it is the only one allowed to hold null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Download` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `thumbImageLink` TEXT NOT NULL, `duration` TEXT NOT NULL, `totalSize` INTEGER NOT NULL, `videoState` TEXT NOT NULL, `uriFileSaved` TEXT NOT NULL, `mediaType` TEXT NOT NULL, `downloadRequestId` INTEGER, `destFilePath` TEXT NOT NULL, `downloadedSize` INTEGER NOT NULL, `webpageUrl` TEXT NOT NULL, `downloadLink` TEXT NOT NULL, `progress` INTEGER NOT NULL, `videoExt` TEXT NOT NULL, `isVideo` INTEGER NOT NULL, `isDownloadTiktokAudio` INTEGER NOT NULL, `audioFileName` TEXT NOT NULL, `videoFileName` TEXT NOT NULL, `destFileName` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `VideoCollection` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `collectionName` TEXT NOT NULL)");
                // collectionId is a plain integer with no REFERENCES clause, so SQLite does not
                // tie an item's lifetime to a VideoCollection row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CollectionItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `collectionId` INTEGER NOT NULL, `thumbImage` TEXT NOT NULL, `url` TEXT NOT NULL, `downloadOptions` TEXT NOT NULL, `videoState` TEXT NOT NULL, `lastUriFileSaved` TEXT NOT NULL, `videoTitle` TEXT NOT NULL, `duration` TEXT NOT NULL, `isSelected` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed row id plus INSERT OR REPLACE keeps a single row, which is overwritten
                // each time createAllTables() runs.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '709f0c3cbc0bade47717dc9de4b62ca4')");
            }

            // Drops the three entity tables but keeps room_master_table, whose single row
            // createAllTables overwrites afterwards.
            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `Download`");
                db.execSQL("DROP TABLE IF EXISTS `VideoCollection`");
                db.execSQL("DROP TABLE IF EXISTS `CollectionItem`");
                // Each registered callback then hears of the destructive migration, in list order.
                List<? extends RoomDatabase.Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
                // mCallbacks is null when the builder registered no callbacks. The list size is
                // read once before the loop.
                if (callbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            // Called once, after createAllTables, on a freshly created file, so callbacks see
            // empty tables.
            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                List<? extends RoomDatabase.Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                // The field is assigned before the invalidation tracker and the callbacks run.
                // Each callback then gets this same db, in list order, and a null entry throws.
                AppDatabase_Impl.this.mDatabase = db;
                // Change tracking is set up on this connection before any callback can write
                // through it, so writes made in onOpen are also seen by observers.
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase db) {
            }

            // Drops any FTS content-sync triggers before migrations run, so that altering tables
            // does not fire them.
            @Override
            public final void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Each table is compared as a whole. TableInfo.read loads the live columns, foreign
            // keys and indices from the file, and equals compares them with the expected
            // description. The first table that differs ends the check with a false result, and
            // the later tables are not examined. If all three match, the result is true.
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The capacity matches the 20 columns put below. Each entry must mirror the CREATE
                // TABLE statement for Download in createAllTables().
                HashMap<String, TableInfo.Column> downloadColumns = new HashMap<>(20);
                // In each Column, the boolean is the NOT NULL flag, the next int is the
                // primary-key position (1 for id, 0 for every other column), null means no default
                // value, and the final 1 marks the column as coming from the entity.
                downloadColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                downloadColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                downloadColumns.put("thumbImageLink", new TableInfo.Column("thumbImageLink", "TEXT", true, 0, null, 1));
                downloadColumns.put("duration", new TableInfo.Column("duration", "TEXT", true, 0, null, 1));
                downloadColumns.put("totalSize", new TableInfo.Column("totalSize", "INTEGER", true, 0, null, 1));
                downloadColumns.put("videoState", new TableInfo.Column("videoState", "TEXT", true, 0, null, 1));
                downloadColumns.put("uriFileSaved", new TableInfo.Column("uriFileSaved", "TEXT", true, 0, null, 1));
                downloadColumns.put("mediaType", new TableInfo.Column("mediaType", "TEXT", true, 0, null, 1));
                downloadColumns.put("downloadRequestId", new TableInfo.Column("downloadRequestId", "INTEGER", false, 0, null, 1));
                downloadColumns.put("destFilePath", new TableInfo.Column("destFilePath", "TEXT", true, 0, null, 1));
                downloadColumns.put("downloadedSize", new TableInfo.Column("downloadedSize", "INTEGER", true, 0, null, 1));
                downloadColumns.put("webpageUrl", new TableInfo.Column("webpageUrl", "TEXT", true, 0, null, 1));
                downloadColumns.put("downloadLink", new TableInfo.Column("downloadLink", "TEXT", true, 0, null, 1));
                downloadColumns.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
                downloadColumns.put("videoExt", new TableInfo.Column("videoExt", "TEXT", true, 0, null, 1));
                downloadColumns.put("isVideo", new TableInfo.Column("isVideo", "INTEGER", true, 0, null, 1));
                downloadColumns.put("isDownloadTiktokAudio", new TableInfo.Column("isDownloadTiktokAudio", "INTEGER", true, 0, null, 1));
                downloadColumns.put("audioFileName", new TableInfo.Column("audioFileName", "TEXT", true, 0, null, 1));
                downloadColumns.put("videoFileName", new TableInfo.Column("videoFileName", "TEXT", true, 0, null, 1));
                downloadColumns.put("destFileName", new TableInfo.Column("destFileName", "TEXT", true, 0, null, 1));
                // The two empty sets state that Download is expected to have no foreign keys and
                // no indices.
                TableInfo downloadInfo = new TableInfo("Download", downloadColumns, new HashSet(0), new HashSet(0));
                TableInfo downloadExisting = TableInfo.read(db, "Download");
                if (!downloadInfo.equals(downloadExisting)) {
                    // The message names the entity class and prints both the expected and the
                    // found description, so a failed open shows which columns differ.
                    return new RoomOpenHelper.ValidationResult(false, "Download(com.video.free.videodownloader.data.model.Download).\n Expected:\n" + downloadInfo + "\n Found:\n" + downloadExisting);
                }
                // VideoCollection has only two columns: the autoincrement id and a non-null name.
                HashMap<String, TableInfo.Column> collectionColumns = new HashMap<>(2);
                collectionColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                collectionColumns.put("collectionName", new TableInfo.Column("collectionName", "TEXT", true, 0, null, 1));
                TableInfo collectionInfo = new TableInfo("VideoCollection", collectionColumns, new HashSet(0), new HashSet(0));
                TableInfo collectionExisting = TableInfo.read(db, "VideoCollection");
                if (!collectionInfo.equals(collectionExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "VideoCollection(com.video.free.videodownloader.data.model.VideoCollection).\n Expected:\n" + collectionInfo + "\n Found:\n" + collectionExisting);
                }
                // Capacity 10 matches the ten CollectionItem columns below, which mirror its
                // CREATE TABLE statement.
                HashMap<String, TableInfo.Column> itemColumns = new HashMap<>(10);
                itemColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                itemColumns.put("collectionId", new TableInfo.Column("collectionId", "INTEGER", true, 0, null, 1));
                itemColumns.put("thumbImage", new TableInfo.Column("thumbImage", "TEXT", true, 0, null, 1));
                itemColumns.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
                itemColumns.put("downloadOptions", new TableInfo.Column("downloadOptions", "TEXT", true, 0, null, 1));
                itemColumns.put("videoState", new TableInfo.Column("videoState", "TEXT", true, 0, null, 1));
                itemColumns.put("lastUriFileSaved", new TableInfo.Column("lastUriFileSaved", "TEXT", true, 0, null, 1));
                itemColumns.put("videoTitle", new TableInfo.Column("videoTitle", "TEXT", true, 0, null, 1));
                itemColumns.put("duration", new TableInfo.Column("duration", "TEXT", true, 0, null, 1));
                itemColumns.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1));
                TableInfo itemInfo = new TableInfo("CollectionItem", itemColumns, new HashSet(0), new HashSet(0));
                TableInfo itemExisting = TableInfo.read(db, "CollectionItem");
                if (!itemInfo.equals(itemExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "CollectionItem(com.video.free.videodownloader.data.model.CollectionItem).\n Expected:\n" + itemInfo + "\n Found:\n" + itemExisting);
                }
                // Reached only when all three tables matched. The message is null because there is
                // nothing to report.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "709f0c3cbc0bade47717dc9de4b62ca4", "f8b4c898ffe607dd612ee45c75d7a652");
        Context context = configuration.context;
        String name = configuration.name;
        // A null context is rejected here, before anything is handed to the open helper factory.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The factory held in the configuration builds the actual SQLite helper, with the
        // null-checked context, the configured name and ourOpenHelper as its callback.
        return configuration.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(context, name, ourOpenHelper, false, false));
    }

    /**
     * Empties all three tables but keeps their structure and the room_master_table row.
     * assertNotMainThread throws on the main thread unless the builder allowed main-thread
     * queries.
     */
    @Override
    public final void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // All three deletes share one transaction, so either every table is emptied or none
            // is.
            db.execSQL("DELETE FROM `Download`");
            db.execSQL("DELETE FROM `VideoCollection`");
            db.execSQL("DELETE FROM `CollectionItem`");
            // Without this mark, endTransaction rolls back every delete. That is what happens when
            // any execSQL above throws, because the call is then skipped.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    /**
     * No auto-migrations are declared, so the spec map passed in is not read and an empty list
     * comes back.
     */
    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    /**
     * A new empty set each call: no AutoMigrationSpec class has to be supplied to the builder.
     */
    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    /**
     * Each DAO interface maps to an empty list, meaning none of them needs a type converter
     * supplied through the builder.
     */
    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(DownloadDao.class, Collections.emptyList());
        hashMap.put(CollectionItemDao.class, Collections.emptyList());
        hashMap.put(VideoCollectionDao.class, Collections.emptyList());
        return hashMap;
    }

    /**
     * Double-checked lazy creation. The fast path returns the cached object without locking.
     * Otherwise the second null check inside synchronized (this) lets only one thread build the
     * DAO when two arrive together. The value is copied to a local while the lock is still held.
     */
    @Override
    public final VideoCollectionDao videoCollectionDao() {
        VideoCollectionDaoImpl videoCollectionDaoImpl;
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

    /**
     * Same double-checked pattern as videoCollectionDao(), sharing the same monitor.
     */
    @Override
    public final DownloadDao downloadDao() {
        DownloadDaoImpl downloadDaoImpl;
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

    /**
     * Same double-checked pattern as videoCollectionDao(), sharing the same monitor.
     */
    @Override
    public final CollectionItemDao collectionItemDao() {
        CollectionItemDaoImpl collectionItemDaoImpl;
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
