package com.soltalio.android

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.soltalio.android.home.HomeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start (README): the launcher under Robolectric, against the API that -Dapi.base.url names,
 * printing what the home screen lists. Left out of the test run (pom.xml); run with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 15_000
        while (activity.categories.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val rv = activity.findViewById<RecyclerView>(R.id.rvHome)
        rv.measure(0, 0); rv.layout(0, 0, 1000, 4000)
        println("Home screen (API ${System.getProperty("api.base.url")}) lists ${rv.adapter!!.itemCount} categories:")
        for (i in 0 until rv.adapter!!.itemCount) {
            println("  " + rv.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(R.id.tvName).text)
        }
    }
}
