/*
 * Room data access object for VideoCollection rows: insert, list all, count by name, rename and
 * delete. Every method asserts it is off the main thread. Each write runs inside a transaction
 * that is marked successful only after its statement executes, so a throw ends it without
 * committing. The insert adapter and the two shared statements are built once and reused. Each
 * call acquires a statement and releases it in finally, and each query closes its cursor and
 * releases its RoomSQLiteQuery the same way.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.collection.VideoCollectionDao;

import com.video.free.videodownloader.data.model.VideoCollection;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the VideoCollection table. Only id and collectionName are columns; items and
 * itemsCount of the rows read here keep their defaults.
 */
public final class VideoCollectionDaoImpl implements VideoCollectionDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;
    public final SharedSQLiteStatement updateCollectionNameStatement;
    public final SharedSQLiteStatement deleteCollectionStatement;

    public VideoCollectionDaoImpl(
            RoomDatabase __db) {
        this.database = __db;
        // Binds the entity's id and name in the column order of the query below.
        this.insertAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public final String createQuery() {
                // nullif(?, 0) binds an id of 0 as NULL, so the table assigns the id.
                return "INSERT OR ABORT INTO `VideoCollection` (`id`,`collectionName`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public final void bind(final SupportSQLiteStatement statement,
                                   final Object value) {
                final VideoCollection entity = (VideoCollection) value;
                // An id of 0 becomes NULL through nullif, so SQLite generates the id. A nonzero id
                // is inserted as given, and if it already exists OR ABORT fails with a constraint
                // error.
                statement.bindLong(1, entity.getId());
                if (entity.getCollectionName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getCollectionName());
                }
            }
        };
        // SharedSQLiteStatement compiles its query once and hands the same statement back to later
        // callers once it is released.
        this.updateCollectionNameStatement = new SharedSQLiteStatement(__db) {
            @Override
            public final String createQuery() {
                return "update VideoCollection set collectionName =? where id =?";
            }
        };
        this.deleteCollectionStatement = new SharedSQLiteStatement(__db) {
            @Override
            public final String createQuery() {
                return "delete from VideoCollection where id =?";
            }
        };
    }

    @Override
    public long insert(final VideoCollection videoCollection) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // Returns the row id SQLite gave the new row, which for an entity with id 0 is the
            // generated id.
            final long _result = insertAdapter.insertAndReturnId(videoCollection);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<VideoCollection> getAll() {
        final String _sql = "select * from VideoCollection";
        // Acquired from Room's pool with no bind arguments and given back in the finally block
        // below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotMainThread();
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCollectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionName");
            // Sized to the row count; an empty table gives an empty list, not null.
            final List<VideoCollection> _result = new ArrayList<VideoCollection>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final VideoCollection _item = new VideoCollection();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setCollectionName(_cursor.getString(_cursorIndexOfCollectionName));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countByName(final String name) {
        // Exact, case-sensitive match on the whole name.
        final String _sql = "select count(*) from VideoCollection where collectionName =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, name);
        database.assertNotMainThread();
        final Cursor _cursor = database.query(_statement);
        try {
            // count(*) always yields exactly one row, so the 0 fallback covers only a cursor with
            // no rows.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void updateCollectionName(final int id, final String name) {
        database.assertNotMainThread();
        final SupportSQLiteStatement _stmt = updateCollectionNameStatement.acquire();
        // Bind positions follow the query: the name is placeholder 1 and the id is placeholder 2.
        _stmt.bindString(1, name);
        _stmt.bindLong(2, id);
        database.beginTransaction();
        try {
            // An id with no row updates nothing and raises no error; the affected-row count is
            // discarded.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Released after the transaction ends, even when the update threw, so the shared
            // statement can be acquired again.
            updateCollectionNameStatement.release(_stmt);
        }
    }

    @Override
    public void deleteCollection(final int id) {
        // Only the collection row goes; its CollectionItem rows are not read once it is gone.
        database.assertNotMainThread();
        final SupportSQLiteStatement _stmt = deleteCollectionStatement.acquire();
        _stmt.bindLong(1, id);
        database.beginTransaction();
        try {
            // Deleting an id that is not present changes no row and raises no error.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteCollectionStatement.release(_stmt);
        }
    }
}
