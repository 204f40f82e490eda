/*
 * Implements ContentItemDao on a RoomDatabase, turning ContentItem objects into SQL parameters and
 * cursor rows back into ContentItem objects. The constructor builds insert, delete and update
 * adapters plus a reusable delete-by-id statement, all bound to the same database, and the public
 * methods use them. Writes match rows by id, while reads fetch one item by id or list one
 * sub-category's items ordered by order_no. Each method checks that it is not inside a suspending
 * transaction, opens a transaction, marks it successful only after the work finishes, and ends it
 * in a finally block, so an exception leaves nothing committed.
 */
package com.soltalio.android.localDb.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.soltalio.android.localDb.tables.ContentItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ContentItemDao_Impl implements ContentItemDao {
  /**
   * Database that every statement here runs against; each transaction begins and ends on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole ContentItem with INSERT OR REPLACE, so saving an item whose id already exists
   * overwrites that row instead of failing.
   */
  private final EntityInsertionAdapter<ContentItem> __insertionAdapterOfContentItem;

  /**
   * Deletes by the id of the given item; its other fields are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<ContentItem> __deletionAdapterOfContentItem;

  /**
   * Rewrites every column of the row whose id matches the given item; the abort strategy makes a
   * constraint violation fail the statement.
   */
  private final EntityDeletionOrUpdateAdapter<ContentItem> __updateAdapterOfContentItem;

  /**
   * Compiled once and shared across calls to deleteById; each caller must acquire it and release
   * it afterwards so the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public ContentItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContentItem = new EntityInsertionAdapter<ContentItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ContentItem` (`id`,`title`,`description`,`songLink`,`order_no`,`subCateId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentItem value) {
        // Parameter positions follow the column list in the query: id 1, title 2, description 3,
        // songLink 4, order_no 5, subCateId 6. The three text fields bind NULL when absent, while
        // the int fields are always bound.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getSongLink() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSongLink());
        }
        stmt.bindLong(5, value.getOrder_no());
        stmt.bindLong(6, value.getSubCateId());
      }
    };
    this.__deletionAdapterOfContentItem = new EntityDeletionOrUpdateAdapter<ContentItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ContentItem` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentItem value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfContentItem = new EntityDeletionOrUpdateAdapter<ContentItem>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ContentItem` SET `id` = ?,`title` = ?,`description` = ?,`songLink` = ?,`order_no` = ?,`subCateId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentItem value) {
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getSongLink() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSongLink());
        }
        stmt.bindLong(5, value.getOrder_no());
        stmt.bindLong(6, value.getSubCateId());
        // The id is bound twice, at 1 for SET and at 7 for WHERE, both from the same object, so
        // update cannot move a row to a new id: an item with id 5 only touches row 5, and if no
        // row has id 5 nothing changes.
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from ContentItem where id =?";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction, so if any insert throws, the transaction is never
   * marked successful and none of the list is kept.
   */
  @Override
  public void saveAll(List<ContentItem> model) {
    // Guards against use from inside a suspending transaction; the same check opens every method
    // in this class.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContentItem.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void save(ContentItem model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContentItem.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ContentItem model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE for this item's id; when no row has that id, no row is affected and no
      // error is raised.
      __deletionAdapterOfContentItem.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ContentItem model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Only an existing row with the same id is changed; a missing row is not inserted.
      __updateAdapterOfContentItem.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the count that executeUpdateDelete reports, for example 0 when no row has the given
   * id.
   */
  @Override
  public int deleteById(int id) {
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the transaction starts, and the statement is released in the
    // finally block after the transaction ends, even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<ContentItem> getAllItemById(Integer id) {
    final String _sql = "SELECT * from ContentItem WHERE subCateId = ? order by order_no";
    // Borrows a pooled query object sized for one argument; release() in the inner finally hands
    // it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction that is marked successful just before returning; the
    // outer finally ends it only after the cursor is closed and the query released.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up by name once, before the loop; a missing column throws
        // instead of reading the wrong field.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfSongLink = CursorUtil.getColumnIndexOrThrow(_cursor, "songLink");
        final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "order_no");
        final int _cursorIndexOfSubCateId = CursorUtil.getColumnIndexOrThrow(_cursor, "subCateId");
        // Initial capacity is the row count, so the list does not need to grow while rows are
        // added.
        final List<ContentItem> _result = new ArrayList<ContentItem>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ContentItem _item;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpTitle;
          // Text columns keep SQL NULL as Java null; id, order_no and subCateId are read with
          // getInt without a null check.
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final String _tmpSongLink;
          if (_cursor.isNull(_cursorIndexOfSongLink)) {
            _tmpSongLink = null;
          } else {
            _tmpSongLink = _cursor.getString(_cursorIndexOfSongLink);
          }
          final int _tmpOrder_no;
          _tmpOrder_no = _cursor.getInt(_cursorIndexOfOrderNo);
          final int _tmpSubCateId;
          _tmpSubCateId = _cursor.getInt(_cursorIndexOfSubCateId);
          _item = new ContentItem(_tmpId,_tmpTitle,_tmpDescription,_tmpSongLink,_tmpOrder_no,_tmpSubCateId);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ContentItem getItemById(Integer id) {
    final String _sql = "SELECT * from ContentItem WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfSongLink = CursorUtil.getColumnIndexOrThrow(_cursor, "songLink");
        final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "order_no");
        final int _cursorIndexOfSubCateId = CursorUtil.getColumnIndexOrThrow(_cursor, "subCateId");
        final ContentItem _result;
        // LIMIT 1 yields at most one row; moveToFirst is false on an empty result, which leads to
        // the null return.
        if(_cursor.moveToFirst()) {
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final String _tmpSongLink;
          if (_cursor.isNull(_cursorIndexOfSongLink)) {
            _tmpSongLink = null;
          } else {
            _tmpSongLink = _cursor.getString(_cursorIndexOfSongLink);
          }
          final int _tmpOrder_no;
          _tmpOrder_no = _cursor.getInt(_cursorIndexOfOrderNo);
          final int _tmpSubCateId;
          _tmpSubCateId = _cursor.getInt(_cursorIndexOfSubCateId);
          _result = new ContentItem(_tmpId,_tmpTitle,_tmpDescription,_tmpSongLink,_tmpOrder_no,_tmpSubCateId);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * ContentItem needs no type converters, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
