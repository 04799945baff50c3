/*
 * Room database abstraction whose three DAO getters Room implements, plus a migration from version
 * 1 to 2 that keeps existing data because it runs no statements.
 */
package com.video.free.videodownloader.data.local.db

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.collection.CollectionItemDao
import app.collection.DownloadDao
import app.collection.VideoCollectionDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun downloadDao(): DownloadDao
    abstract fun collectionItemDao(): CollectionItemDao
    abstract fun videoCollectionDao(): VideoCollectionDao

    companion object {
        /**
         * JvmField exposes MIGRATIONS as a plain static field, so Java callers can pass it
         * straight to the database builder.
         */
        @JvmField
        val MIGRATIONS: Migration = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Schema is unchanged between versions 1 and 2.
            }
        }
    }
}
