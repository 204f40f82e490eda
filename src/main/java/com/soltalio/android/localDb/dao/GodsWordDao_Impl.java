/*
 * Implements GodsWordDao on a RoomDatabase, converting GodsWordBean fields into statement
 * parameters and cursor rows back into beans. Rows are keyed by date_in_normal_form: delete and
 * update match on it, and both lookups select by it with LIMIT 1. The constructor prepares insert,
 * delete and update adapters once, and each method runs its work in a transaction that is marked
 * successful only after the work completes and is always ended in a finally block. The two lookups
 * read only some columns, so the beans they return keep the unread fields as a new GodsWordBean
 * has them.
 */
package com.soltalio.android.localDb.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.soltalio.android.localDb.tables.GodsWordBean;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class GodsWordDao_Impl implements GodsWordDao {
  /**
   * Database that every statement here runs against; each transaction begins and ends on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes all ten columns with INSERT OR REPLACE, so saving a bean whose date_in_normal_form is
   * already stored overwrites that day's whole row, tip columns and year included.
   */
  private final EntityInsertionAdapter<GodsWordBean> __insertionAdapterOfGodsWordBean;

  /**
   * Deletes by date_in_normal_form alone.
   */
  private final EntityDeletionOrUpdateAdapter<GodsWordBean> __deletionAdapterOfGodsWordBean;

  /**
   * Rewrites all ten columns of the row with the bean's date_in_normal_form, aborting the
   * statement on a constraint violation.
   */
  private final EntityDeletionOrUpdateAdapter<GodsWordBean> __updateAdapterOfGodsWordBean;

  public GodsWordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGodsWordBean = new EntityInsertionAdapter<GodsWordBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `GodsWordBean` (`date`,`date_in_normal_form`,`additional_homely_tip_title`,`additional_homely_tips`,`today_word`,`today_description`,`plaster`,`colorCode`,`readingsString`,`year`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GodsWordBean value) {
        // date is a primitive long and is always bound; every other column is text and binds NULL
        // when its field is null. Positions follow the query's column list, from date at 1 to year
        // at 10.
        stmt.bindLong(1, value.date);
        if (value.date_in_normal_form == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.date_in_normal_form);
        }
        if (value.additional_homely_tip_title == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.additional_homely_tip_title);
        }
        if (value.additional_homely_tips == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.additional_homely_tips);
        }
        if (value.today_word == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.today_word);
        }
        if (value.today_description == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.today_description);
        }
        if (value.plaster == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.plaster);
        }
        if (value.colorCode == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.colorCode);
        }
        if (value.readingsString == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.readingsString);
        }
        if (value.year == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.year);
        }
      }
    };
    this.__deletionAdapterOfGodsWordBean = new EntityDeletionOrUpdateAdapter<GodsWordBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `GodsWordBean` WHERE `date_in_normal_form` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GodsWordBean value) {
        // A null date_in_normal_form binds NULL, and because a comparison with NULL is never true,
        // the delete then removes nothing.
        if (value.date_in_normal_form == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.date_in_normal_form);
        }
      }
    };
    this.__updateAdapterOfGodsWordBean = new EntityDeletionOrUpdateAdapter<GodsWordBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `GodsWordBean` SET `date` = ?,`date_in_normal_form` = ?,`additional_homely_tip_title` = ?,`additional_homely_tips` = ?,`today_word` = ?,`today_description` = ?,`plaster` = ?,`colorCode` = ?,`readingsString` = ?,`year` = ? WHERE `date_in_normal_form` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GodsWordBean value) {
        stmt.bindLong(1, value.date);
        if (value.date_in_normal_form == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.date_in_normal_form);
        }
        if (value.additional_homely_tip_title == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.additional_homely_tip_title);
        }
        if (value.additional_homely_tips == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.additional_homely_tips);
        }
        if (value.today_word == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.today_word);
        }
        if (value.today_description == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.today_description);
        }
        if (value.plaster == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.plaster);
        }
        if (value.colorCode == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.colorCode);
        }
        if (value.readingsString == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.readingsString);
        }
        if (value.year == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.year);
        }
        // The key is bound again at 11 for WHERE from the same field as position 2, so update
        // rewrites the row for that date and cannot change its key; a null key updates nothing.
        if (value.date_in_normal_form == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.date_in_normal_form);
        }
      }
    };
  }

  /**
   * All beans are inserted in one transaction; if any insert throws, the transaction is not marked
   * successful and none of the list is kept.
   */
  @Override
  public void saveAll(List<GodsWordBean> model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGodsWordBean.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void save(GodsWordBean model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGodsWordBean.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(GodsWordBean model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Only date_in_normal_form decides which row goes; no error is raised when no row has it.
      __deletionAdapterOfGodsWordBean.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(GodsWordBean model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Changes only an existing row with this date_in_normal_form; a missing row is not inserted.
      __updateAdapterOfGodsWordBean.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public GodsWordBean getItemByDate(String date_in_normal_form) {
    final String _sql = "SELECT date, date_in_normal_form, today_word, today_description, plaster, colorCode, readingsString from GodsWordBean WHERE date_in_normal_form = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (date_in_normal_form == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date_in_normal_form);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Indexes are looked up only for the seven selected columns; asking for an unselected
        // column here would throw.
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfDateInNormalForm = CursorUtil.getColumnIndexOrThrow(_cursor, "date_in_normal_form");
        final int _cursorIndexOfTodayWord = CursorUtil.getColumnIndexOrThrow(_cursor, "today_word");
        final int _cursorIndexOfTodayDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "today_description");
        final int _cursorIndexOfPlaster = CursorUtil.getColumnIndexOrThrow(_cursor, "plaster");
        final int _cursorIndexOfColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "colorCode");
        final int _cursorIndexOfReadingsString = CursorUtil.getColumnIndexOrThrow(_cursor, "readingsString");
        final GodsWordBean _result;
        // moveToFirst is false when no row matched, which yields the null result.
        if(_cursor.moveToFirst()) {
          _result = new GodsWordBean();
          final long _tmpDate;
          // date is read with getLong and assigned without a null check, unlike the text fields
          // below.
          _tmpDate = _cursor.getLong(_cursorIndexOfDate);
          _result.date = _tmpDate;
          if (_cursor.isNull(_cursorIndexOfDateInNormalForm)) {
            _result.date_in_normal_form = null;
          } else {
            _result.date_in_normal_form = _cursor.getString(_cursorIndexOfDateInNormalForm);
          }
          if (_cursor.isNull(_cursorIndexOfTodayWord)) {
            _result.today_word = null;
          } else {
            _result.today_word = _cursor.getString(_cursorIndexOfTodayWord);
          }
          if (_cursor.isNull(_cursorIndexOfTodayDescription)) {
            _result.today_description = null;
          } else {
            _result.today_description = _cursor.getString(_cursorIndexOfTodayDescription);
          }
          if (_cursor.isNull(_cursorIndexOfPlaster)) {
            _result.plaster = null;
          } else {
            _result.plaster = _cursor.getString(_cursorIndexOfPlaster);
          }
          if (_cursor.isNull(_cursorIndexOfColorCode)) {
            _result.colorCode = null;
          } else {
            _result.colorCode = _cursor.getString(_cursorIndexOfColorCode);
          }
          if (_cursor.isNull(_cursorIndexOfReadingsString)) {
            _result.readingsString = null;
          } else {
            _result.readingsString = _cursor.getString(_cursorIndexOfReadingsString);
          }
        } else {
          _result = null;
        }
        // Marked successful only after the bean is built; the finally blocks then close the
        // cursor, release the query and end the transaction, in that order.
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
  public GodsWordBean getAdditionHomelyTips(String date_in_normal_form) {
    final String _sql = "SELECT additional_homely_tip_title, additional_homely_tips, date,date_in_normal_form  from GodsWordBean WHERE date_in_normal_form = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (date_in_normal_form == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date_in_normal_form);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column lookup is by name, so the order of columns in the SELECT list does not matter to
        // the reads below.
        final int _cursorIndexOfAdditionalHomelyTipTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "additional_homely_tip_title");
        final int _cursorIndexOfAdditionalHomelyTips = CursorUtil.getColumnIndexOrThrow(_cursor, "additional_homely_tips");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfDateInNormalForm = CursorUtil.getColumnIndexOrThrow(_cursor, "date_in_normal_form");
        final GodsWordBean _result;
        if(_cursor.moveToFirst()) {
          _result = new GodsWordBean();
          if (_cursor.isNull(_cursorIndexOfAdditionalHomelyTipTitle)) {
            _result.additional_homely_tip_title = null;
          } else {
            _result.additional_homely_tip_title = _cursor.getString(_cursorIndexOfAdditionalHomelyTipTitle);
          }
          if (_cursor.isNull(_cursorIndexOfAdditionalHomelyTips)) {
            _result.additional_homely_tips = null;
          } else {
            _result.additional_homely_tips = _cursor.getString(_cursorIndexOfAdditionalHomelyTips);
          }
          final long _tmpDate;
          _tmpDate = _cursor.getLong(_cursorIndexOfDate);
          _result.date = _tmpDate;
          if (_cursor.isNull(_cursorIndexOfDateInNormalForm)) {
            _result.date_in_normal_form = null;
          } else {
            _result.date_in_normal_form = _cursor.getString(_cursorIndexOfDateInNormalForm);
          }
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

  @Override
  public Integer getCount(String year) {
    final String _sql = "SELECT COUNT(*) FROM GodsWordBean where year = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (year == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, year);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final Integer _result;
        if(_cursor.moveToFirst()) {
          final Integer _tmp;
          // The count is the single column, at index 0.
          if (_cursor.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(0);
          }
          _result = _tmp;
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
   * GodsWordBean needs no type converters, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
