/*
 * Reads and writes notification rows through the Room database handle passed to the constructor.
 * The constructor builds two adapters once: the insertion one replaces any conflicting row with
 * the whole bean, and the deletion one removes a row by its id alone. Every overridden DAO method
 * opens a transaction on that shared database and runs its one statement. It marks the transaction
 * successful only after the work finishes and ends it in a finally block, so a thrown exception
 * leaves the transaction rolled back.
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

import com.soltalio.android.localDb.tables.NotificationBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the `NotificationBean` table, in the form Room generates.
 */
@SuppressWarnings("unchecked")
public final class NotificationDao_Impl implements NotificationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NotificationBean> __insertionAdapterOfNotificationBean;

  private final EntityDeletionOrUpdateAdapter<NotificationBean> __deletionAdapterOfNotificationBean;

  public NotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationBean = new EntityInsertionAdapter<NotificationBean>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any row that clashes with the new one on a unique or
        // primary-key column before inserting, so saving a bean again replaces the row instead of
        // failing.
        return "INSERT OR REPLACE INTO `NotificationBean` (`id`,`start_datetime`,`end_datetime`,`title`,`body`,`content_id`,`notification_type`,`isSeen`,`receive_time`,`image`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationBean value) {
        // Placeholders are numbered from 1 in the order of the column list in createQuery, so a
        // new column goes at the same position in both. A null text getter binds SQL NULL instead
        // of a string.
        stmt.bindLong(1, value.getId());
        if (value.getStart_datetime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStart_datetime());
        }
        if (value.getEnd_datetime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEnd_datetime());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getBody() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBody());
        }
        stmt.bindLong(6, value.getContent_id());
        if (value.getNotification_type() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNotification_type());
        }
        stmt.bindLong(8, value.isSeen());
        if (value.getReceive_time() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getReceive_time());
        }
        if (value.getImage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImage());
        }
      }
    };
    this.__deletionAdapterOfNotificationBean = new EntityDeletionOrUpdateAdapter<NotificationBean>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched, so the bean's other fields don't matter. An id with no row
        // deletes nothing and raises no error.
        return "DELETE FROM `NotificationBean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public List<NotificationBean> getAll() {
    // isSeen DESC puts rows with the larger isSeen value first. Within equal isSeen, receive_time
    // sorts descending as text, which is time order only if the stored form sorts that way.
    final String _sql = "select * from NotificationBean order by isSeen DESC, receive_time DESC";
    // The query is taken from Room's pool with zero bind arguments. The finally below releases it
    // back to the pool after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Indexes are looked up by name once, before the loop, so a missing column throws here
        // instead of on a row.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfStartDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_datetime");
        final int _cursorIndexOfEndDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_datetime");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
        final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
        final int _cursorIndexOfNotificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_type");
        final int _cursorIndexOfIsSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "isSeen");
        final int _cursorIndexOfReceiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receive_time");
        final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
        // The list is presized from the row count, so an empty table gives an empty list, not
        // null.
        final List<NotificationBean> _result = new ArrayList<NotificationBean>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final NotificationBean _item;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpStartDatetime;
          if (_cursor.isNull(_cursorIndexOfStartDatetime)) {
            _tmpStartDatetime = null;
          } else {
            _tmpStartDatetime = _cursor.getString(_cursorIndexOfStartDatetime);
          }
          final String _tmpEndDatetime;
          if (_cursor.isNull(_cursorIndexOfEndDatetime)) {
            _tmpEndDatetime = null;
          } else {
            _tmpEndDatetime = _cursor.getString(_cursorIndexOfEndDatetime);
          }
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpBody;
          if (_cursor.isNull(_cursorIndexOfBody)) {
            _tmpBody = null;
          } else {
            _tmpBody = _cursor.getString(_cursorIndexOfBody);
          }
          final int _tmpContentId;
          _tmpContentId = _cursor.getInt(_cursorIndexOfContentId);
          final String _tmpNotificationType;
          if (_cursor.isNull(_cursorIndexOfNotificationType)) {
            _tmpNotificationType = null;
          } else {
            _tmpNotificationType = _cursor.getString(_cursorIndexOfNotificationType);
          }
          final int _tmpIsSeen;
          _tmpIsSeen = _cursor.getInt(_cursorIndexOfIsSeen);
          final String _tmpReceiveTime;
          if (_cursor.isNull(_cursorIndexOfReceiveTime)) {
            _tmpReceiveTime = null;
          } else {
            _tmpReceiveTime = _cursor.getString(_cursorIndexOfReceiveTime);
          }
          final String _tmpImage;
          if (_cursor.isNull(_cursorIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
          }
          // Arguments must follow the constructor's parameter order. Swapping two String arguments
          // would still compile and silently store fields in the wrong place.
          _item = new NotificationBean(_tmpId,_tmpStartDatetime,_tmpEndDatetime,_tmpTitle,_tmpBody,_tmpContentId,_tmpNotificationType,_tmpIsSeen,_tmpReceiveTime,_tmpImage);
          _result.add(_item);
        }
        // The transaction is committed only after all rows are read. Returning from the try still
        // runs both finally blocks: the cursor closes, then the transaction ends.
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
  public int getUnseenNotif() {
    // count(receive_time) skips NULLs. Three rows with isSeen=0, one of them with a NULL
    // receive_time, give 2.
    final String _sql = "select count(receive_time) from NotificationBean where isSeen=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _result;
        // An aggregate returns one row even on an empty table, with count 0. The else branch
        // covers a cursor with no row.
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
  public void save(NotificationBean model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationBean.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveAll(List<NotificationBean> model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so a failure on any bean rolls back all of
      // them. An empty list writes nothing.
      __insertionAdapterOfNotificationBean.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(NotificationBean model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the count of deleted rows, which is dropped here, so a missing row goes
      // unnoticed.
      __deletionAdapterOfNotificationBean.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empty because every column binds straight as a long or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
