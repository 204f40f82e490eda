/*
 * Reads and writes sub-category rows through the Room database handle passed to the constructor.
 * The constructor builds adapters for upsert, delete by key and update by key, plus one reusable
 * delete-by-id statement. The DAO methods hand beans or ids to these inside a transaction on the
 * shared database and commit once the statement has run. Reads return the rows of one parent
 * category, ordered by order_no, as new beans.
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

import com.soltalio.android.localDb.tables.SubCategoryBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the `subCategories` table, in the form Room generates. The content list is not stored here:
 * AppDataBase.saveCategoriesData stores it in `ContentItem`.
 */
@SuppressWarnings("unchecked")
public final class SubCategoryDao_Impl implements SubCategoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SubCategoryBean> __insertionAdapterOfSubCategoryBean;

  private final EntityDeletionOrUpdateAdapter<SubCategoryBean> __deletionAdapterOfSubCategoryBean;

  private final EntityDeletionOrUpdateAdapter<SubCategoryBean> __updateAdapterOfSubCategoryBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public SubCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubCategoryBean = new EntityInsertionAdapter<SubCategoryBean>(__db) {
      @Override
      public String createQuery() {
        // Getters map to differently named columns: getId to sub_ref_id, getNumber to order_no,
        // isSearchable to boolean and getMainCateId to cate_ref_id. The update adapter binds the
        // same mapping, so a change here must be made there too.
        return "INSERT OR REPLACE INTO `subCategories` (`sub_ref_id`,`order_no`,`order_number`,`name`,`type`,`boolean`,`cate_ref_id`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubCategoryBean value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getNumber());
        stmt.bindLong(3, value.getOrder_number());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0. getAllItemById reads any
        // non-zero value back as true.
        final int _tmpIsSearchable = value.isSearchable() ? 1 : 0;
        stmt.bindLong(6, _tmpIsSearchable);
        stmt.bindLong(7, value.getMainCateId());
      }
    };
    this.__deletionAdapterOfSubCategoryBean = new EntityDeletionOrUpdateAdapter<SubCategoryBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `subCategories` WHERE `sub_ref_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubCategoryBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSubCategoryBean = new EntityDeletionOrUpdateAdapter<SubCategoryBean>(__db) {
      @Override
      public String createQuery() {
        // SET and WHERE both take getId, so an update keeps the row's key. A bean whose key has no
        // row changes nothing. OR ABORT makes a constraint violation fail the statement with an
        // exception.
        return "UPDATE OR ABORT `subCategories` SET `sub_ref_id` = ?,`order_no` = ?,`order_number` = ?,`name` = ?,`type` = ?,`boolean` = ?,`cate_ref_id` = ? WHERE `sub_ref_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubCategoryBean value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getNumber());
        stmt.bindLong(3, value.getOrder_number());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        final int _tmpIsSearchable = value.isSearchable() ? 1 : 0;
        stmt.bindLong(6, _tmpIsSearchable);
        stmt.bindLong(7, value.getMainCateId());
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Compiled once and shared. deleteById acquires it, binds the id, and releases it for
        // later calls.
        final String _query = "DELETE FROM subCategories WHERE sub_ref_id =?";
        return _query;
      }
    };
  }

  @Override
  public List<SubCategoryBean> getAllItemById(Integer id) {
    // Ascending by order_no; rows with equal order_no come back in no fixed order.
    final String _sql = "select * from subCategories where cate_ref_id=? order by order_no";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and cate_ref_id = NULL matches no row, so the result is an empty
    // list rather than an error.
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
        final int _cursorIndexOfSubRefId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_ref_id");
        final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "order_no");
        final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "order_number");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfIsSearchable = CursorUtil.getColumnIndexOrThrow(_cursor, "boolean");
        final int _cursorIndexOfCateRefId = CursorUtil.getColumnIndexOrThrow(_cursor, "cate_ref_id");
        final List<SubCategoryBean> _result = new ArrayList<SubCategoryBean>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final SubCategoryBean _item;
          final int _tmpSubRefId;
          _tmpSubRefId = _cursor.getInt(_cursorIndexOfSubRefId);
          final int _tmpOrderNo;
          _tmpOrderNo = _cursor.getInt(_cursorIndexOfOrderNo);
          final int _tmpOrderNumber;
          _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          final boolean _tmpIsSearchable;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsSearchable);
          _tmpIsSearchable = _tmp != 0;
          final int _tmpCateRefId;
          _tmpCateRefId = _cursor.getInt(_cursorIndexOfCateRefId);
          // The seventh constructor argument is filled by no column and is passed null;
          // cate_ref_id goes last.
          _item = new SubCategoryBean(_tmpSubRefId,_tmpOrderNo,_tmpOrderNumber,_tmpName,_tmpType,_tmpIsSearchable,null,_tmpCateRefId);
          _result.add(_item);
        }
        // The transaction is committed after all rows are read. The cursor is closed and the
        // pooled query released before the transaction ends.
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
  public void save(SubCategoryBean model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSubCategoryBean.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveAll(List<SubCategoryBean> model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction wraps the whole list: an exception on any bean rolls back all of them, and
      // an empty list writes nothing.
      __insertionAdapterOfSubCategoryBean.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(SubCategoryBean model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows are matched on getId only. handle's affected-row count is dropped, so a missing row
      // is silent.
      __updateAdapterOfSubCategoryBean.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(SubCategoryBean model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by sub_ref_id alone; the bean's other fields are ignored.
      __deletionAdapterOfSubCategoryBean.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteById(int id) {
    __db.assertNotSuspendingTransaction();
    // Reuses the shared compiled statement. The finally releases it after the transaction ends, so
    // later calls can take it again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // The count of rows removed; 0 when no row has that sub_ref_id.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  /**
   * Empty because every column binds as an integer or a string, with the flag turned into 1 or 0
   * by hand.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
