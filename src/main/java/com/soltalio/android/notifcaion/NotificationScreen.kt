/*
 * Lists saved notifications in reverse of the DAO's order and deletes any whose end time has
 * passed, from both the list and the database. Loading runs in the background block, and the
 * shared notifs list is refilled and bound only in the main-thread block. Tapping a row marks it
 * seen and saves it. It then opens NotifDialog for announcements or RedirectionDialog for
 * redirections. While the screen is started, a local broadcast on "app.filter.notification"
 * triggers a reload. On resume, every notification this app has posted is cancelled.
 */
package com.soltalio.android.notifcaion

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView

import com.soltalio.android.R
import com.soltalio.android.base.BaseActivity
import com.soltalio.android.commonPrayers.setView
import com.soltalio.android.localDb.AppDataBase
import com.soltalio.android.localDb.tables.NotificationBean
import com.soltalio.android.others.Callback

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NotificationScreen : BaseActivity() {

    private var manager: LocalBroadcastManager? = null
    /**
     * The same instance must be passed to register in onStart and to unregister in onStop.
     */
    val notiReceiver = NotiReciever()
    /**
     * Captured once when the screen is created, so every later reload judges expiry against the
     * moment the screen opened. A notification that ends after that moment stays listed even if a
     * reload happens after its end.
     */
    val currentTime = Date()
    /**
     * end_datetime must match this pattern, for example "2021-06-21 22:30:00". parse throws
     * ParseException on text it cannot read.
     */
    val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    /**
     * The adapter holds this same list, and click callbacks index into it, so it is refilled in
     * place rather than replaced.
     */
    val notifs = mutableListOf<NotificationBean>()


    companion object {
        fun start(context: Context) {
            val starter = Intent(context, NotificationScreen::class.java)
            context.startActivity(starter)
        }
    }

    inner class NotiReciever : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Any broadcast on the filter triggers a full reload, whatever its extras.
            initNotifications()
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.notifications)
        manager = LocalBroadcastManager.getInstance(this)
        findViewById<ImageView>(R.id.ivBack)?.setOnClickListener { onBackPressed() }
        // Runs the first load here, before the receiver is registered in onStart.
        initNotifications()
    }

    private fun initNotifications() {

        getBackgroundThread().execute {
            // Loaded apart; only the main thread refills notifs, so reloads running at once do not
            // list a notification twice.
            val loaded = (AppDataBase.get().notificationDao().getAll() ?: mutableListOf()).toMutableList()

            // drop notifications whose end time has passed
            val iterator = loaded.iterator()
            while (iterator.hasNext()) {
                val bean = iterator.next()
                // after is strict. With an end of 22:30:00, a screen opened at 22:30:00 keeps the
                // row, and one opened at 22:30:01 deletes it.
                if (currentTime.after(DATE_FORMAT.parse(bean.end_datetime))) {
                    // Removed from the database as well, so an expired notification does not
                    // return on the next load.
                    AppDataBase.get().notificationDao().delete(bean)
                    iterator.remove()
                }
            }




            getMainThread().execute {
                notifs.clear()
                notifs.addAll(loaded)
                when (notifs.isEmpty()) {
                    true -> {
                        findViewById<TextView>(R.id.tv_noNotifications)?.setView(true)
                        findViewById<RecyclerView>(R.id.rv_Notifications)?.setView(false)
                    }
                    false -> {
                        findViewById<TextView>(R.id.tv_noNotifications)?.setView(false)
                        findViewById<RecyclerView>(R.id.rv_Notifications)?.setView(true)

                        // Reverses the DAO's order, so the last row getAll returned shows at the
                        // top.
                        notifs.reverse()
                        // A new adapter is bound on each reload that finds notifications.
                        findViewById<RecyclerView>(R.id.rv_Notifications).adapter =
                            NotifAdapter(notifs, object : Callback<Int>() {
                                override fun onSuccess(t: Int) {
                                    // t is the adapter position, which is also the index in
                                    // notifs. The whole list is redrawn so the tapped card turns
                                    // white, then the change is saved.
                                    notifs[t].isSeen = 1
                                    findViewById<RecyclerView>(R.id.rv_Notifications).adapter?.notifyDataSetChanged()

                                    AppDataBase.saveNotification(notifs[t], this@NotificationScreen)

                                    val bean = notifs[t]

                                    // Standard or unknown types are only marked seen and open
                                    // nothing.
                                    if (bean.notification_type == NotifType.ANNOUNCEMENT.value) {
                                        val dialog = NotifDialog(this@NotificationScreen, bean)
                                        dialog.show()
                                    } else if (bean.notification_type == NotifType.REDIRECTION.value) {

                                        val dialog = RedirectionDialog(this@NotificationScreen, bean)
                                        dialog.show()

                                    }


                                }
                            })

                    }
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()

        // Clears this app's notifications from the shade whenever the list comes to the front.
        val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        mNotificationManager!!.cancelAll()
    }


    override fun onStart() {
        super.onStart()
        // Reloads are only received between onStart and onStop, while the screen is visible.
        manager?.registerReceiver(notiReceiver, IntentFilter("app.filter.notification"))
    }

    override fun onStop() {
        super.onStop()
        manager?.unregisterReceiver(notiReceiver)
    }


    /**
     * Returns a fixed JSON object whose keys match the fields this screen reads, such as
     * end_datetime, notification_type, isSeen and image.
     */
    fun getJSON(): String {
        return "{\n" +
                "  \"start_datetime\" : \"2021-06-21 22:30:00\",\n" +
                "  \"end_datetime\": \"2021-06-21 22:30:00\",\n" +
                "  \"title\": \"test notification\",\n" +
                "  \"body\": \"https://upload.wikimedia.org/wikipedia/commons/thumb/b/b6/Image_created_with_a_mobile_phone.png/1200px-Image_created_with_a_mobile_phone.png\",\n" +
                "  \"content_id\": -1,\n" +
                "  \"notification_type\": \"announcement\",\n" +
                "  \"isSeen\": 0,\n" +
                "  \"receive_time\": \"2021-06-21 22:30:00\",\n" +
                "  \"image\": \"https://upload.wikimedia.org/wikipedia/commons/thumb/b/b6/Image_created_with_a_mobile_phone.png/1200px-Image_created_with_a_mobile_phone.png\"\n" +
                "}"
    }

    /**
     * This screen ignores reading font size changes.
     */
    override fun setReadingFontSize(size: Float) {}

}
