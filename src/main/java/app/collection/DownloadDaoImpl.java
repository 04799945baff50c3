/*
 * Stores Download records in one Room table and reads them back, either as whole Download objects
 * or as small DownloadInfo pairs. Writes use four helpers built once in the constructor on the
 * same database: an insert adapter, an update adapter, a delete adapter and a shared progress
 * statement. Each write sits between beginTransaction, setTransactionSuccessful and
 * endTransaction. Reads take a pooled RoomSQLiteQuery and bind any argument. Full-row reads map
 * columns by name onto Download setters, while countByName and getInfoByWebpageUrl read columns by
 * position. Every method except deleteDownload blocks and asserts it is off the main thread;
 * deleteDownload suspends and hands its work to CoroutinesRoom.
 */
package app.collection;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.video.free.videodownloader.data.model.Download;
import com.video.free.videodownloader.data.model.DownloadInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadDaoImpl implements DownloadDao {
  // Database that every helper and query in this DAO runs against. Its transaction calls bracket
  // each write, and its assertNotMainThread guards each blocking method.
  public final RoomDatabase __db;

  // Binds all 20 Download fields into an INSERT OR ABORT. Only insertDownload uses it.
  public final DownloadInsertAdapter __insertAdapterOfDownload;

  // Deletes by id alone. deleteAll and deleteDownload share it, so both pick rows only by getId
  // and ignore every other field.
  public final DownloadDeleteAdapter __deleteAdapterOfDownload;

  // Rewrites every column of the row whose id matches the given Download. Only updateDownload uses
  // it.
  public final DownloadUpdateAdapter __updateAdapterOfDownload;

  // Holds the two-placeholder progress UPDATE. updateProgress has to pair each acquire with a
  // release so the cached statement can be handed out again.
  public final DownloadProgressUpdater __preparedStmtOfUpdateProgress;

  public DownloadDaoImpl(RoomDatabase __db) {
    // All helpers get this same database, so their statements run on its connection and join its
    // open transaction. Creating them once here lets each keep its prepared statement across calls
    // instead of building it again per call.
    this.__db = __db;
    this.__insertAdapterOfDownload = new DownloadInsertAdapter(__db);
    this.__deleteAdapterOfDownload = new DownloadDeleteAdapter(__db);
    this.__updateAdapterOfDownload = new DownloadUpdateAdapter(__db);
    this.__preparedStmtOfUpdateProgress = new DownloadProgressUpdater(__db);
  }

  // Inserts one row and returns the long the insert adapter yields. setTransactionSuccessful() is
  // reached only when insertAndReturnId() returns normally, while endTransaction() runs in the
  // finally block either way, so an exception from the insert rolls the transaction back.
  @Override
  public long insertDownload(final Download download) {
    // The check runs before beginTransaction, so a call on the main thread throws without leaving
    // a transaction open. The check is skipped when the database was built to allow main-thread
    // queries.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the row id SQLite reports for the new row. Because of nullif in
      // the insert text, a Download with id 0 gets an id chosen by the table, and that id comes
      // back here; the Download object passed in is not updated with it.
      final long _result = __insertAdapterOfDownload.insertAndReturnId(download);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDownload(final Download download) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // handle binds the Download into the UPDATE and runs it, and the affected-row count it
      // returns is dropped. A Download whose id matches no row therefore changes nothing and
      // raises no error. A constraint conflict aborts under OR ABORT, and the exception leaves
      // through finally without setTransactionSuccessful, so the transaction rolls back.
      __updateAdapterOfDownload.handle(download);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each listed download by id inside one transaction, so the whole batch commits at once.
  // An empty list still opens and ends the transaction.
  @Override
  public void deleteAll(final List<Download> downloads) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // handleMultiple runs the id-based delete once for each element. An id that matches no row
      // is skipped without error, and a duplicate element simply finds nothing left to delete the
      // second time.
      __deleteAdapterOfDownload.handleMultiple(downloads);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateProgress(final long videoId, final int progress) {
    __db.assertNotMainThread();
    // The statement comes from the updater and is passed back through release(_stmt) in the
    // finally block after endTransaction(), so it is handed back even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProgress.acquire();
    // Placeholder 1 is progress and placeholder 2 is the id, following the SET-then-WHERE order of
    // the statement text. This is the reverse of the method's parameter order. For example,
    // updateProgress(42, 75) binds 75 at 1 and 42 at 2, which sets row 42's progress to 75.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, progress);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, videoId);
    __db.beginTransaction();
    try {
      // The count of changed rows is ignored. An id with no matching row leaves the table as it
      // was, and the transaction still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateProgress.release(_stmt);
    }
  }

  @Override
  public List<Download> getAllDownloaded() {
    // Selects every column of rows whose videoState is the literal DOWNLOADED. There is no ORDER
    // BY, so the list follows whatever order SQLite produces, and callers should not count on any
    // particular order.
    final String _sql = "SELECT * from Download where videoState = 'DOWNLOADED'";
    // acquire takes a query object from Room's shared pool, sized here for zero arguments. It must
    // go back through release, which the finally block does only after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    // query runs on the calling thread and returns an open cursor. Everything after it sits in
    // try, so the cursor is closed even if mapping a row throws.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop, so the mapping does not
      // depend on the table's physical column order. If any listed column is absent,
      // getColumnIndexOrThrow throws, and finally still closes the cursor and releases the query.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfThumbImageLink = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbImageLink");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
      final int _cursorIndexOfVideoState = CursorUtil.getColumnIndexOrThrow(_cursor, "videoState");
      final int _cursorIndexOfUriFileSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "uriFileSaved");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
      final int _cursorIndexOfDownloadRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadRequestId");
      final int _cursorIndexOfDestFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "destFilePath");
      final int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedSize");
      final int _cursorIndexOfWebpageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webpageUrl");
      final int _cursorIndexOfDownloadLink = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadLink");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfVideoExt = CursorUtil.getColumnIndexOrThrow(_cursor, "videoExt");
      final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "isVideo");
      final int _cursorIndexOfDownloadTiktokAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloadTiktokAudio");
      final int _cursorIndexOfAudioFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "audioFileName");
      final int _cursorIndexOfVideoFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoFileName");
      final int _cursorIndexOfDestFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "destFileName");
      // The initial capacity is the row count, so the list never grows while it is filled. With no
      // matching rows the loop never runs, and an empty list, never null, is returned.
      final List<Download> _result = new ArrayList<Download>(_cursor.getCount());
      // A fresh cursor sits before the first row, so moveToNext both advances and reports whether
      // a row exists. That is why no moveToFirst is needed.
      while (_cursor.moveToNext()) {
        final Download _item;
        _item = new Download();
        final long _tmpId;
        // id, totalSize, downloadedSize and progress go into primitive locals and are read with no
        // isNull check, so these Download fields never receive null from this mapping.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        // Each text column is tested with isNull first, so a SQL NULL reaches the Download as Java
        // null. The same pattern repeats for every String column below.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpThumbImageLink;
        if (_cursor.isNull(_cursorIndexOfThumbImageLink)) {
          _tmpThumbImageLink = null;
        } else {
          _tmpThumbImageLink = _cursor.getString(_cursorIndexOfThumbImageLink);
        }
        _item.setThumbImageLink(_tmpThumbImageLink);
        final String _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        }
        _item.setDuration(_tmpDuration);
        final long _tmpTotalSize;
        _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        _item.setTotalSize(_tmpTotalSize);
        final String _tmpVideoState;
        if (_cursor.isNull(_cursorIndexOfVideoState)) {
          _tmpVideoState = null;
        } else {
          _tmpVideoState = _cursor.getString(_cursorIndexOfVideoState);
        }
        _item.setVideoState(_tmpVideoState);
        final String _tmpUriFileSaved;
        if (_cursor.isNull(_cursorIndexOfUriFileSaved)) {
          _tmpUriFileSaved = null;
        } else {
          _tmpUriFileSaved = _cursor.getString(_cursorIndexOfUriFileSaved);
        }
        _item.setUriFileSaved(_tmpUriFileSaved);
        final String _tmpMediaType;
        if (_cursor.isNull(_cursorIndexOfMediaType)) {
          _tmpMediaType = null;
        } else {
          _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
        }
        _item.setMediaType(_tmpMediaType);
        final Integer _tmpDownloadRequestId;
        // downloadRequestId is the only nullable integer column. NULL stays null, and any other
        // value is read with getInt and boxed into an Integer.
        if (_cursor.isNull(_cursorIndexOfDownloadRequestId)) {
          _tmpDownloadRequestId = null;
        } else {
          _tmpDownloadRequestId = _cursor.getInt(_cursorIndexOfDownloadRequestId);
        }
        _item.setDownloadRequestId(_tmpDownloadRequestId);
        final String _tmpDestFilePath;
        if (_cursor.isNull(_cursorIndexOfDestFilePath)) {
          _tmpDestFilePath = null;
        } else {
          _tmpDestFilePath = _cursor.getString(_cursorIndexOfDestFilePath);
        }
        _item.setDestFilePath(_tmpDestFilePath);
        final long _tmpDownloadedSize;
        _tmpDownloadedSize = _cursor.getLong(_cursorIndexOfDownloadedSize);
        _item.setDownloadedSize(_tmpDownloadedSize);
        final String _tmpWebpageUrl;
        if (_cursor.isNull(_cursorIndexOfWebpageUrl)) {
          _tmpWebpageUrl = null;
        } else {
          _tmpWebpageUrl = _cursor.getString(_cursorIndexOfWebpageUrl);
        }
        _item.setWebpageUrl(_tmpWebpageUrl);
        final String _tmpDownloadLink;
        if (_cursor.isNull(_cursorIndexOfDownloadLink)) {
          _tmpDownloadLink = null;
        } else {
          _tmpDownloadLink = _cursor.getString(_cursorIndexOfDownloadLink);
        }
        _item.setDownloadLink(_tmpDownloadLink);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        _item.setProgress(_tmpProgress);
        final String _tmpVideoExt;
        if (_cursor.isNull(_cursorIndexOfVideoExt)) {
          _tmpVideoExt = null;
        } else {
          _tmpVideoExt = _cursor.getString(_cursorIndexOfVideoExt);
        }
        _item.setVideoExt(_tmpVideoExt);
        final boolean _tmpIsVideo;
        final int _tmp;
        // isVideo is stored as an integer and any nonzero value maps to true. A stored 1, or even
        // a 2, gives true; only 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfVideo);
        _tmpIsVideo = _tmp != 0;
        _item.setVideo(_tmpIsVideo);
        final boolean _tmpIsDownloadTiktokAudio;
        final int _tmp_1;
        // The second flag uses the same nonzero test. Both adapters write these two columns only
        // as 1 or 0.
        _tmp_1 = _cursor.getInt(_cursorIndexOfDownloadTiktokAudio);
        _tmpIsDownloadTiktokAudio = _tmp_1 != 0;
        _item.setDownloadTiktokAudio(_tmpIsDownloadTiktokAudio);
        final String _tmpAudioFileName;
        if (_cursor.isNull(_cursorIndexOfAudioFileName)) {
          _tmpAudioFileName = null;
        } else {
          _tmpAudioFileName = _cursor.getString(_cursorIndexOfAudioFileName);
        }
        _item.setAudioFileName(_tmpAudioFileName);
        final String _tmpVideoFileName;
        if (_cursor.isNull(_cursorIndexOfVideoFileName)) {
          _tmpVideoFileName = null;
        } else {
          _tmpVideoFileName = _cursor.getString(_cursorIndexOfVideoFileName);
        }
        _item.setVideoFileName(_tmpVideoFileName);
        final String _tmpDestFileName;
        if (_cursor.isNull(_cursorIndexOfDestFileName)) {
          _tmpDestFileName = null;
        } else {
          _tmpDestFileName = _cursor.getString(_cursorIndexOfDestFileName);
        }
        _item.setDestFileName(_tmpDestFileName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object returns to the pool. Both steps run on every
      // exit path, including an exception thrown while mapping.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Download> getAllNewestFirst() {
    // Returns every row whatever its videoState or mediaType, with the largest id first. For
    // stored ids 3, 7 and 5, the list comes back as 7, 5, 3.
    final String _sql = "SELECT * from Download ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = __db.query(_statement);
    try {
      // The column lookup and row mapping from here on repeat getAllDownloaded field for field. A
      // change to the Download columns has to be made in each of these copies and in both
      // adapters.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfThumbImageLink = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbImageLink");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
      final int _cursorIndexOfVideoState = CursorUtil.getColumnIndexOrThrow(_cursor, "videoState");
      final int _cursorIndexOfUriFileSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "uriFileSaved");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
      final int _cursorIndexOfDownloadRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadRequestId");
      final int _cursorIndexOfDestFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "destFilePath");
      final int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedSize");
      final int _cursorIndexOfWebpageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webpageUrl");
      final int _cursorIndexOfDownloadLink = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadLink");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfVideoExt = CursorUtil.getColumnIndexOrThrow(_cursor, "videoExt");
      final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "isVideo");
      final int _cursorIndexOfDownloadTiktokAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloadTiktokAudio");
      final int _cursorIndexOfAudioFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "audioFileName");
      final int _cursorIndexOfVideoFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoFileName");
      final int _cursorIndexOfDestFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "destFileName");
      // An empty table yields an empty list. As before, the capacity comes from the cursor's row
      // count.
      final List<Download> _result = new ArrayList<Download>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Download _item;
        _item = new Download();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpThumbImageLink;
        if (_cursor.isNull(_cursorIndexOfThumbImageLink)) {
          _tmpThumbImageLink = null;
        } else {
          _tmpThumbImageLink = _cursor.getString(_cursorIndexOfThumbImageLink);
        }
        _item.setThumbImageLink(_tmpThumbImageLink);
        final String _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        }
        _item.setDuration(_tmpDuration);
        final long _tmpTotalSize;
        _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        _item.setTotalSize(_tmpTotalSize);
        final String _tmpVideoState;
        if (_cursor.isNull(_cursorIndexOfVideoState)) {
          _tmpVideoState = null;
        } else {
          _tmpVideoState = _cursor.getString(_cursorIndexOfVideoState);
        }
        _item.setVideoState(_tmpVideoState);
        final String _tmpUriFileSaved;
        if (_cursor.isNull(_cursorIndexOfUriFileSaved)) {
          _tmpUriFileSaved = null;
        } else {
          _tmpUriFileSaved = _cursor.getString(_cursorIndexOfUriFileSaved);
        }
        _item.setUriFileSaved(_tmpUriFileSaved);
        final String _tmpMediaType;
        if (_cursor.isNull(_cursorIndexOfMediaType)) {
          _tmpMediaType = null;
        } else {
          _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
        }
        _item.setMediaType(_tmpMediaType);
        final Integer _tmpDownloadRequestId;
        if (_cursor.isNull(_cursorIndexOfDownloadRequestId)) {
          _tmpDownloadRequestId = null;
        } else {
          _tmpDownloadRequestId = _cursor.getInt(_cursorIndexOfDownloadRequestId);
        }
        _item.setDownloadRequestId(_tmpDownloadRequestId);
        final String _tmpDestFilePath;
        if (_cursor.isNull(_cursorIndexOfDestFilePath)) {
          _tmpDestFilePath = null;
        } else {
          _tmpDestFilePath = _cursor.getString(_cursorIndexOfDestFilePath);
        }
        _item.setDestFilePath(_tmpDestFilePath);
        final long _tmpDownloadedSize;
        _tmpDownloadedSize = _cursor.getLong(_cursorIndexOfDownloadedSize);
        _item.setDownloadedSize(_tmpDownloadedSize);
        final String _tmpWebpageUrl;
        if (_cursor.isNull(_cursorIndexOfWebpageUrl)) {
          _tmpWebpageUrl = null;
        } else {
          _tmpWebpageUrl = _cursor.getString(_cursorIndexOfWebpageUrl);
        }
        _item.setWebpageUrl(_tmpWebpageUrl);
        final String _tmpDownloadLink;
        if (_cursor.isNull(_cursorIndexOfDownloadLink)) {
          _tmpDownloadLink = null;
        } else {
          _tmpDownloadLink = _cursor.getString(_cursorIndexOfDownloadLink);
        }
        _item.setDownloadLink(_tmpDownloadLink);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        _item.setProgress(_tmpProgress);
        final String _tmpVideoExt;
        if (_cursor.isNull(_cursorIndexOfVideoExt)) {
          _tmpVideoExt = null;
        } else {
          _tmpVideoExt = _cursor.getString(_cursorIndexOfVideoExt);
        }
        _item.setVideoExt(_tmpVideoExt);
        final boolean _tmpIsVideo;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfVideo);
        _tmpIsVideo = _tmp != 0;
        _item.setVideo(_tmpIsVideo);
        final boolean _tmpIsDownloadTiktokAudio;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDownloadTiktokAudio);
        _tmpIsDownloadTiktokAudio = _tmp_1 != 0;
        _item.setDownloadTiktokAudio(_tmpIsDownloadTiktokAudio);
        final String _tmpAudioFileName;
        if (_cursor.isNull(_cursorIndexOfAudioFileName)) {
          _tmpAudioFileName = null;
        } else {
          _tmpAudioFileName = _cursor.getString(_cursorIndexOfAudioFileName);
        }
        _item.setAudioFileName(_tmpAudioFileName);
        final String _tmpVideoFileName;
        if (_cursor.isNull(_cursorIndexOfVideoFileName)) {
          _tmpVideoFileName = null;
        } else {
          _tmpVideoFileName = _cursor.getString(_cursorIndexOfVideoFileName);
        }
        _item.setVideoFileName(_tmpVideoFileName);
        final String _tmpDestFileName;
        if (_cursor.isNull(_cursorIndexOfDestFileName)) {
          _tmpDestFileName = null;
        } else {
          _tmpDestFileName = _cursor.getString(_cursorIndexOfDestFileName);
        }
        _item.setDestFileName(_tmpDestFileName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Same cleanup order as the other reads: close the cursor, then release the pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Download> getDownloadedVideos() {
    // A row is kept only when both conditions hold. A row with mediaType 'audio', or with any
    // videoState other than DOWNLOADED, is left out. Unlike getAllDownloaded, the results are
    // ordered with the largest id first.
    final String _sql = "SELECT * from Download WHERE mediaType = 'video' and videoState = 'DOWNLOADED' order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = __db.query(_statement);
    try {
      // Lookups by name here match the other full-row reads. Because the SQL selects *, every one
      // of the 20 columns must exist in the table.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfThumbImageLink = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbImageLink");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
      final int _cursorIndexOfVideoState = CursorUtil.getColumnIndexOrThrow(_cursor, "videoState");
      final int _cursorIndexOfUriFileSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "uriFileSaved");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
      final int _cursorIndexOfDownloadRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadRequestId");
      final int _cursorIndexOfDestFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "destFilePath");
      final int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedSize");
      final int _cursorIndexOfWebpageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webpageUrl");
      final int _cursorIndexOfDownloadLink = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadLink");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfVideoExt = CursorUtil.getColumnIndexOrThrow(_cursor, "videoExt");
      final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "isVideo");
      final int _cursorIndexOfDownloadTiktokAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloadTiktokAudio");
      final int _cursorIndexOfAudioFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "audioFileName");
      final int _cursorIndexOfVideoFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoFileName");
      final int _cursorIndexOfDestFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "destFileName");
      final List<Download> _result = new ArrayList<Download>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Download _item;
        _item = new Download();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpThumbImageLink;
        if (_cursor.isNull(_cursorIndexOfThumbImageLink)) {
          _tmpThumbImageLink = null;
        } else {
          _tmpThumbImageLink = _cursor.getString(_cursorIndexOfThumbImageLink);
        }
        _item.setThumbImageLink(_tmpThumbImageLink);
        final String _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        }
        _item.setDuration(_tmpDuration);
        final long _tmpTotalSize;
        _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        _item.setTotalSize(_tmpTotalSize);
        final String _tmpVideoState;
        if (_cursor.isNull(_cursorIndexOfVideoState)) {
          _tmpVideoState = null;
        } else {
          _tmpVideoState = _cursor.getString(_cursorIndexOfVideoState);
        }
        _item.setVideoState(_tmpVideoState);
        final String _tmpUriFileSaved;
        if (_cursor.isNull(_cursorIndexOfUriFileSaved)) {
          _tmpUriFileSaved = null;
        } else {
          _tmpUriFileSaved = _cursor.getString(_cursorIndexOfUriFileSaved);
        }
        _item.setUriFileSaved(_tmpUriFileSaved);
        final String _tmpMediaType;
        if (_cursor.isNull(_cursorIndexOfMediaType)) {
          _tmpMediaType = null;
        } else {
          _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
        }
        _item.setMediaType(_tmpMediaType);
        final Integer _tmpDownloadRequestId;
        if (_cursor.isNull(_cursorIndexOfDownloadRequestId)) {
          _tmpDownloadRequestId = null;
        } else {
          _tmpDownloadRequestId = _cursor.getInt(_cursorIndexOfDownloadRequestId);
        }
        _item.setDownloadRequestId(_tmpDownloadRequestId);
        final String _tmpDestFilePath;
        if (_cursor.isNull(_cursorIndexOfDestFilePath)) {
          _tmpDestFilePath = null;
        } else {
          _tmpDestFilePath = _cursor.getString(_cursorIndexOfDestFilePath);
        }
        _item.setDestFilePath(_tmpDestFilePath);
        final long _tmpDownloadedSize;
        _tmpDownloadedSize = _cursor.getLong(_cursorIndexOfDownloadedSize);
        _item.setDownloadedSize(_tmpDownloadedSize);
        final String _tmpWebpageUrl;
        if (_cursor.isNull(_cursorIndexOfWebpageUrl)) {
          _tmpWebpageUrl = null;
        } else {
          _tmpWebpageUrl = _cursor.getString(_cursorIndexOfWebpageUrl);
        }
        _item.setWebpageUrl(_tmpWebpageUrl);
        final String _tmpDownloadLink;
        if (_cursor.isNull(_cursorIndexOfDownloadLink)) {
          _tmpDownloadLink = null;
        } else {
          _tmpDownloadLink = _cursor.getString(_cursorIndexOfDownloadLink);
        }
        _item.setDownloadLink(_tmpDownloadLink);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        _item.setProgress(_tmpProgress);
        final String _tmpVideoExt;
        if (_cursor.isNull(_cursorIndexOfVideoExt)) {
          _tmpVideoExt = null;
        } else {
          _tmpVideoExt = _cursor.getString(_cursorIndexOfVideoExt);
        }
        _item.setVideoExt(_tmpVideoExt);
        final boolean _tmpIsVideo;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfVideo);
        // The isVideo column is only copied onto the item and plays no part in the filter. Whether
        // a row counts as a video rests solely on its mediaType text.
        _tmpIsVideo = _tmp != 0;
        _item.setVideo(_tmpIsVideo);
        final boolean _tmpIsDownloadTiktokAudio;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDownloadTiktokAudio);
        _tmpIsDownloadTiktokAudio = _tmp_1 != 0;
        _item.setDownloadTiktokAudio(_tmpIsDownloadTiktokAudio);
        final String _tmpAudioFileName;
        if (_cursor.isNull(_cursorIndexOfAudioFileName)) {
          _tmpAudioFileName = null;
        } else {
          _tmpAudioFileName = _cursor.getString(_cursorIndexOfAudioFileName);
        }
        _item.setAudioFileName(_tmpAudioFileName);
        final String _tmpVideoFileName;
        if (_cursor.isNull(_cursorIndexOfVideoFileName)) {
          _tmpVideoFileName = null;
        } else {
          _tmpVideoFileName = _cursor.getString(_cursorIndexOfVideoFileName);
        }
        _item.setVideoFileName(_tmpVideoFileName);
        final String _tmpDestFileName;
        if (_cursor.isNull(_cursorIndexOfDestFileName)) {
          _tmpDestFileName = null;
        } else {
          _tmpDestFileName = _cursor.getString(_cursorIndexOfDestFileName);
        }
        _item.setDestFileName(_tmpDestFileName);
        _result.add(_item);
      }
      // When no row passes both conditions, this is an empty list rather than null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Download getByUriFileSaved(final String uriFileSaved) {
    // Finds a row by its saved URI with one placeholder. acquire is asked for one argument slot so
    // the binding below has room.
    final String _sql = "select * from Download where uriFileSaved =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as NULL. Since NULL is never equal to anything under =, the query
    // then matches no row and the method returns null.
    if (uriFileSaved == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uriFileSaved);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfThumbImageLink = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbImageLink");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
      final int _cursorIndexOfVideoState = CursorUtil.getColumnIndexOrThrow(_cursor, "videoState");
      final int _cursorIndexOfUriFileSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "uriFileSaved");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
      final int _cursorIndexOfDownloadRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadRequestId");
      final int _cursorIndexOfDestFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "destFilePath");
      final int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedSize");
      final int _cursorIndexOfWebpageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webpageUrl");
      final int _cursorIndexOfDownloadLink = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadLink");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfVideoExt = CursorUtil.getColumnIndexOrThrow(_cursor, "videoExt");
      final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "isVideo");
      final int _cursorIndexOfDownloadTiktokAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloadTiktokAudio");
      final int _cursorIndexOfAudioFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "audioFileName");
      final int _cursorIndexOfVideoFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoFileName");
      final int _cursorIndexOfDestFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "destFileName");
      final Download _result;
      // Only the first row is mapped. If several rows share the URI, the one returned is whichever
      // SQLite yields first, because this query has no ORDER BY.
      if (_cursor.moveToFirst()) {
        _result = new Download();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpThumbImageLink;
        if (_cursor.isNull(_cursorIndexOfThumbImageLink)) {
          _tmpThumbImageLink = null;
        } else {
          _tmpThumbImageLink = _cursor.getString(_cursorIndexOfThumbImageLink);
        }
        _result.setThumbImageLink(_tmpThumbImageLink);
        final String _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        }
        _result.setDuration(_tmpDuration);
        final long _tmpTotalSize;
        _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        _result.setTotalSize(_tmpTotalSize);
        final String _tmpVideoState;
        if (_cursor.isNull(_cursorIndexOfVideoState)) {
          _tmpVideoState = null;
        } else {
          _tmpVideoState = _cursor.getString(_cursorIndexOfVideoState);
        }
        _result.setVideoState(_tmpVideoState);
        final String _tmpUriFileSaved;
        if (_cursor.isNull(_cursorIndexOfUriFileSaved)) {
          _tmpUriFileSaved = null;
        } else {
          _tmpUriFileSaved = _cursor.getString(_cursorIndexOfUriFileSaved);
        }
        _result.setUriFileSaved(_tmpUriFileSaved);
        final String _tmpMediaType;
        if (_cursor.isNull(_cursorIndexOfMediaType)) {
          _tmpMediaType = null;
        } else {
          _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
        }
        _result.setMediaType(_tmpMediaType);
        final Integer _tmpDownloadRequestId;
        if (_cursor.isNull(_cursorIndexOfDownloadRequestId)) {
          _tmpDownloadRequestId = null;
        } else {
          _tmpDownloadRequestId = _cursor.getInt(_cursorIndexOfDownloadRequestId);
        }
        _result.setDownloadRequestId(_tmpDownloadRequestId);
        final String _tmpDestFilePath;
        if (_cursor.isNull(_cursorIndexOfDestFilePath)) {
          _tmpDestFilePath = null;
        } else {
          _tmpDestFilePath = _cursor.getString(_cursorIndexOfDestFilePath);
        }
        _result.setDestFilePath(_tmpDestFilePath);
        final long _tmpDownloadedSize;
        _tmpDownloadedSize = _cursor.getLong(_cursorIndexOfDownloadedSize);
        _result.setDownloadedSize(_tmpDownloadedSize);
        final String _tmpWebpageUrl;
        if (_cursor.isNull(_cursorIndexOfWebpageUrl)) {
          _tmpWebpageUrl = null;
        } else {
          _tmpWebpageUrl = _cursor.getString(_cursorIndexOfWebpageUrl);
        }
        _result.setWebpageUrl(_tmpWebpageUrl);
        final String _tmpDownloadLink;
        if (_cursor.isNull(_cursorIndexOfDownloadLink)) {
          _tmpDownloadLink = null;
        } else {
          _tmpDownloadLink = _cursor.getString(_cursorIndexOfDownloadLink);
        }
        _result.setDownloadLink(_tmpDownloadLink);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        _result.setProgress(_tmpProgress);
        final String _tmpVideoExt;
        if (_cursor.isNull(_cursorIndexOfVideoExt)) {
          _tmpVideoExt = null;
        } else {
          _tmpVideoExt = _cursor.getString(_cursorIndexOfVideoExt);
        }
        _result.setVideoExt(_tmpVideoExt);
        final boolean _tmpIsVideo;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfVideo);
        _tmpIsVideo = _tmp != 0;
        _result.setVideo(_tmpIsVideo);
        final boolean _tmpIsDownloadTiktokAudio;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDownloadTiktokAudio);
        _tmpIsDownloadTiktokAudio = _tmp_1 != 0;
        _result.setDownloadTiktokAudio(_tmpIsDownloadTiktokAudio);
        final String _tmpAudioFileName;
        if (_cursor.isNull(_cursorIndexOfAudioFileName)) {
          _tmpAudioFileName = null;
        } else {
          _tmpAudioFileName = _cursor.getString(_cursorIndexOfAudioFileName);
        }
        _result.setAudioFileName(_tmpAudioFileName);
        final String _tmpVideoFileName;
        if (_cursor.isNull(_cursorIndexOfVideoFileName)) {
          _tmpVideoFileName = null;
        } else {
          _tmpVideoFileName = _cursor.getString(_cursorIndexOfVideoFileName);
        }
        _result.setVideoFileName(_tmpVideoFileName);
        final String _tmpDestFileName;
        if (_cursor.isNull(_cursorIndexOfDestFileName)) {
          _tmpDestFileName = null;
        } else {
          _tmpDestFileName = _cursor.getString(_cursorIndexOfDestFileName);
        }
        _result.setDestFileName(_tmpDestFileName);
      } else {
        // No match gives null rather than an exception, so callers have to null-check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Download> getDownloadedAudios() {
    // Same as getDownloadedVideos except for the mediaType literal 'audio'. A row's mediaType can
    // equal only one of the two literals, so the two lists never share a row.
    final String _sql = "SELECT * from Download WHERE mediaType = 'audio' and videoState = 'DOWNLOADED' order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfThumbImageLink = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbImageLink");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
      final int _cursorIndexOfVideoState = CursorUtil.getColumnIndexOrThrow(_cursor, "videoState");
      final int _cursorIndexOfUriFileSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "uriFileSaved");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
      final int _cursorIndexOfDownloadRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadRequestId");
      final int _cursorIndexOfDestFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "destFilePath");
      final int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedSize");
      final int _cursorIndexOfWebpageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webpageUrl");
      final int _cursorIndexOfDownloadLink = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadLink");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfVideoExt = CursorUtil.getColumnIndexOrThrow(_cursor, "videoExt");
      final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "isVideo");
      final int _cursorIndexOfDownloadTiktokAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloadTiktokAudio");
      final int _cursorIndexOfAudioFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "audioFileName");
      final int _cursorIndexOfVideoFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoFileName");
      final int _cursorIndexOfDestFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "destFileName");
      final List<Download> _result = new ArrayList<Download>(_cursor.getCount());
      // The row mapping matches the other list queries. A row whose isVideo flag is set still
      // shows up here when its mediaType text is 'audio'.
      while (_cursor.moveToNext()) {
        final Download _item;
        _item = new Download();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpThumbImageLink;
        if (_cursor.isNull(_cursorIndexOfThumbImageLink)) {
          _tmpThumbImageLink = null;
        } else {
          _tmpThumbImageLink = _cursor.getString(_cursorIndexOfThumbImageLink);
        }
        _item.setThumbImageLink(_tmpThumbImageLink);
        final String _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        }
        _item.setDuration(_tmpDuration);
        final long _tmpTotalSize;
        _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        _item.setTotalSize(_tmpTotalSize);
        final String _tmpVideoState;
        if (_cursor.isNull(_cursorIndexOfVideoState)) {
          _tmpVideoState = null;
        } else {
          _tmpVideoState = _cursor.getString(_cursorIndexOfVideoState);
        }
        _item.setVideoState(_tmpVideoState);
        final String _tmpUriFileSaved;
        if (_cursor.isNull(_cursorIndexOfUriFileSaved)) {
          _tmpUriFileSaved = null;
        } else {
          _tmpUriFileSaved = _cursor.getString(_cursorIndexOfUriFileSaved);
        }
        _item.setUriFileSaved(_tmpUriFileSaved);
        final String _tmpMediaType;
        if (_cursor.isNull(_cursorIndexOfMediaType)) {
          _tmpMediaType = null;
        } else {
          _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
        }
        _item.setMediaType(_tmpMediaType);
        final Integer _tmpDownloadRequestId;
        if (_cursor.isNull(_cursorIndexOfDownloadRequestId)) {
          _tmpDownloadRequestId = null;
        } else {
          _tmpDownloadRequestId = _cursor.getInt(_cursorIndexOfDownloadRequestId);
        }
        _item.setDownloadRequestId(_tmpDownloadRequestId);
        final String _tmpDestFilePath;
        if (_cursor.isNull(_cursorIndexOfDestFilePath)) {
          _tmpDestFilePath = null;
        } else {
          _tmpDestFilePath = _cursor.getString(_cursorIndexOfDestFilePath);
        }
        _item.setDestFilePath(_tmpDestFilePath);
        final long _tmpDownloadedSize;
        _tmpDownloadedSize = _cursor.getLong(_cursorIndexOfDownloadedSize);
        _item.setDownloadedSize(_tmpDownloadedSize);
        final String _tmpWebpageUrl;
        if (_cursor.isNull(_cursorIndexOfWebpageUrl)) {
          _tmpWebpageUrl = null;
        } else {
          _tmpWebpageUrl = _cursor.getString(_cursorIndexOfWebpageUrl);
        }
        _item.setWebpageUrl(_tmpWebpageUrl);
        final String _tmpDownloadLink;
        if (_cursor.isNull(_cursorIndexOfDownloadLink)) {
          _tmpDownloadLink = null;
        } else {
          _tmpDownloadLink = _cursor.getString(_cursorIndexOfDownloadLink);
        }
        _item.setDownloadLink(_tmpDownloadLink);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        _item.setProgress(_tmpProgress);
        final String _tmpVideoExt;
        if (_cursor.isNull(_cursorIndexOfVideoExt)) {
          _tmpVideoExt = null;
        } else {
          _tmpVideoExt = _cursor.getString(_cursorIndexOfVideoExt);
        }
        _item.setVideoExt(_tmpVideoExt);
        final boolean _tmpIsVideo;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfVideo);
        _tmpIsVideo = _tmp != 0;
        _item.setVideo(_tmpIsVideo);
        final boolean _tmpIsDownloadTiktokAudio;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDownloadTiktokAudio);
        _tmpIsDownloadTiktokAudio = _tmp_1 != 0;
        _item.setDownloadTiktokAudio(_tmpIsDownloadTiktokAudio);
        final String _tmpAudioFileName;
        if (_cursor.isNull(_cursorIndexOfAudioFileName)) {
          _tmpAudioFileName = null;
        } else {
          _tmpAudioFileName = _cursor.getString(_cursorIndexOfAudioFileName);
        }
        _item.setAudioFileName(_tmpAudioFileName);
        final String _tmpVideoFileName;
        if (_cursor.isNull(_cursorIndexOfVideoFileName)) {
          _tmpVideoFileName = null;
        } else {
          _tmpVideoFileName = _cursor.getString(_cursorIndexOfVideoFileName);
        }
        _item.setVideoFileName(_tmpVideoFileName);
        final String _tmpDestFileName;
        if (_cursor.isNull(_cursorIndexOfDestFileName)) {
          _tmpDestFileName = null;
        } else {
          _tmpDestFileName = _cursor.getString(_cursorIndexOfDestFileName);
        }
        _item.setDestFileName(_tmpDestFileName);
        _result.add(_item);
      }
      // Ordered by id descending; an empty list when nothing matches.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes one row by id. CoroutinesRoom.execute runs the callable right here on the calling
  // thread when that thread already holds a transaction of this database; otherwise it runs it on
  // the database's transaction dispatcher and resumes continuation when it is done.
  @Override
  public Object deleteDownload(final Download download,
      final Continuation<? super Unit> continuation) {
    // The beginTransaction/setTransactionSuccessful/endTransaction bracket sits inside the
    // callable, so both paths run the delete in the same way.
    class DeleteCallable implements Callable<Unit> {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          // handle deletes by the Download's id only. If no row has that id, nothing is removed
          // and Unit is still returned.
          __deleteAdapterOfDownload.handle(download);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }
    final DeleteCallable _callable = new DeleteCallable();
    // The true argument tells CoroutinesRoom the work is transactional. The returned Object is
    // either Unit, when the work finished at once, or the coroutine suspension marker, when the
    // caller has to wait for continuation to be resumed.
    return CoroutinesRoom.execute(__db, true, _callable, continuation);
  }

  @Override
  public int countByName(final String name) {
    // name is used as a LIKE pattern, not an exact value. % and _ inside it act as wildcards, and
    // SQLite's default LIKE ignores ASCII case, so the argument clip% counts both Clip1 and clip2.
    // count(name) counts only rows whose name is not NULL.
    final String _sql = "select count(name) from Download where name like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument makes LIKE yield NULL for every row, so the count comes out 0.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // A count with no GROUP BY returns exactly one row, so moveToFirst succeeds. The branch that
      // returns 0 serves only as a fallback.
      if (_cursor.moveToFirst()) {
        // Column 0 is the count itself. It is read by position because the count expression has no
        // alias.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DownloadInfo getInfoByWebpageUrl(final String webpageUrl) {
    // Selects only the two columns DownloadInfo needs, taken from video rows for this page. order
    // by id desc with limit 1 keeps the row with the largest id: if rows 4 and 9 both match, row
    // 9's values are returned.
    final String _sql = "select videoState,uriFileSaved from Download where webpageUrl = ? and mediaType = 'video' order by id desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As with the URI lookup, a null URL binds NULL, which = never matches, so the method returns
    // null.
    if (webpageUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, webpageUrl);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = __db.query(_statement);
    try {
      final DownloadInfo _result;
      if (_cursor.moveToFirst()) {
        final String _tmpVideoState;
        // Columns are read by position in SELECT order: 0 is videoState and 1 is uriFileSaved.
        // Each is null-checked like the text columns elsewhere.
        if (_cursor.isNull(0)) {
          _tmpVideoState = null;
        } else {
          _tmpVideoState = _cursor.getString(0);
        }
        final String _tmpUriFileSaved;
        if (_cursor.isNull(1)) {
          _tmpUriFileSaved = null;
        } else {
          _tmpUriFileSaved = _cursor.getString(1);
        }
        // The constructor takes uriFileSaved first and videoState second, the reverse of the
        // SELECT order. Swapping these arguments would mix up the two strings with no error.
        _result = new DownloadInfo(_tmpUriFileSaved,_tmpVideoState);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
