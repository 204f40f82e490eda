/*
 * Room database at schema version 6 holding GodsWordBean entries, main and sub categories, content
 * items and notifications, reached from version 2 through four chained migrations. A
 * double-checked singleton built on the App context exposes the five DAOs. The static save and
 * remove helpers post their writes to one shared background executor, so they return at once and
 * callers can neither wait for nor see a failed write. Saving categories walks the nested main,
 * sub and content tree, stamping each child with its parent's id before storing it.
 */
package com.soltalio.android.localDb;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.soltalio.android.base.App;
import com.soltalio.android.localDb.dao.ContentItemDao;
import com.soltalio.android.localDb.dao.GodsWordDao;
import com.soltalio.android.localDb.dao.MainCategoryDao;
import com.soltalio.android.localDb.dao.NotificationDao;
import com.soltalio.android.localDb.dao.SubCategoryDao;
import com.soltalio.android.localDb.tables.ContentItem;
import com.soltalio.android.localDb.tables.DeleteItemBean;
import com.soltalio.android.localDb.tables.DeleteType;
import com.soltalio.android.localDb.tables.GodsWordBean;
import com.soltalio.android.localDb.tables.MainCategoryBean;
import com.soltalio.android.localDb.tables.NotificationBean;
import com.soltalio.android.localDb.tables.SubCategoryBean;
import com.soltalio.android.notifcaion.NotifType;
import com.soltalio.android.threads.DefaultExecutorSupplier;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

@Database(entities = {GodsWordBean.class, MainCategoryBean.class,
                        SubCategoryBean.class, ContentItem.class,
                        NotificationBean.class}, version = 6)
public abstract class AppDataBase extends RoomDatabase {
    // volatile makes the double-checked locking in get() publish a fully built instance to other
    // threads.
    private static volatile AppDataBase INSTANCE;

    // Every static helper posts to this one pool, and this class adds no ordering between tasks
    // from separate calls.
    private static final ThreadPoolExecutor bgThread = DefaultExecutorSupplier.get().forLightWeightBackgroundTasks();

    // Column names, types and NOT NULL flags must match NotificationBean's Room schema, or Room's
    // schema check fails when the database opens.
    static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE NotificationBean (id INTEGER NOT NULL, " +
                    "start_datetime TEXT NOT NULL, " +
                    "end_datetime TEXT NOT NULL, " +
                    "title TEXT NOT NULL, " +
                    "body TEXT NOT NULL, " +
                    "content_id INTEGER NOT NULL, " +
                    "notification_type TEXT NOT NULL, " +
                    "isSeen INTEGER NOT NULL, " +
                    "PRIMARY KEY(id))");
        }
    };

    static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // SQLite needs a default to add a NOT NULL column, so existing rows get "--".
            database.execSQL("ALTER TABLE 'NotificationBean' ADD COLUMN 'receive_time' TEXT DEFAULT '--'" +
                    " NOT NULL");
        }
    };

    static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Existing notification rows get a single space as their image.
            database.execSQL("ALTER TABLE 'NotificationBean' ADD COLUMN 'image' TEXT DEFAULT ' ' NOT NULL");
        }
    };

    static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Existing content items get order_no -1.
            database.execSQL("ALTER TABLE 'ContentItem' ADD COLUMN 'order_no' INTEGER DEFAULT '-1' NOT NULL");
        }
    };

    public abstract GodsWordDao godsWordDao();
    public abstract MainCategoryDao mainCategoryDao();
    public abstract SubCategoryDao subCategoryDao();
    public abstract ContentItemDao contentItemDao();
    public abstract NotificationDao notificationDao();

    // Lazily builds one shared database file named after the package, e.g.
    // "com.soltalio.android.db".
    public static AppDataBase get() {
        if (INSTANCE == null) {
            synchronized (AppDataBase.class) {
                if (INSTANCE == null) {
                    // Room runs the migrations in sequence, so a version 2 file goes 2→3→4→5→6 on
                    // first open.
                    INSTANCE =  Room.databaseBuilder(App.get(),
                            AppDataBase.class, App.get().getPackageName() + ".db")
                            .addMigrations(MIGRATION_2_3)
                            .addMigrations(MIGRATION_3_4)
                            .addMigrations(MIGRATION_4_5)
                            .addMigrations(MIGRATION_5_6)
                    .build();
                }
            }
        }
        return INSTANCE;
    }

    public static void saveData(List<GodsWordBean> godsWords) {
        // The list is read later on the pool thread, so the caller must not change it after this
        // call.
        bgThread.execute(() -> get().godsWordDao().saveAll(godsWords));
    }

    public static void saveNotification(NotificationBean bean, Context context) {
        // Notifications of the STANDARD type are dropped: neither stored nor broadcast.
        if (TextUtils.equals(NotifType.STANDARD.getValue(), bean.getNotification_type())) {
            return;
        }
        bgThread.execute(() -> {
            get().notificationDao().save(bean);
            // The broadcast is sent only after the save finishes, so receivers that re-read the
            // table see the new row; a null context still saves but sends no broadcast.
            if (context != null) {
                Intent mIntent = new Intent("app.filter.notification");
                LocalBroadcastManager.getInstance(context).sendBroadcast(mIntent);
            }
        });
    }

    // Unlike the single-item overload, this saves every bean without the type filter and sends no
    // broadcast.
    public static void saveNotification(List<NotificationBean> beans) {
        bgThread.execute(() -> get().notificationDao().saveAll(beans));
    }

    public static void saveCategoriesData(List<MainCategoryBean> categoryBeans) {
        // Main categories are written first, then each one's children.
        bgThread.execute(() -> {
            get().mainCategoryDao().saveAll(categoryBeans);
            for (MainCategoryBean categoryBean : categoryBeans) {
                List<SubCategoryBean> subCategoryBeans = categoryBean.getSubCategory();
                // A main category with a null or empty sub-category list adds no children.
                if (subCategoryBeans == null || subCategoryBeans.size() <= 0) continue;
                for (SubCategoryBean subCategoryBean : subCategoryBeans) {
                    // A sub category is linked and stored only if it has at least one content
                    // item; empty ones are skipped entirely.
                    if (subCategoryBean.getContentItems() != null && subCategoryBean.getContentItems().size() > 0) {
                        for (ContentItem contentItem : subCategoryBean.getContentItems()) {
                            // The child gets its parent's id before saving: with a sub category of
                            // id 7, every content item under it is stored with subCateId 7.
                            contentItem.setSubCateId(subCategoryBean.getId());
                            get().contentItemDao().save(contentItem);
                        }
                        // The sub category is saved after its items, carrying its main category's
                        // id.
                        subCategoryBean.setMainCateId(categoryBean.getId());
                        get().subCategoryDao().save(subCategoryBean);
                    }
                }
            }
        });
    }

    public static void removeItems(List<DeleteItemBean> items) {
        bgThread.execute(() -> {
            for (DeleteItemBean item : items) {
                // MAIN and SUB go to their own tables; any other dType, null included, is treated
                // as a content item id.
                if (item.getDType() == DeleteType.MAIN) {
                    get().mainCategoryDao().deleteById(item.getId());
                } else if (item.getDType() == DeleteType.SUB) {
                    get().subCategoryDao().deleteById(item.getId());
                } else {
                    get().contentItemDao().deleteById(item.getId());
                }
            }
        });
    }
}
