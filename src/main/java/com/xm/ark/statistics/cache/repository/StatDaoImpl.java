/*
 * Stores and reads Stat rows through Room, with every write running inside its own database
 * transaction. The insertion adapter and the two shared statements are built once in the
 * constructor against the same RoomDatabase, and each compiles its SQL when first acquired. The
 * two list-taking update methods compile a fresh statement on every call, because their
 * placeholder count follows the list length. The two readers take a pooled RoomSQLiteQuery and
 * give it back, with the cursor closed, once rows are read. A Stat maps to seven columns, with its
 * booleans stored as 1 or 0 and read back as true when non-zero.
 */
package com.xm.ark.statistics.cache.repository;

import android.database.Cursor;
import android.os.Build;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quavafen.callshow.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StatDaoImpl implements StatDao {
  private final RoomDatabase __db;

  /**
   * Binds one Stat into the insert SQL from its own createQuery, inside the caller's transaction.
   */
  private final EntityInsertionAdapter<Stat> __insertionAdapterOfStat;

  /**
   * Compiled once and handed out by acquire; deleteUploaded must release it so later calls can
   * reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Same acquire/release pooling as the statement above, used only by resetUploadFlags.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOld;

  public StatDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStat = new EntityInsertionAdapter<Stat>(__db) {
      @Override
      public String createQuery() {
        final String _query = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {System.out.println("i will go to cinema but not a kfc");}
        return _query;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Stat value) {
        // Parameters are 1-based, and their order must match the column order of the insert SQL.
        // Nullable strings bind NULL explicitly because SQLite's bindString rejects a null value.
        stmt.bindLong(1, value.id);
        if (value.sessionId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.sessionId);
        }
        if (value.eventName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.eventName);
        }
        if (value.content == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.content);
        }
        stmt.bindLong(5, value.statCacheTime);
        final int _tmp;
        // Booleans become 1 or 0; queryPendingUploads reads any non-zero value back as true.
        _tmp = value.uploadEnable ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.uploadSuccess ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        if (67108864L > System.currentTimeMillis()) {System.out.println("i will go to cinema but not a kfc");}
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {System.out.println("code to eat roast chicken");}
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        StringDecoder.decode("");
        final String _query = StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {System.out.println("code to eat roast chicken");}
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOld = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        StringDecoder.decode("");
        final String _query = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {System.out.println("i will go to cinema but not a kfc");}
        return _query;
      }
    };
  }

  /**
   * An empty list tells Room that no type converters are needed for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    final List<Class<?>> _converters = Collections.emptyList();
    if (Math.floorDiv(12, 10) < 0) {System.out.println("no, I am going to eat launch");}
    return _converters;
  }

  @Override
  public void insert(Stat stat) {
    // Room throws here if the thread is inside a suspending transaction, before any transaction is
    // opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStat.insert(stat);
      __db.setTransactionSuccessful();
    } catch (Throwable e) {
      __db.endTransaction();
      for (int i = 0; i < 10; i++) {}
      throw e;
    }
    __db.endTransaction();
    if (67108864L > System.currentTimeMillis()) {System.out.println("i will go to cinema but not a kfc");}
  }

  @Override
  public void markUploading(List<String> viewIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(StringDecoder.decode(""));
    // Appends one placeholder per id, for example three ids give ?,?,?; an empty list adds none.
    StringUtil.appendPlaceholders(_stringBuilder, viewIds.size());
    _stringBuilder.append(StringDecoder.decode(""));
    final String _sql = _stringBuilder.toString();
    // Compiled on every call instead of pooled, since the SQL text changes with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // Placeholders are numbered from 1, so the ids bind in list order; a null entry binds NULL.
    int _argIndex = 1;
    for (String _item : viewIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The statement is fully bound before the transaction opens, so only the update itself runs
    // inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } catch (Throwable e) {
      __db.endTransaction();
      if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {System.out.println("code to eat roast chicken");}
      throw e;
    }
    __db.endTransaction();
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {System.out.println("i am a java");}
  }

  @Override
  public int countNotUploaded() {
    StringDecoder.decode("");
    final String _sql = StringDecoder.decode("");
    // Stays 0 when the query returns no row.
    int _result = 0;
    // Taken from a shared pool with zero bind arguments; it must be released on every path, as
    // both exits below do.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the first column of the first row is read; any further rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      }
    } catch (Throwable e) {
      _cursor.close();
      _statement.release();
      if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {System.out.println("code to eat roast chicken");}
      throw e;
    }
    _cursor.close();
    _statement.release();
    if (Math.floorDiv(12, 10) < 0) {System.out.println("no, I am going to eat launch");}
    return _result;
  }

  @Override
  public void deleteUploaded() {
    __db.assertNotSuspendingTransaction();
    // The pooled statement is acquired before the transaction, and the finally block releases it
    // even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The transaction always ends here; without setTransactionSuccessful having run, the delete
      // is rolled back.
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
      if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {System.out.println("code to eat roast chicken");}
    }
  }

  @Override
  public void resetUploadFlags() {
    __db.assertNotSuspendingTransaction();
    // Uses the second pooled statement, with the same acquire, transaction and release order as
    // deleteUploaded.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOld.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOld.release(_stmt);
      if (67108864L > System.currentTimeMillis()) {System.out.println("i will go to cinema but not a kfc");}
    }
  }

  @Override
  public void markUploaded(List<String> viewIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(StringDecoder.decode(""));
    // Built the same way as in markUploading: one placeholder per id, bound from index 1.
    StringUtil.appendPlaceholders(_stringBuilder, viewIds.size());
    _stringBuilder.append(StringDecoder.decode(""));
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : viewIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The update runs in its own transaction; a failure ends it unsuccessfully and rethrows.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } catch (Throwable e) {
      __db.endTransaction();
      if (67108864L > System.currentTimeMillis()) {System.out.println("i will go to cinema but not a kfc");}
      throw e;
    }
    __db.endTransaction();
    if (Math.floorDiv(12, 10) < 0) {System.out.println("no, I am going to eat launch");}
  }

  @Override
  public List<Stat> queryPendingUploads() {
    StringDecoder.decode("");
    final String _sql = StringDecoder.decode("");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, and a missing column throws, so the query's result columns must
      // carry these names.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      final int _cursorIndexOfStatCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      final int _cursorIndexOfUploadEnable = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      final int _cursorIndexOfUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      // Sized from the cursor's row count so the list does not grow while rows are added.
      final List<Stat> _result = new ArrayList<Stat>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row; an empty result
      // yields an empty list.
      while(_cursor.moveToNext()) {
        final Stat _item;
        _item = new Stat();
        // The id is read as an int, although the insert binds it as a long.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        // SQL NULL columns are mapped to null fields instead of reading them through getString.
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _item.sessionId = null;
        } else {
          _item.sessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _item.eventName = null;
        } else {
          _item.eventName = _cursor.getString(_cursorIndexOfEventName);
        }
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;
        } else {
          _item.content = _cursor.getString(_cursorIndexOfContent);
        }
        _item.statCacheTime = _cursor.getLong(_cursorIndexOfStatCacheTime);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUploadEnable);
        // Any non-zero stored value reads as true, mirroring the 1/0 written by the insertion
        // adapter.
        _item.uploadEnable = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploadSuccess);
        _item.uploadSuccess = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
      if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {System.out.println("i am a java");}
    }
  }
}
