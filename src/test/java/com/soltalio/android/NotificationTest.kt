/*
 * Tests of NotificationScreen and the dialogs it opens, using notifications saved through
 * AppDataBase.saveNotification. notification() builds beans that differ in type, linked content id
 * and end time, and tap() clicks a row found by its title. The first test covers listing,
 * overlapping reloads and each kind of dialog. It also covers the list updating live when a
 * notification is saved. The second covers expired notifications.
 */
package com.soltalio.android

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.soltalio.android.localDb.AppDataBase
import com.soltalio.android.localDb.tables.NotificationBean
import com.soltalio.android.notifcaion.NotifDialog
import com.soltalio.android.notifcaion.NotificationScreen
import com.soltalio.android.notifcaion.RedirectionDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class NotificationTest : AppTest() {

    /**
     * The id also fills in the day of the receive time, so ids must be single digits. Only
     * announcements get an image URL. The default end time lies far ahead, so notifications stay
     * current unless a test passes another end.
     */
    private fun notification(id: Int, title: String, type: String, contentId: Int = 0, end: String = "2099-01-01 00:00:00") =
        NotificationBean(id, "2026-01-01 00:00:00", end, title, "<p>About $title</p>", contentId, type, 0,
            "2026-01-0$id 10:00:00", if (type == "announcement") "http://127.0.0.1:9/none.png" else "")

    private fun open() = Robolectric.buildActivity(NotificationScreen::class.java).setup().get()

    private fun NotificationScreen.list() = findViewById<RecyclerView>(R.id.rv_Notifications)

    private fun NotificationScreen.tap(title: String) {
        // Pending work runs first, so the row positions match the current list.
        settle()
        rows(list())[texts(list(), R.id.tvName).indexOf(title)].performClick()
    }

    private fun dialogText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id).text.toString().trim()

    @Test
    fun listsStoredNotificationsAndATapOpensTheirDialog() {
        AppDataBase.saveCategoriesData(sampleCategories())
        // Five notifications are saved, but only ids 1 to 3 remain listed and stored. The expired
        // one and the "standard" one are deleted from the store, not just hidden.
        for (bean in listOf(
            notification(1, "Feast Day", "announcement"),
            notification(2, "New Prayer", "redirection", contentId = 111),
            notification(3, "Gone Prayer", "redirection", contentId = 999),
            notification(4, "Old News", "announcement", end = "2000-01-01 00:00:00"),
            notification(5, "Plain", "standard"),
        )) AppDataBase.saveNotification(bean, null)
        flushStore()
        val screen = open()
        waitUntil("the list") { screen.list().adapter?.itemCount == 3 }
        assertEquals(listOf("Feast Day", "New Prayer", "Gone Prayer"), texts(screen.list(), R.id.tvName))
        assertEquals(listOf(1, 2, 3), inBackground { db().notificationDao().getAll().map { it.id }.sorted() })
        // None has been opened yet, so all three listed notifications count as unseen.
        assertEquals(3, inBackground { db().notificationDao().getUnseenNotif() })
        // two reloads at once still list each notification once
        whileBackgroundBusy {
            repeat(2) { LocalBroadcastManager.getInstance(screen).sendBroadcast(Intent("app.filter.notification")) }
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf("Feast Day", "New Prayer", "Gone Prayer"), texts(screen.list(), R.id.tvName))

        // an announcement: marked seen and saved, its dialog with title, body and a shareable image
        screen.tap("Feast Day")
        // Opening an announcement marks it seen and saves that, so the unseen count drops from 3
        // to 2.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is NotifDialog)
        assertEquals("Feast Day", dialogText(R.id.tv_Title))
        assertEquals("About Feast Day", dialogText(R.id.tv_Description))
        flushStore()
        assertEquals(2, inBackground { db().notificationDao().getUnseenNotif() })
        // Share is pressed only after the image has loaded, because the shared file is the cached
        // copy of that image.
        waitUntil("the image") { dialog.findViewById<ImageView>(R.id.iv_Image).drawable != null }
        dialog.findViewById<View>(R.id.btnShareImage).performClick()
        val share = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("image/png", share.type)
        // The image is shared through the app's content provider, from its cache_images path.
        assertEquals(Uri.parse("content://com.soltalio.android.provider/cache_images/shared_image.png"),
            share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))

        // a redirection to a stored item shows that item
        screen.tap("New Prayer")
        assertTrue(ShadowDialog.getLatestDialog() is RedirectionDialog)
        waitUntil("the linked item") { dialogText(R.id.tv_Title) == "Our Father" }
        assertEquals("Our Father, who art in heaven, hallowed be thy name.", dialogText(R.id.tv_Description))

        // a redirection to a missing item falls back to the announcement dialog
        screen.tap("Gone Prayer")
        waitUntil("the fallback dialog") { ShadowDialog.getLatestDialog() is NotifDialog }
        assertEquals("Gone Prayer", dialogText(R.id.tv_Title))
        assertEquals("Please refresh app", ShadowToast.getTextOfLatestToast())

        // a notification saved while the screen is open shows up
        AppDataBase.saveNotification(notification(6, "Just In", "announcement"), screen)
        waitUntil("the new notification") { screen.list().adapter?.itemCount == 4 }
        assertTrue(texts(screen.list(), R.id.tvName).contains("Just In"))
    }

    @Test
    fun expiredNotificationsAreDeletedAndTheEmptyMessageShows() {
        // Only the expired notification is saved. Opening the screen deletes it, leaving the store
        // empty and showing the empty message.
        AppDataBase.saveNotification(notification(4, "Old News", "announcement", end = "2000-01-01 00:00:00"), null)
        flushStore()
        val screen = open()
        waitUntil("the empty message") { screen.findViewById<View>(R.id.tv_noNotifications).visibility == View.VISIBLE }
        assertEquals(View.GONE, screen.list().visibility)
        assertEquals(0, inBackground { db().notificationDao().getAll().size })
    }
}
