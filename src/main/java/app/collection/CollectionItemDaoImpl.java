/*
 * Implements CollectionItemDao on a RoomDatabase. Writes go through one shared insert adapter or
 * one of two reusable update statements, each run inside a transaction. Reads acquire a
 * RoomSQLiteQuery, map each cursor row into a CollectionItem and release the query; the stored
 * downloadOptions string goes back through DownloadOptionsConverter. observeByCollectionId defers
 * that read to a Callable, which the invalidation tracker reruns when the table changes. Every
 * method except observeByCollectionId calls assertNotMainThread before it touches the database.
 */
package app.collection;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.video.free.videodownloader.data.model.CollectionItem;
import com.video.free.videodownloader.data.model.VideoFormat;

import converter.DownloadOptionsConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Data access for the CollectionItem table; every read maps rows to CollectionItem through the
 * same column-by-name mapping.
 */
public final class CollectionItemDaoImpl implements CollectionItemDao {
    /**
     * The one database every method uses for queries, compiled statements and transactions.
     */
    public final RoomDatabase database;
    public final DownloadOptionsConverter converter = new DownloadOptionsConverter();
    /**
     * Declared without a type argument. Its bind() casts each value to CollectionItem, so anything
     * else passed in fails with ClassCastException. Only insert() uses it.
     */
    public final EntityInsertionAdapter insertAdapter;
    /**
     * Created once per DAO. updateVideoStateByUrl takes a statement from it with acquire() and
     * returns it with release() after each call.
     */
    public final UpdateVideoStateStatement updateVideoStateStatement;
    /**
     * Paired the same way with updateVideoStateAndFileByUrl.
     */
    public final UpdateVideoStateAndFileStatement updateVideoStateAndFileStatement;

