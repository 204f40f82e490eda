/*
 * Tests of AppDataBase's save and remove helpers and of opening older database files. Each write
 * is followed by flushStore before the rows are read back through inBackground. The first test
 * checks ids, order and parent links of saved rows. The second checks removal by type. The third
 * writes version 3, 4 and 5 schemas by hand and expects the app to open each at version 6 with its
 * rows kept.
 */
package com.soltalio.android

import android.database.sqlite.SQLiteDatabase
import com.soltalio.android.base.App
import com.soltalio.android.localDb.AppDataBase
import com.soltalio.android.localDb.tables.ContentItem
import com.soltalio.android.localDb.tables.DeleteItemBean
import com.soltalio.android.localDb.tables.NotificationBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class StoreTest : AppTest() {

    @Test
    fun savedCategoriesReadBackInOrderWithTheirParents() {
        AppDataBase.saveCategoriesData(sampleCategories())
        // Only id and title are given; the other fields keep their constructor defaults.
        AppDataBase.saveNotification(listOf(NotificationBean(1, title = "a"), NotificationBean(2, title = "b")))
        flushStore()
        assertEquals(listOf(1, 2, 3), inBackground { db().mainCategoryDao().getAll().map { it.id } })
        val subs = inBackground { db().subCategoryDao().getAllItemById(1) }
        assertEquals(listOf(11, 12, 13, 14), subs.map { it.id })
        assertEquals(listOf("common", "song", "dictionary", "common"), subs.map { it.type })
        // Every sub-category saved under category 1 points back to it through mainCateId.
        assertEquals(setOf(1), subs.map { it.mainCateId }.toSet())
        val items = inBackground { db().contentItemDao().getAllItemById(12) }
        assertEquals(listOf(121, 122), items.map { it.id })
        assertEquals(listOf(12, 12), items.map { it.subCateId })
        assertEquals("https://songs.example/amazing-grace", items[1].songLink)
        // a sub-category's items come back by order_no, whatever their ids
        inBackground { db().contentItemDao().saveAll(listOf(ContentItem(901, "b", "", "", 2, 90), ContentItem(902, "a", "", "", 1, 90))) }
        assertEquals(listOf(902, 901), inBackground { db().contentItemDao().getAllItemById(90).map { it.id } })
        assertEquals(2, inBackground { db().notificationDao().getAll().size })
    }

    @Test
    fun removeItemsDeletesEachKindByItsType() {
        AppDataBase.saveCategoriesData(sampleCategories())
        // Each type removes from its own table. As the assertions show, the unrecognised type
        // still removes content item 113.
        AppDataBase.removeItems(listOf(DeleteItemBean(3, "category"), DeleteItemBean(14, "sub_category"),
            DeleteItemBean(114, "content"), DeleteItemBean(113, "anything else")))
        flushStore()
        assertEquals(listOf(1, 2), inBackground { db().mainCategoryDao().getAll().map { it.id } })
        assertEquals(listOf(11, 12, 13), inBackground { db().subCategoryDao().getAllItemById(1).map { it.id } })
        assertEquals(listOf(111, 112), inBackground { db().contentItemDao().getAllItemById(11).map { it.id } })
        assertNull(inBackground { db().contentItemDao().getItemById(113) })
    }

    /** A database file as versions 3, 4 and 5 wrote it opens at version 6 with its rows. */
    @Test
    fun olderDatabasesOpenThroughTheMigrations() {
        // Each version gets a freshly created file laid out the way that version's schema is built
        // here.
        for (version in 3..5) {
            // The app's open database is closed before its file is deleted and rewritten
            // underneath it.
            closeDatabase()
            val file = App.get().getDatabasePath(App.get().packageName + ".db")
            SQLiteDatabase.deleteDatabase(file)
            file.parentFile!!.mkdirs()
            SQLiteDatabase.openOrCreateDatabase(file, null).apply {
                execSQL("CREATE TABLE GodsWordBean (date INTEGER NOT NULL, date_in_normal_form TEXT NOT NULL, additional_homely_tip_title TEXT, additional_homely_tips TEXT, today_word TEXT, today_description TEXT, plaster TEXT, colorCode TEXT, readingsString TEXT, year TEXT, PRIMARY KEY(date_in_normal_form))")
                execSQL("CREATE TABLE mainCategories (cate_ref_id INTEGER NOT NULL, order_no INTEGER NOT NULL, name TEXT NOT NULL, color TEXT NOT NULL, image TEXT NOT NULL, PRIMARY KEY(cate_ref_id))")
                execSQL("CREATE TABLE subCategories (sub_ref_id INTEGER NOT NULL, order_no INTEGER NOT NULL, order_number INTEGER NOT NULL, name TEXT NOT NULL, type TEXT NOT NULL, boolean INTEGER NOT NULL, cate_ref_id INTEGER NOT NULL, PRIMARY KEY(sub_ref_id))")
                execSQL("CREATE TABLE ContentItem (id INTEGER NOT NULL, title TEXT NOT NULL, description TEXT NOT NULL, songLink TEXT NOT NULL, subCateId INTEGER NOT NULL, PRIMARY KEY(id))")
                execSQL("CREATE TABLE NotificationBean (id INTEGER NOT NULL, start_datetime TEXT NOT NULL, end_datetime TEXT NOT NULL, title TEXT NOT NULL, body TEXT NOT NULL, content_id INTEGER NOT NULL, notification_type TEXT NOT NULL, isSeen INTEGER NOT NULL, PRIMARY KEY(id))")
                // Version 4 adds receive_time, and version 5 adds image as well. Each column has a
                // default, so rows inserted later still fill it.
                if (version >= 4) execSQL("ALTER TABLE NotificationBean ADD COLUMN receive_time TEXT DEFAULT '--' NOT NULL")
                if (version >= 5) execSQL("ALTER TABLE NotificationBean ADD COLUMN image TEXT DEFAULT ' ' NOT NULL")
                // ContentItem has no order_no column here. The migration must add it, and the kept
                // row must read back with -1.
                execSQL("INSERT INTO ContentItem VALUES (7, 'Kept', 'text', '', 3)")
                // The insert lists only the early columns, so receive_time and image take their
                // defaults ("--" and a single space) where those columns exist.
                execSQL("INSERT INTO NotificationBean (id, start_datetime, end_datetime, title, body, content_id, notification_type, isSeen) VALUES (9, 's', 'e', 'Kept', 'b', 7, 'announcement', 1)")
                // The stored schema version tells the app which migrations to run from when it
                // next opens the file.
                this.version = version
                close()
            }
            val item = inBackground { db().contentItemDao().getItemById(7) }!!
            assertEquals("Kept" to -1, item.title to item.order_no)
            val notification = inBackground { db().notificationDao().getAll() }.single()
            assertEquals(listOf("Kept", "--", " "), listOf(notification.title, notification.receive_time, notification.image))
            // After the migrations the database reports version 6, whichever version it started
            // from.
            assertEquals(6, inBackground { db().openHelper.readableDatabase.version })
        }
    }
}
