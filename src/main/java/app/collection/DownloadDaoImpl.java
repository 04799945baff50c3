package app.collection;

import android.database.Cursor;

import com.video.free.videodownloader.data.model.Download;
import com.video.free.videodownloader.data.model.DownloadInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import jg.v_2;

import m8.ji;

import q3.m_2;
import q3.o_2;
import q3.r;
import q3.s_2;

import qf.h_2;

import tf.d_2;

/**
 * Implements DownloadDao over one database handle; every adapter below is built on the same __db,
 * so all reads and writes here go through it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadDaoImpl implements DownloadDao {
  public final m_2 __db;

  public final DownloadInsertAdapter __insertAdapterOfDownload;

  public final DownloadDeleteAdapter __deleteAdapterOfDownload;

  public final DownloadUpdateAdapter __updateAdapterOfDownload;

  public final DownloadProgressUpdater __preparedStmtOfUpdateProgress;

  // The four adapters are created once here and reused by every call, so each keeps one SQL string
  // for the life of this DAO.
  public DownloadDaoImpl(m_2 __db) {
    this.__db = __db;
    this.__insertAdapterOfDownload = new DownloadInsertAdapter(__db);
    this.__deleteAdapterOfDownload = new DownloadDeleteAdapter(__db);
    this.__updateAdapterOfDownload = new DownloadUpdateAdapter(__db);
    this.__preparedStmtOfUpdateProgress = new DownloadProgressUpdater(__db);
  }

  // Inserts one row and returns the long the insert adapter yields. p() is reached only when f()
  // returns normally, while l() runs in the finally block either way, so an exception from f()
  // skips p() but still runs l().
  @Override
  public long insertDownload(final Download download) {
    __db.b();
    __db.c();
    try {
      // The SQL is INSERT OR ABORT, so a key conflict makes the statement fail instead of
      // replacing the existing row.
      final long _result = __insertAdapterOfDownload.f(download);
      __db.p();
      return _result;
    } finally {
      __db.l();
    }
  }

  // Rewrites every column of the row whose id equals download.getId(). If no row has that id,
  // nothing changes and the SQL raises no error.
  @Override
  public void updateDownload(final Download download) {
    __db.b();
    __db.c();
    try {
      __updateAdapterOfDownload.e(download);
      __db.p();
    } finally {
      __db.l();
    }
  }

  // Deletes each listed download by id inside one c()/p()/l() bracket, so the whole batch shares a
  // single p() call. An empty list still runs c(), p() and l().
  @Override
  public void deleteAll(final List<Download> downloads) {
    __db.b();
    __db.c();
    try {
      __deleteAdapterOfDownload.f(downloads);
      __db.p();
    } finally {
      __db.l();
    }
  }

  // Writes only the progress column of the row with id videoId and leaves the other columns as
  // they are. An unknown videoId matches no row, and the call still completes.
  @Override
  public void updateProgress(final long videoId, final int progress) {
    __db.b();
    // The statement comes from the updater and is passed back through c(_stmt) in the finally
    // block after l(), so it is handed back even when D() throws.
    final u3.e_2 _stmt = __preparedStmtOfUpdateProgress.a();
    // Indexes follow the placeholders in "update Download set progress = ? where id = ?": 1 is
    // progress and 2 is the id. Swapping them would write the id into progress and select a row by
    // the progress value.
    int _argIndex = 1;
    _stmt.d0(_argIndex, progress);
    _argIndex = 2;
    _stmt.d0(_argIndex, videoId);
    __db.c();
    try {
      _stmt.D();
      __db.p();
    } finally {
      __db.l();
      __preparedStmtOfUpdateProgress.c(_stmt);
    }
  }

  // Returns rows whose videoState is exactly 'DOWNLOADED'. The = comparison is case-sensitive, so
  // other spellings are left out. There is no ORDER BY, so row order is not fixed. No matches
  // gives an empty list, never null.
  @Override
  public List<Download> getAllDownloaded() {
    final String _sql = "SELECT * from Download where videoState = 'DOWNLOADED'";
    final o_2 _statement = o_2.h(_sql, 0);
    __db.b();
    final Cursor _cursor = __db.o(_statement);
    try {
      // Column positions are looked up by name once, before the loop, so the mapping does not
      // depend on the order in which SELECT * returns columns.
      final int _cursorIndexOfId = s3.b_2.a(_cursor, "id");
      final int _cursorIndexOfName = s3.b_2.a(_cursor, "name");
      final int _cursorIndexOfThumbImageLink = s3.b_2.a(_cursor, "thumbImageLink");
      final int _cursorIndexOfDuration = s3.b_2.a(_cursor, "duration");
      final int _cursorIndexOfTotalSize = s3.b_2.a(_cursor, "totalSize");
      final int _cursorIndexOfVideoState = s3.b_2.a(_cursor, "videoState");
      final int _cursorIndexOfUriFileSaved = s3.b_2.a(_cursor, "uriFileSaved");
      final int _cursorIndexOfMediaType = s3.b_2.a(_cursor, "mediaType");
      final int _cursorIndexOfDownloadRequestId = s3.b_2.a(_cursor, "downloadRequestId");
      final int _cursorIndexOfDestFilePath = s3.b_2.a(_cursor, "destFilePath");
      final int _cursorIndexOfDownloadedSize = s3.b_2.a(_cursor, "downloadedSize");
      final int _cursorIndexOfWebpageUrl = s3.b_2.a(_cursor, "webpageUrl");
      final int _cursorIndexOfDownloadLink = s3.b_2.a(_cursor, "downloadLink");
      final int _cursorIndexOfProgress = s3.b_2.a(_cursor, "progress");
      final int _cursorIndexOfVideoExt = s3.b_2.a(_cursor, "videoExt");
      final int _cursorIndexOfVideo = s3.b_2.a(_cursor, "isVideo");
      final int _cursorIndexOfDownloadTiktokAudio = s3.b_2.a(_cursor, "isDownloadTiktokAudio");
      final int _cursorIndexOfAudioFileName = s3.b_2.a(_cursor, "audioFileName");
      final int _cursorIndexOfVideoFileName = s3.b_2.a(_cursor, "videoFileName");
      final int _cursorIndexOfDestFileName = s3.b_2.a(_cursor, "destFileName");
      // getCount() only sizes the list up front; the loop still adds exactly one entry per row.
      final List<Download> _result = new ArrayList<Download>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Download _item;
        _item = new Download();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        // Nullable text columns stay null rather than becoming empty strings.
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
        // totalSize, downloadedSize and progress are read without a null check, so they are
        // treated as always present.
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
        // downloadRequestId is read into an Integer so that a NULL column stays null instead of
        // becoming 0.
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
        // Booleans are stored as integers. Any nonzero value reads as true, which matches the 1 or
        // 0 the insert and update adapters write.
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
      _cursor.close();
      _statement.j();
    }
  }

  // Lists all rows, highest id first. "Newest" here means id order only; no time column is read.
  @Override
  public List<Download> getAllNewestFirst() {
    final String _sql = "SELECT * from Download ORDER BY id DESC";
    final o_2 _statement = o_2.h(_sql, 0);
    __db.b();
    final Cursor _cursor = __db.o(_statement);
    try {
      final int _cursorIndexOfId = s3.b_2.a(_cursor, "id");
      final int _cursorIndexOfName = s3.b_2.a(_cursor, "name");
      final int _cursorIndexOfThumbImageLink = s3.b_2.a(_cursor, "thumbImageLink");
      final int _cursorIndexOfDuration = s3.b_2.a(_cursor, "duration");
      final int _cursorIndexOfTotalSize = s3.b_2.a(_cursor, "totalSize");
      final int _cursorIndexOfVideoState = s3.b_2.a(_cursor, "videoState");
      final int _cursorIndexOfUriFileSaved = s3.b_2.a(_cursor, "uriFileSaved");
      final int _cursorIndexOfMediaType = s3.b_2.a(_cursor, "mediaType");
      final int _cursorIndexOfDownloadRequestId = s3.b_2.a(_cursor, "downloadRequestId");
      final int _cursorIndexOfDestFilePath = s3.b_2.a(_cursor, "destFilePath");
      final int _cursorIndexOfDownloadedSize = s3.b_2.a(_cursor, "downloadedSize");
      final int _cursorIndexOfWebpageUrl = s3.b_2.a(_cursor, "webpageUrl");
      final int _cursorIndexOfDownloadLink = s3.b_2.a(_cursor, "downloadLink");
      final int _cursorIndexOfProgress = s3.b_2.a(_cursor, "progress");
      final int _cursorIndexOfVideoExt = s3.b_2.a(_cursor, "videoExt");
      final int _cursorIndexOfVideo = s3.b_2.a(_cursor, "isVideo");
      final int _cursorIndexOfDownloadTiktokAudio = s3.b_2.a(_cursor, "isDownloadTiktokAudio");
      final int _cursorIndexOfAudioFileName = s3.b_2.a(_cursor, "audioFileName");
      final int _cursorIndexOfVideoFileName = s3.b_2.a(_cursor, "videoFileName");
      final int _cursorIndexOfDestFileName = s3.b_2.a(_cursor, "destFileName");
      // Same by-name index lookup and row mapping as getAllDownloaded; only the ORDER BY differs.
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
      _cursor.close();
      _statement.j();
    }
  }

  // Only rows with mediaType 'video' and videoState 'DOWNLOADED', highest id first. Both literals
  // must match the stored strings exactly.
  @Override
  public List<Download> getDownloadedVideos() {
    final String _sql = "SELECT * from Download WHERE mediaType = 'video' and videoState = 'DOWNLOADED' order by id desc";
    final o_2 _statement = o_2.h(_sql, 0);
    __db.b();
    final Cursor _cursor = __db.o(_statement);
    try {
      final int _cursorIndexOfId = s3.b_2.a(_cursor, "id");
      final int _cursorIndexOfName = s3.b_2.a(_cursor, "name");
      final int _cursorIndexOfThumbImageLink = s3.b_2.a(_cursor, "thumbImageLink");
      final int _cursorIndexOfDuration = s3.b_2.a(_cursor, "duration");
      final int _cursorIndexOfTotalSize = s3.b_2.a(_cursor, "totalSize");
      final int _cursorIndexOfVideoState = s3.b_2.a(_cursor, "videoState");
      final int _cursorIndexOfUriFileSaved = s3.b_2.a(_cursor, "uriFileSaved");
      final int _cursorIndexOfMediaType = s3.b_2.a(_cursor, "mediaType");
      final int _cursorIndexOfDownloadRequestId = s3.b_2.a(_cursor, "downloadRequestId");
      final int _cursorIndexOfDestFilePath = s3.b_2.a(_cursor, "destFilePath");
      final int _cursorIndexOfDownloadedSize = s3.b_2.a(_cursor, "downloadedSize");
      final int _cursorIndexOfWebpageUrl = s3.b_2.a(_cursor, "webpageUrl");
      final int _cursorIndexOfDownloadLink = s3.b_2.a(_cursor, "downloadLink");
      final int _cursorIndexOfProgress = s3.b_2.a(_cursor, "progress");
      final int _cursorIndexOfVideoExt = s3.b_2.a(_cursor, "videoExt");
      final int _cursorIndexOfVideo = s3.b_2.a(_cursor, "isVideo");
      final int _cursorIndexOfDownloadTiktokAudio = s3.b_2.a(_cursor, "isDownloadTiktokAudio");
      final int _cursorIndexOfAudioFileName = s3.b_2.a(_cursor, "audioFileName");
      final int _cursorIndexOfVideoFileName = s3.b_2.a(_cursor, "videoFileName");
      final int _cursorIndexOfDestFileName = s3.b_2.a(_cursor, "destFileName");
      // An empty result gives an empty list, never null.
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
      _cursor.close();
      _statement.j();
    }
  }

  // Returns the first matching row, or null when none matches. There is no ORDER BY, so if several
  // rows share uriFileSaved, which one comes back is not fixed.
  @Override
  public Download getByUriFileSaved(final String uriFileSaved) {
    final String _sql = "select * from Download where uriFileSaved =?";
    final o_2 _statement = o_2.h(_sql, 1);
    int _argIndex = 1;
    // A null argument binds SQL NULL, and "= NULL" is never true. A null uriFileSaved therefore
    // always yields null, even when rows hold NULL in that column.
    if (uriFileSaved == null) {
      _statement.P0(_argIndex);
    } else {
      _statement.y(_argIndex, uriFileSaved);
    }
    __db.b();
    final Cursor _cursor = __db.o(_statement);
    try {
      final int _cursorIndexOfId = s3.b_2.a(_cursor, "id");
      final int _cursorIndexOfName = s3.b_2.a(_cursor, "name");
      final int _cursorIndexOfThumbImageLink = s3.b_2.a(_cursor, "thumbImageLink");
      final int _cursorIndexOfDuration = s3.b_2.a(_cursor, "duration");
      final int _cursorIndexOfTotalSize = s3.b_2.a(_cursor, "totalSize");
      final int _cursorIndexOfVideoState = s3.b_2.a(_cursor, "videoState");
      final int _cursorIndexOfUriFileSaved = s3.b_2.a(_cursor, "uriFileSaved");
      final int _cursorIndexOfMediaType = s3.b_2.a(_cursor, "mediaType");
      final int _cursorIndexOfDownloadRequestId = s3.b_2.a(_cursor, "downloadRequestId");
      final int _cursorIndexOfDestFilePath = s3.b_2.a(_cursor, "destFilePath");
      final int _cursorIndexOfDownloadedSize = s3.b_2.a(_cursor, "downloadedSize");
      final int _cursorIndexOfWebpageUrl = s3.b_2.a(_cursor, "webpageUrl");
      final int _cursorIndexOfDownloadLink = s3.b_2.a(_cursor, "downloadLink");
      final int _cursorIndexOfProgress = s3.b_2.a(_cursor, "progress");
      final int _cursorIndexOfVideoExt = s3.b_2.a(_cursor, "videoExt");
      final int _cursorIndexOfVideo = s3.b_2.a(_cursor, "isVideo");
      final int _cursorIndexOfDownloadTiktokAudio = s3.b_2.a(_cursor, "isDownloadTiktokAudio");
      final int _cursorIndexOfAudioFileName = s3.b_2.a(_cursor, "audioFileName");
      final int _cursorIndexOfVideoFileName = s3.b_2.a(_cursor, "videoFileName");
      final int _cursorIndexOfDestFileName = s3.b_2.a(_cursor, "destFileName");
      final Download _result;
      // Only the first row is mapped; any further matching rows are ignored.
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
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.j();
    }
  }

  // Audio counterpart of getDownloadedVideos: mediaType 'audio', videoState 'DOWNLOADED', highest
  // id first. An empty result gives an empty list.
  @Override
  public List<Download> getDownloadedAudios() {
    final String _sql = "SELECT * from Download WHERE mediaType = 'audio' and videoState = 'DOWNLOADED' order by id desc";
    final o_2 _statement = o_2.h(_sql, 0);
    __db.b();
    final Cursor _cursor = __db.o(_statement);
    try {
      final int _cursorIndexOfId = s3.b_2.a(_cursor, "id");
      final int _cursorIndexOfName = s3.b_2.a(_cursor, "name");
      final int _cursorIndexOfThumbImageLink = s3.b_2.a(_cursor, "thumbImageLink");
      final int _cursorIndexOfDuration = s3.b_2.a(_cursor, "duration");
      final int _cursorIndexOfTotalSize = s3.b_2.a(_cursor, "totalSize");
      final int _cursorIndexOfVideoState = s3.b_2.a(_cursor, "videoState");
      final int _cursorIndexOfUriFileSaved = s3.b_2.a(_cursor, "uriFileSaved");
      final int _cursorIndexOfMediaType = s3.b_2.a(_cursor, "mediaType");
      final int _cursorIndexOfDownloadRequestId = s3.b_2.a(_cursor, "downloadRequestId");
      final int _cursorIndexOfDestFilePath = s3.b_2.a(_cursor, "destFilePath");
      final int _cursorIndexOfDownloadedSize = s3.b_2.a(_cursor, "downloadedSize");
      final int _cursorIndexOfWebpageUrl = s3.b_2.a(_cursor, "webpageUrl");
      final int _cursorIndexOfDownloadLink = s3.b_2.a(_cursor, "downloadLink");
      final int _cursorIndexOfProgress = s3.b_2.a(_cursor, "progress");
      final int _cursorIndexOfVideoExt = s3.b_2.a(_cursor, "videoExt");
      final int _cursorIndexOfVideo = s3.b_2.a(_cursor, "isVideo");
      final int _cursorIndexOfDownloadTiktokAudio = s3.b_2.a(_cursor, "isDownloadTiktokAudio");
      final int _cursorIndexOfAudioFileName = s3.b_2.a(_cursor, "audioFileName");
      final int _cursorIndexOfVideoFileName = s3.b_2.a(_cursor, "videoFileName");
      final int _cursorIndexOfDestFileName = s3.b_2.a(_cursor, "destFileName");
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
      _cursor.close();
      _statement.j();
    }
  }

  // Deletes one row by id. When __db.n() and __db.j() are both true, the delete runs right here on
  // the calling thread and h_2.a is returned. Otherwise the callable is passed, together with
  // arg1, to the dispatcher below.
  @Override
  public Object deleteDownload(final Download download,
      final d_2<? super h_2> arg1) {
    // The c()/p()/l() bracket sits inside the callable, so both paths run the delete in the same
    // way.
    class DeleteCallable implements Callable<Object> {
      @Override
      public Object call() {
        __db.c();
        try {
          __deleteAdapterOfDownload.e(download);
          __db.p();
          return h_2.a;
        } finally {
          __db.l();
        }
      }
    }
    final DeleteCallable _callable = new DeleteCallable();
    final Object _result;
    if (__db.n() && __db.j()) {
      _callable.call();
      _result = h_2.a;
    } else {
      final r _contextElement = arg1.getContext().get(r.a);
      // The transaction dispatcher is created once and cached in the database's field map
      final Map<String, Object> _backingFieldMap = __db.l;
      ji.e(_backingFieldMap, "backingFieldMap");
      // The first call that reaches here creates the dispatcher from __db.c and stores it under
      // "TransactionDispatcher"; later calls reuse the stored object.
      Object _dispatcher = _backingFieldMap.get("TransactionDispatcher");
      if (_dispatcher == null) {
        final s_2 _executor = __db.c;
        ji.e(_executor, "transactionExecutor");
        _dispatcher = com.google.gson.internal.e_2.c(_executor);
        _backingFieldMap.put("TransactionDispatcher", _dispatcher);
      }
      _result = com.google.gson.internal.f_2.m((v_2) _dispatcher, new q3.c_2(_callable, null), arg1);
    }
    return _result;
  }

  // Counts rows whose name matches a LIKE pattern. Any % or _ in name acts as a wildcard, not as a
  // literal character, and by SQLite's default the match ignores ASCII case. count(name) skips
  // rows with a NULL name. A null argument matches nothing, which gives 0.
  @Override
  public int countByName(final String name) {
    final String _sql = "select count(name) from Download where name like ?";
    final o_2 _statement = o_2.h(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.P0(_argIndex);
    } else {
      _statement.y(_argIndex, name);
    }
    __db.b();
    final Cursor _cursor = __db.o(_statement);
    try {
      final int _result;
      // A count query always returns one row, so the 0 fallback is reached only if the cursor is
      // empty.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.j();
    }
  }

  // Returns videoState and uriFileSaved for the video row with the highest id for webpageUrl, or
  // null if there is none. Audio rows for the same page are never returned, and a null webpageUrl
  // matches no row.
  @Override
  public DownloadInfo getInfoByWebpageUrl(final String webpageUrl) {
    final String _sql = "select videoState,uriFileSaved from Download where webpageUrl = ? and mediaType = 'video' order by id desc limit 1";
    final o_2 _statement = o_2.h(_sql, 1);
    int _argIndex = 1;
    if (webpageUrl == null) {
      _statement.P0(_argIndex);
    } else {
      _statement.y(_argIndex, webpageUrl);
    }
    __db.b();
    final Cursor _cursor = __db.o(_statement);
    try {
      final DownloadInfo _result;
      // Columns are read by position, following the SELECT list: 0 is videoState and 1 is
      // uriFileSaved. Reordering that list without changing these indexes would swap the two
      // values.
      if (_cursor.moveToFirst()) {
        final String _tmpVideoState;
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
        // DownloadInfo takes uriFileSaved first and videoState second, which is the reverse of the
        // SELECT order.
        _result = new DownloadInfo(_tmpUriFileSaved,_tmpVideoState);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.j();
    }
  }
}
