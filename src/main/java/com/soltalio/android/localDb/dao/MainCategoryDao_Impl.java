/*
 * Maps MainCategoryBean objects to rows of mainCategories. save and saveAll go through an
 * insertion adapter that replaces rows whose cate_ref_id already exists. delete and update use
 * adapters keyed by that id, and deleteById reuses one compiled statement. Each method opens and
 * commits its own transaction on the RoomDatabase passed to the constructor, and each throws if
 * called from a suspending transaction.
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

import com.soltalio.android.localDb.tables.MainCategoryBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the `mainCategories` table, in the form Room generates. The sub_category list is not stored here:
 * AppDataBase.saveCategoriesData stores it in `subCategories`.
 */
@SuppressWarnings("unchecked")
public final class MainCategoryDao_Impl implements MainCategoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MainCategoryBean> __insertionAdapterOfMainCategoryBean;

  private final EntityDeletionOrUpdateAdapter<MainCategoryBean> __deletionAdapterOfMainCategoryBean;

  private final EntityDeletionOrUpdateAdapter<MainCategoryBean> __updateAdapterOfMainCategoryBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public MainCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMainCategoryBean = new EntityInsertionAdapter<MainCategoryBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns a save with an existing cate_ref_id into an overwrite. Saving a fresh
        // list therefore updates categories in place, while rows absent from the new list stay.
        return "INSERT OR REPLACE INTO `mainCategories` (`cate_ref_id`,`order_no`,`name`,`color`,`image`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MainCategoryBean value) {
        // Positions follow the column list in the query: getId fills cate_ref_id and getNumber
        // fills order_no.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getNumber());
        // A null name binds NULL, which the NOT NULL column rejects. Because the column has no
        // default, OR REPLACE falls back to abort, so the insert throws and its transaction rolls
        // back.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getColor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getColor());
        }
        if (value.getImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImage());
        }
      }
    };
    this.__deletionAdapterOfMainCategoryBean = new EntityDeletionOrUpdateAdapter<MainCategoryBean>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so the other fields of the bean play no part. An id with no row
        // deletes nothing, and no error is raised.
        return "DELETE FROM `mainCategories` WHERE `cate_ref_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MainCategoryBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfMainCategoryBean = new EntityDeletionOrUpdateAdapter<MainCategoryBean>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice: once to set the key and once to find the row. A bean with id 3
        // runs SET cate_ref_id = 3 … WHERE cate_ref_id = 3. If no row has that id, nothing changes
        // and nothing is inserted.
        return "UPDATE OR ABORT `mainCategories` SET `cate_ref_id` = ?,`order_no` = ?,`name` = ?,`color` = ?,`image` = ? WHERE `cate_ref_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MainCategoryBean value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getNumber());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getColor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getColor());
        }
        if (value.getImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImage());
        }
        stmt.bindLong(6, value.getId());
      }
    };
    // One compiled statement is shared. deleteById acquires it and releases it when done, so calls
    // reuse it.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM mainCategories WHERE cate_ref_id =?";
        return _query;
      }
    };
  }

  @Override
  public List<MainCategoryBean> getAll() {
    // Rows come back ordered by order_no. The order among rows with equal order_no is left to
    // SQLite.
    final String _sql = "select * from mainCategories order by order_no";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction that is marked successful only after every row has been
    // copied out.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfCateRefId = CursorUtil.getColumnIndexOrThrow(_cursor, "cate_ref_id");
        final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "order_no");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
        final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
        // The cursor's row count sizes the list, so an empty table returns an empty list, not
        // null.
        final List<MainCategoryBean> _result = new ArrayList<MainCategoryBean>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final MainCategoryBean _item;
          final int _tmpCateRefId;
          _tmpCateRefId = _cursor.getInt(_cursorIndexOfCateRefId);
          final int _tmpOrderNo;
          _tmpOrderNo = _cursor.getInt(_cursorIndexOfOrderNo);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpColor;
          if (_cursor.isNull(_cursorIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _cursor.getString(_cursorIndexOfColor);
          }
          final String _tmpImage;
          if (_cursor.isNull(_cursorIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
          }
          _item = new MainCategoryBean(_tmpCateRefId,_tmpOrderNo,_tmpName,_tmpColor,_tmpImage,null);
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
  public int getCount() {
    // cate_ref_id is a NOT NULL key, so counting it equals the number of rows.
    final String _sql = "select count(cate_ref_id) from mainCategories";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _result;
        // A count query always yields a row. The 0 branch only guards against a cursor with no
        // rows.
        if(_cursor.moveToFirst()) {
          _result = _cursor.getInt(0);
        } else {
          _result = 0;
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
  public void save(MainCategoryBean model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMainCategoryBean.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveAll(List<MainCategoryBean> model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction. If any item fails, for example on a null
      // text field, none of the items are kept.
      __insertionAdapterOfMainCategoryBean.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(MainCategoryBean model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle reports how many rows it removed, and that count is dropped here.
      __deletionAdapterOfMainCategoryBean.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(MainCategoryBean model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMainCategoryBean.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteById(int id) {
    __db.assertNotSuspendingTransaction();
    // The id is bound before the transaction begins. Releasing the statement in finally makes it
    // reusable even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Returns the number of rows deleted: 1 when the id existed and 0 otherwise.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  /**
   * Every column maps directly to a SQLite type, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