    /**
     * All three collaborators are bound to __db here, so the DAO must be built with the same
     * database it later queries.
     */
    public CollectionItemDaoImpl(
            RoomDatabase __db) {
        this.database = __db;
        // createQuery() supplies the SQL and bind() fills its ten placeholders from one
        // CollectionItem on each insert.
        this.insertAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public final String createQuery() {
                // INSERT OR ABORT makes a constraint conflict fail the statement. nullif(?, 0)
                // binds an id of 0 as NULL, so an item with id 0 is inserted without a fixed id
                // and the table assigns one.
                return "INSERT OR ABORT INTO `CollectionItem` (`id`,`collectionId`,`thumbImage`,`url`,`downloadOptions`,`videoState`,`lastUriFileSaved`,`videoTitle`,`duration`,`isSelected`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(final SupportSQLiteStatement statement,
                                final Object value) {
                // Indices 1 to 10 follow the column list in createQuery(); changing the order on one side
                // only shifts values into the wrong columns.
                final CollectionItem entity = (CollectionItem) value;
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getCollectionId());
                // The text columns 3, 4 and 6 to 9 all follow this pattern: a null value is bound
                // as NULL rather than passed to bindString.
                if (entity.getThumbImage() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getThumbImage());
                }
                if (entity.getUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getUrl());
                }
                // Entries are stored as "key*:*field*#*field...*@*"
                final ArrayMap<Integer, VideoFormat> _downloadOptions = entity.getDownloadOptions();
                final String _tmp;
                // An empty map is written as an empty string, never NULL. getDownloadOptions()
                // must not return null, since isEmpty() is called on it.
                if (!_downloadOptions.isEmpty()) {
                    final StringBuilder _builder = new StringBuilder();
                    // ArrayMap iterates in order of key hash, which for Integer keys is ascending
                    // key order. So equal maps always produce the same string.
                    for (final Map.Entry<Integer, VideoFormat> _entry : _downloadOptions.entrySet()) {
                        // Each value must be non-null, because its getters are called with no
                        // check.
                        final VideoFormat _format = _entry.getValue();
                        // Fields are joined by plain concatenation, so a null field becomes the
                        // text null. Key 18 with fileSize 2048 and height 720 gives
                        // 18*:*2048*#*<format>*#*720*#*<url>*#*<videoExt>*#*<ext>*@*.
                        _builder.append(_entry.getKey() + "*:*" + _format.getFileSize() + "*#*" + _format.getFormat() + "*#*"
                                + _format.getHeight() + "*#*" + _format.getUrl() + "*#*" + _format.getVideoExt() + "*#*"
                                + _format.getExt() + "*@*");
                    }
                    _tmp = _builder.toString();
                } else {
                    _tmp = "";
                }
                // Column 5 is always bound with bindString; an empty map gives an empty string
                // here, never NULL.
                statement.bindString(5, _tmp);
                if (entity.getVideoState() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getVideoState());
                }
                if (entity.getLastUriFileSaved() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getLastUriFileSaved());
                }
                if (entity.getVideoTitle() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getVideoTitle());
                }
                if (entity.getDuration() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getDuration());
                }
                // isSelected is stored as 1 or 0; the readers treat any nonzero value as true.
                final int _tmp_1 = entity.isSelected() ? 1 : 0;
                statement.bindLong(10, _tmp_1);
            }
        };
        this.updateVideoStateStatement = new UpdateVideoStateStatement(__db);
        this.updateVideoStateAndFileStatement = new UpdateVideoStateAndFileStatement(__db);
    }

    /**
     * Returns the rowid that SQLite reports for the new row. For an item with id 0, that is the id
     * the table assigned.
     */
    @Override
    public long insert(final CollectionItem item) {
        // Throws IllegalStateException on the main thread unless the database allows main-thread
        // queries.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            final long _result = insertAdapter.insertAndReturnId(item);
            // setTransactionSuccessful() is reached only when the insert returns normally; an
            // exception skips it, while endTransaction() in the finally block still runs.
            database.setTransactionSuccessful();
            return _result;
        } finally {
            // A failed insert ends the transaction without marking it successful, so it is rolled
            // back and the exception reaches the caller.
            database.endTransaction();
        }
    }

    /**
     * Returns at once without querying. The query runs later inside call(), which is why this
     * method does not assert it is off the main thread.
     */
    @Override
    public LiveData<List<CollectionItem>> observeByCollectionId(final int id) {
        // Highest id first and, unlike getByCollectionId, with no row limit.
        final String _sql = "select * from CollectionItem where collectionId =? order by id desc";
        // The single argument is bound once here, so every rerun of call() for this LiveData reads
        // the same collection id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final InvalidationTracker _tracker = database.getInvalidationTracker();
        // The only table watched. A write to any CollectionItem row, even one in another
        // collection, reruns the query.
        final String[] _tableNames = {"CollectionItem"};
        final Callable<List<CollectionItem>> _computeFunction = new Callable<List<CollectionItem>>() {
            @Override
            public List<CollectionItem> call() throws Exception {
                final Cursor _cursor = database.query(_statement);
                try {
                    // Column positions are looked up by name on each run, so the column order that
                    // select * yields does not matter.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionId");
                    final int _cursorIndexOfThumbImage = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbImage");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfDownloadOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadOptions");
                    final int _cursorIndexOfVideoState = CursorUtil.getColumnIndexOrThrow(_cursor, "videoState");
                    final int _cursorIndexOfLastUriFileSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUriFileSaved");
                    final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTitle");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
                    // A collection with no rows gives an empty list, not null.
                    final List<CollectionItem> _result = new ArrayList<CollectionItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CollectionItem _item;
                        final int _tmpId;
                        // id and collectionId are read with getInt and no null check.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpCollectionId;
                        _tmpCollectionId = _cursor.getInt(_cursorIndexOfCollectionId);
                        final String _tmpThumbImage;
                        if (_cursor.isNull(_cursorIndexOfThumbImage)) {
                            _tmpThumbImage = null;
                        } else {
                            _tmpThumbImage = _cursor.getString(_cursorIndexOfThumbImage);
                        }
                        final String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        final ArrayMap<Integer, VideoFormat> _tmpDownloadOptions;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfDownloadOptions)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfDownloadOptions);
                        }
                        // The converter gets null when the column is NULL, even though insert
                        // always writes a string.
                        _tmpDownloadOptions = converter.toDownloadOptions(_tmp);
                        final String _tmpVideoState;
                        if (_cursor.isNull(_cursorIndexOfVideoState)) {
                            _tmpVideoState = null;
                        } else {
                            _tmpVideoState = _cursor.getString(_cursorIndexOfVideoState);
                        }
                        final String _tmpLastUriFileSaved;
                        if (_cursor.isNull(_cursorIndexOfLastUriFileSaved)) {
                            _tmpLastUriFileSaved = null;
                        } else {
                            _tmpLastUriFileSaved = _cursor.getString(_cursorIndexOfLastUriFileSaved);
                        }
                        final String _tmpVideoTitle;
                        if (_cursor.isNull(_cursorIndexOfVideoTitle)) {
                            _tmpVideoTitle = null;
                        } else {
                            _tmpVideoTitle = _cursor.getString(_cursorIndexOfVideoTitle);
                        }
                        final String _tmpDuration;
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
                        }
                        // isSelected is not a constructor argument, so it is set after
                        // construction.
                        _item = new CollectionItem(_tmpId, _tmpCollectionId, _tmpThumbImage, _tmpUrl, _tmpDownloadOptions, _tmpVideoState, _tmpLastUriFileSaved, _tmpVideoTitle, _tmpDuration);
                        final boolean _tmpIsSelected;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
                        // For example, a stored 1 gives true and 0 gives false.
                        _tmpIsSelected = _tmp_1 != 0;
                        _item.setSelected(_tmpIsSelected);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed per run; _statement stays open because call() may
                    // run again for the same LiveData.
                    _cursor.close();
                }
            }

            @Override
            public final void finalize() {
                // release() waits until the callable is finalized, because every run of call()
                // reuses _statement.
                _statement.release();
            }
        };
        // createLiveData throws IllegalArgumentException for a table name the tracker does not
        // know, before any LiveData is built.
        return _tracker.createLiveData(_tableNames, false, _computeFunction);
    }

    /**
     * Runs synchronously on the caller's thread and returns a snapshot that later writes do not
     * update. The mapping is the same as in observeByCollectionId.
     */
    @Override
    public List<CollectionItem> getByCollectionId(final int id) {
        // At most four rows, highest id first.
        final String _sql = "select * from CollectionItem where collectionId =? order by id desc limit 4";
        // Acquired fresh on each call, unlike the LiveData query, and released in the finally
        // block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // The check comes after binding, which only fills the query object and does not touch the
        // database.
        database.assertNotMainThread();
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionId");
            final int _cursorIndexOfThumbImage = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbImage");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfDownloadOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadOptions");
            final int _cursorIndexOfVideoState = CursorUtil.getColumnIndexOrThrow(_cursor, "videoState");
            final int _cursorIndexOfLastUriFileSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUriFileSaved");
            final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTitle");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
            // The list is sized from the row count up front, so it never grows while rows are
            // added.
            final List<CollectionItem> _result = new ArrayList<CollectionItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CollectionItem _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpCollectionId;
                _tmpCollectionId = _cursor.getInt(_cursorIndexOfCollectionId);
                final String _tmpThumbImage;
                if (_cursor.isNull(_cursorIndexOfThumbImage)) {
                    _tmpThumbImage = null;
                } else {
                    _tmpThumbImage = _cursor.getString(_cursorIndexOfThumbImage);
                }
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final ArrayMap<Integer, VideoFormat> _tmpDownloadOptions;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfDownloadOptions)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfDownloadOptions);
                }
                // The converter receives null only when the column is NULL.
                _tmpDownloadOptions = converter.toDownloadOptions(_tmp);
                final String _tmpVideoState;
                if (_cursor.isNull(_cursorIndexOfVideoState)) {
                    _tmpVideoState = null;
                } else {
                    _tmpVideoState = _cursor.getString(_cursorIndexOfVideoState);
                }
                final String _tmpLastUriFileSaved;
                if (_cursor.isNull(_cursorIndexOfLastUriFileSaved)) {
                    _tmpLastUriFileSaved = null;
                } else {
                    _tmpLastUriFileSaved = _cursor.getString(_cursorIndexOfLastUriFileSaved);
                }
                final String _tmpVideoTitle;
                if (_cursor.isNull(_cursorIndexOfVideoTitle)) {
                    _tmpVideoTitle = null;
                } else {
                    _tmpVideoTitle = _cursor.getString(_cursorIndexOfVideoTitle);
                }
                final String _tmpDuration;
                if (_cursor.isNull(_cursorIndexOfDuration)) {
                    _tmpDuration = null;
                } else {
                    _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
                }
                _item = new CollectionItem(_tmpId, _tmpCollectionId, _tmpThumbImage, _tmpUrl, _tmpDownloadOptions, _tmpVideoState, _tmpLastUriFileSaved, _tmpVideoTitle, _tmpDuration);
                final boolean _tmpIsSelected;
                final int _tmp_1;
                // Any nonzero stored value reads as selected.
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
                _tmpIsSelected = _tmp_1 != 0;
                _item.setSelected(_tmpIsSelected);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both close() and release() run in finally, so a failure while mapping a row still releases
            // the cursor and the statement.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Binds the state and url into the shared statement, then runs it once inside a transaction.
     * The SQL text itself is held by UpdateVideoStateStatement.
     */
    @Override
    public void updateVideoStateByUrl(final String url, final String state) {
        database.assertNotMainThread();
        // Every acquire() here is matched by the release() in the finally block, so the shared
        // statement is returned even when the update throws.
        final SupportSQLiteStatement _stmt = updateVideoStateStatement.acquire();
        // Argument 1 is the new state and 2 the url, matching the placeholder order in
        // UpdateVideoStateStatement.
        int _argIndex = 1;
        // A null state is bound as NULL rather than skipped.
        if (state == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, state);
        }
        _argIndex = 2;
        // A null url binds NULL, which matches no row, so the call then updates nothing.
        if (url == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, url);
        }
        database.beginTransaction();
        try {
            // The count of changed rows is discarded, so the caller cannot tell whether any row
            // matched.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The statement is handed back through release() only after endTransaction(), and
            // also when the update throws.
            updateVideoStateStatement.release(_stmt);
        }
    }

    /**
     * The same transaction and acquire/release pattern as updateVideoStateByUrl, with a third
     * placeholder for the saved file uri.
     */
    @Override
    public void updateVideoStateAndFileByUrl(final String url, final String state,
                                             final String uri) {
        database.assertNotMainThread();
        final SupportSQLiteStatement _stmt = updateVideoStateAndFileStatement.acquire();
        // Placeholders run state, uri, url, matching set videoState, lastUriFileSaved, where url.
        int _argIndex = 1;
        // Unlike the other string arguments, state has no null branch. The Kotlin interface
        // declares it non-null, so Kotlin callers cannot pass null.
        _stmt.bindString(_argIndex, state);
        _argIndex = 2;
        // A null uri stores NULL in lastUriFileSaved, clearing any earlier value on the matched
        // rows.
        if (uri == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uri);
        }
        _argIndex = 3;
        // A null url binds NULL, which matches no row, so neither column changes.
        if (url == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, url);
        }
        database.beginTransaction();
        try {
            // As in updateVideoStateByUrl, the changed-row count is not returned.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateVideoStateAndFileStatement.release(_stmt);
        }
    }

    @Override
    public List<CollectionItem> getByUrl(final String url) {
        // A null url binds NULL, and url = NULL matches no row in SQL, so the result is then an
        // empty list.
        final String _sql = "select * from CollectionItem where url =?";
        // There is no order by or limit, so every row with this url is returned, from any
        // collection, in whatever order SQLite yields.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (url == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, url);
        }
        // Binding runs before this check; only the query below touches the database.
        database.assertNotMainThread();
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionId");
            final int _cursorIndexOfThumbImage = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbImage");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfDownloadOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadOptions");
            final int _cursorIndexOfVideoState = CursorUtil.getColumnIndexOrThrow(_cursor, "videoState");
            final int _cursorIndexOfLastUriFileSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUriFileSaved");
            final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTitle");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
            // The list is empty when no row matches.
            final List<CollectionItem> _result = new ArrayList<CollectionItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CollectionItem _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpCollectionId;
                _tmpCollectionId = _cursor.getInt(_cursorIndexOfCollectionId);
                final String _tmpThumbImage;
                if (_cursor.isNull(_cursorIndexOfThumbImage)) {
                    _tmpThumbImage = null;
                } else {
                    _tmpThumbImage = _cursor.getString(_cursorIndexOfThumbImage);
                }
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                final ArrayMap<Integer, VideoFormat> _tmpDownloadOptions;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfDownloadOptions)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfDownloadOptions);
                }
                _tmpDownloadOptions = converter.toDownloadOptions(_tmp);
                final String _tmpVideoState;
                if (_cursor.isNull(_cursorIndexOfVideoState)) {
                    _tmpVideoState = null;
                } else {
                    _tmpVideoState = _cursor.getString(_cursorIndexOfVideoState);
                }
                final String _tmpLastUriFileSaved;
                if (_cursor.isNull(_cursorIndexOfLastUriFileSaved)) {
                    _tmpLastUriFileSaved = null;
                } else {
                    _tmpLastUriFileSaved = _cursor.getString(_cursorIndexOfLastUriFileSaved);
                }
                final String _tmpVideoTitle;
                if (_cursor.isNull(_cursorIndexOfVideoTitle)) {
                    _tmpVideoTitle = null;
                } else {
                    _tmpVideoTitle = _cursor.getString(_cursorIndexOfVideoTitle);
                }
                final String _tmpDuration;
                if (_cursor.isNull(_cursorIndexOfDuration)) {
                    _tmpDuration = null;
                } else {
                    _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
                }
                _item = new CollectionItem(_tmpId, _tmpCollectionId, _tmpThumbImage, _tmpUrl, _tmpDownloadOptions, _tmpVideoState, _tmpLastUriFileSaved, _tmpVideoTitle, _tmpDuration);
                final boolean _tmpIsSelected;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
                _tmpIsSelected = _tmp_1 != 0;
                _item.setSelected(_tmpIsSelected);
                _result.add(_item);
            }
            // The caller owns the returned list; the cursor is already closed by the time it is
            // used.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes every row whose id is in the list, all in one statement run inside a transaction.
     */
    @Override
    public void deleteByIds(final List<Integer> ids) {
        database.assertNotMainThread();
        final StringBuilder _stringBuilder = new StringBuilder();
        // The SQL is built on every call because the number of placeholders follows ids.size(), so
        // no shared statement object is kept for it.
        _stringBuilder.append("delete from CollectionItem where id in (");
        // One placeholder is written per element. For ids [3, 7, 9], the SQL becomes "delete from
        // CollectionItem where id in (?,?,?)", with 3, 7 and 9 bound at indices 1, 2 and 3.
        final int _inputSize = ids.size();
        // An empty list yields in (), which SQLite accepts and which matches no row, so nothing is
        // deleted.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled directly on the database for this call alone; it is not one of the shared
        // statement holders.
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        // Ids bind from index 1 in list order, one per placeholder; a null id binds NULL, which
        // matches no row.
        for (final Integer _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item.intValue());
            }
            _argIndex++;
        }
        database.beginTransaction();
        try {
            // As with the updates, the number of deleted rows is discarded.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // Without setTransactionSuccessful, which is skipped when the delete throws, this
            // rolls the delete back.
            database.endTransaction();
        }
    }
}
