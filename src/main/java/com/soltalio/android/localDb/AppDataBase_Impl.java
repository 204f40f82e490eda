/*
 * Supplies the SQLite side of AppDataBase for schema version 6. createOpenHelper builds a
 * RoomOpenHelper delegate that creates, drops and validates the five tables, and opening the
 * database runs these callbacks. createInvalidationTracker names the same five tables so observers
 * learn of writes to them. The DAO getters each build their DAO on first use and share this
 * database instance with it. clearAllTables empties every table in one transaction and then
 * compacts the file.
 */
package com.soltalio.android.localDb;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.soltalio.android.localDb.dao.ContentItemDao;
import com.soltalio.android.localDb.dao.ContentItemDao_Impl;
import com.soltalio.android.localDb.dao.GodsWordDao;
import com.soltalio.android.localDb.dao.GodsWordDao_Impl;
import com.soltalio.android.localDb.dao.MainCategoryDao;
import com.soltalio.android.localDb.dao.MainCategoryDao_Impl;
import com.soltalio.android.localDb.dao.NotificationDao;
import com.soltalio.android.localDb.dao.NotificationDao_Impl;
import com.soltalio.android.localDb.dao.SubCategoryDao;
import com.soltalio.android.localDb.dao.SubCategoryDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Room's implementation of AppDataBase (version 6), written in the form Room generates. The schema
 * below is the one the DAO implementations and the migrations in AppDataBase use.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  // Volatile lets the unlocked first read in each getter see a DAO that another thread finished
  // creating under the lock.
  private volatile GodsWordDao _godsWordDao;

  private volatile MainCategoryDao _mainCategoryDao;

  private volatile SubCategoryDao _subCategoryDao;

  private volatile ContentItemDao _contentItemDao;

  private volatile NotificationDao _notificationDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 6 is the schema version that RoomOpenHelper compares with the stored version to decide
    // whether migrations run. The two hash arguments at the end are what the hash stored in
    // room_master_table must match on open, or opening fails.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The key is the text date, not the integer date column, so two rows may hold the same
        // integer date as long as their text dates differ.
        db.execSQL("CREATE TABLE IF NOT EXISTS `GodsWordBean` (`date` INTEGER NOT NULL, `date_in_normal_form` TEXT NOT NULL, `additional_homely_tip_title` TEXT, `additional_homely_tips` TEXT, `today_word` TEXT, `today_description` TEXT, `plaster` TEXT, `colorCode` TEXT, `readingsString` TEXT, `year` TEXT, PRIMARY KEY(`date_in_normal_form`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `mainCategories` (`cate_ref_id` INTEGER NOT NULL, `order_no` INTEGER NOT NULL, `name` TEXT NOT NULL, `color` TEXT NOT NULL, `image` TEXT NOT NULL, PRIMARY KEY(`cate_ref_id`))");
        // Rows link to mainCategories only by the value of cate_ref_id. No foreign key is
        // declared, so deleting a main category leaves its sub rows in place. The validation below
        // also expects zero foreign keys.
        db.execSQL("CREATE TABLE IF NOT EXISTS `subCategories` (`sub_ref_id` INTEGER NOT NULL, `order_no` INTEGER NOT NULL, `order_number` INTEGER NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `boolean` INTEGER NOT NULL, `cate_ref_id` INTEGER NOT NULL, PRIMARY KEY(`sub_ref_id`))");
        // subCateId refers to a sub category by value alone, again without a foreign key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ContentItem` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `songLink` TEXT NOT NULL, `order_no` INTEGER NOT NULL, `subCateId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationBean` (`id` INTEGER NOT NULL, `start_datetime` TEXT NOT NULL, `end_datetime` TEXT NOT NULL, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `content_id` INTEGER NOT NULL, `notification_type` TEXT NOT NULL, `isSeen` INTEGER NOT NULL, `receive_time` TEXT NOT NULL, `image` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // A single row holds the schema hash. It is written when the tables are created, so later
        // opens can compare against it.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'deffabc0e2b4ddf45ec66cb9b55bab74')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // These drops run when the schema is rebuilt instead of migrated. Afterwards the tables
        // are created again empty, and each callback is told that data was discarded.
        db.execSQL("DROP TABLE IF EXISTS `GodsWordBean`");
        db.execSQL("DROP TABLE IF EXISTS `mainCategories`");
        db.execSQL("DROP TABLE IF EXISTS `subCategories`");
        db.execSQL("DROP TABLE IF EXISTS `ContentItem`");
        db.execSQL("DROP TABLE IF EXISTS `NotificationBean`");
        // The callback list is read into a local once, so the null check and the loop see the same
        // list.
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs only for a database file that was just created, after createAllTables.
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase and the invalidation tracker are set before the user callbacks run, so a
        // callback that queries in onOpen finds them ready.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Runs before the migrations. It removes full-text sync triggers, and this schema declares
        // no full-text tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing needs doing after migrations, because onValidateSchema checks their result.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      /**
       * Each table as the database holds it must equal the table the entities describe, or the
       * database does not open: this is what checks the migrations' result.
       */
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Tables are checked in order and the first mismatch returns at once, so a report names
        // only one table even when several differ.
        final HashMap<String, TableInfo.Column> _columnsGodsWordBean = new HashMap<String, TableInfo.Column>(10);
        // The arguments are name, SQL type, NOT NULL, primary-key position and default. Position 1
        // marks the key column, so date_in_normal_form has 1 and every other column here has 0.
        _columnsGodsWordBean.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGodsWordBean.put("date_in_normal_form", new TableInfo.Column("date_in_normal_form", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGodsWordBean.put("additional_homely_tip_title", new TableInfo.Column("additional_homely_tip_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGodsWordBean.put("additional_homely_tips", new TableInfo.Column("additional_homely_tips", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGodsWordBean.put("today_word", new TableInfo.Column("today_word", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGodsWordBean.put("today_description", new TableInfo.Column("today_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGodsWordBean.put("plaster", new TableInfo.Column("plaster", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGodsWordBean.put("colorCode", new TableInfo.Column("colorCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGodsWordBean.put("readingsString", new TableInfo.Column("readingsString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGodsWordBean.put("year", new TableInfo.Column("year", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoGodsWordBean = new TableInfo("GodsWordBean", _columnsGodsWordBean, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        // Reads the table as it exists in the file. The equals below compares its columns, foreign
        // keys and indices with the expected ones.
        final TableInfo _infoGodsWordBeanExisting = TableInfo.read(db, "GodsWordBean");
        // On a mismatch the message carries both descriptions. RoomOpenHelper then throws it, and
        // the database is not opened.
        if (!_infoGodsWordBean.equals(_infoGodsWordBeanExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "GodsWordBean(com.soltalio.android.localDb.tables.GodsWordBean).\n"
                  + " Expected:\n" + _infoGodsWordBean + "\n"
                  + " Found:\n" + _infoGodsWordBeanExisting);
        }
        // All five columns are NOT NULL. A main category saved with a null name, color or image is
        // therefore rejected by SQLite.
        final HashMap<String, TableInfo.Column> _columnsMainCategories = new HashMap<String, TableInfo.Column>(5);
        _columnsMainCategories.put("cate_ref_id", new TableInfo.Column("cate_ref_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainCategories.put("order_no", new TableInfo.Column("order_no", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainCategories.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainCategories.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainCategories.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoMainCategories = new TableInfo("mainCategories", _columnsMainCategories, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _infoMainCategoriesExisting = TableInfo.read(db, "mainCategories");
        if (!_infoMainCategories.equals(_infoMainCategoriesExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "mainCategories(com.soltalio.android.localDb.tables.MainCategoryBean).\n"
                  + " Expected:\n" + _infoMainCategories + "\n"
                  + " Found:\n" + _infoMainCategoriesExisting);
        }
        final HashMap<String, TableInfo.Column> _columnsSubCategories = new HashMap<String, TableInfo.Column>(7);
        _columnsSubCategories.put("sub_ref_id", new TableInfo.Column("sub_ref_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubCategories.put("order_no", new TableInfo.Column("order_no", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubCategories.put("order_number", new TableInfo.Column("order_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubCategories.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubCategories.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The column named boolean holds its value as INTEGER, as SQLite has no boolean type.
        _columnsSubCategories.put("boolean", new TableInfo.Column("boolean", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubCategories.put("cate_ref_id", new TableInfo.Column("cate_ref_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoSubCategories = new TableInfo("subCategories", _columnsSubCategories, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _infoSubCategoriesExisting = TableInfo.read(db, "subCategories");
        if (!_infoSubCategories.equals(_infoSubCategoriesExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "subCategories(com.soltalio.android.localDb.tables.SubCategoryBean).\n"
                  + " Expected:\n" + _infoSubCategories + "\n"
                  + " Found:\n" + _infoSubCategoriesExisting);
        }
        final HashMap<String, TableInfo.Column> _columnsContentItem = new HashMap<String, TableInfo.Column>(6);
        _columnsContentItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentItem.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentItem.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentItem.put("songLink", new TableInfo.Column("songLink", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentItem.put("order_no", new TableInfo.Column("order_no", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentItem.put("subCateId", new TableInfo.Column("subCateId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoContentItem = new TableInfo("ContentItem", _columnsContentItem, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _infoContentItemExisting = TableInfo.read(db, "ContentItem");
        if (!_infoContentItem.equals(_infoContentItemExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "ContentItem(com.soltalio.android.localDb.tables.ContentItem).\n"
                  + " Expected:\n" + _infoContentItem + "\n"
                  + " Found:\n" + _infoContentItemExisting);
        }
        // isSeen is stored as INTEGER, and every column of this table is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsNotificationBean = new HashMap<String, TableInfo.Column>(10);
        _columnsNotificationBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationBean.put("start_datetime", new TableInfo.Column("start_datetime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationBean.put("end_datetime", new TableInfo.Column("end_datetime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationBean.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationBean.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationBean.put("content_id", new TableInfo.Column("content_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationBean.put("notification_type", new TableInfo.Column("notification_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationBean.put("isSeen", new TableInfo.Column("isSeen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationBean.put("receive_time", new TableInfo.Column("receive_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationBean.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoNotificationBean = new TableInfo("NotificationBean", _columnsNotificationBean, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _infoNotificationBeanExisting = TableInfo.read(db, "NotificationBean");
        if (!_infoNotificationBean.equals(_infoNotificationBeanExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "NotificationBean(com.soltalio.android.localDb.tables.NotificationBean).\n"
                  + " Expected:\n" + _infoNotificationBean + "\n"
                  + " Found:\n" + _infoNotificationBeanExisting);
        }
        // Reached only when all five tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "deffabc0e2b4ddf45ec66cb9b55bab74", "deffabc0e2b4ddf45ec66cb9b55bab74");
    // config.name is the file name given to Room's builder. A null name gives an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory from the configuration builds the helper. The file is opened later, on the first
    // request for a readable or writable database, and that is when the callbacks above run.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // This schema has no full-text shadow tables and no views, so both maps are empty. Only the
    // five base tables are observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, java.util.Set<String>> _viewTables = new HashMap<String, java.util.Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "GodsWordBean","mainCategories","subCategories","ContentItem","NotificationBean");
  }

  @Override
  public void clearAllTables() {
    // This call throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes run in one transaction, so either every table is emptied or, if one
      // statement fails, none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `GodsWordBean`");
      _db.execSQL("DELETE FROM `mainCategories`");
      _db.execSQL("DELETE FROM `subCategories`");
      _db.execSQL("DELETE FROM `ContentItem`");
      _db.execSQL("DELETE FROM `NotificationBean`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally, so a failed delete rolls back instead of leaving the
      // transaction open.
      super.endTransaction();
      // The checkpoint writes the write-ahead log back into the main file, so that VACUUM can
      // shrink it. The returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When this call sits inside an outer transaction
      // that is still open, the compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public GodsWordDao godsWordDao() {
    // This is double-checked locking. The unlocked read serves the common case, and the second
    // check under the lock makes sure only one DAO instance is ever created per database.
    if (_godsWordDao != null) {
      return _godsWordDao;
    } else {
      synchronized(this) {
        if(_godsWordDao == null) {
          _godsWordDao = new GodsWordDao_Impl(this);
        }
        return _godsWordDao;
      }
    }
  }

  @Override
  public MainCategoryDao mainCategoryDao() {
    // Same pattern as godsWordDao, and likewise for the three getters below.
    if (_mainCategoryDao != null) {
      return _mainCategoryDao;
    } else {
      synchronized(this) {
        if(_mainCategoryDao == null) {
          _mainCategoryDao = new MainCategoryDao_Impl(this);
        }
        return _mainCategoryDao;
      }
    }
  }

  @Override
  public SubCategoryDao subCategoryDao() {
    if (_subCategoryDao != null) {
      return _subCategoryDao;
    } else {
      synchronized(this) {
        if(_subCategoryDao == null) {
          _subCategoryDao = new SubCategoryDao_Impl(this);
        }
        return _subCategoryDao;
      }
    }
  }

  @Override
  public ContentItemDao contentItemDao() {
    if (_contentItemDao != null) {
      return _contentItemDao;
    } else {
      synchronized(this) {
        if(_contentItemDao == null) {
          _contentItemDao = new ContentItemDao_Impl(this);
        }
        return _contentItemDao;
      }
    }
  }

  @Override
  public NotificationDao notificationDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }
}
