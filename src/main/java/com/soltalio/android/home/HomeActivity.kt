/*
 * Runs the launcher screen. Main categories fill a RecyclerView through HomeAdapter, which reports
 * taps as positions. Tapping a category opens it in PrayerCollection, and the other buttons open
 * the other screens. The list is loaded once without refresh when the screen is created, and again
 * with refresh from the refresh button. Every list that arrives replaces the shown one and is then
 * saved to the local database.
 */
package com.soltalio.android.home

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.soltalio.android.R
import com.soltalio.android.base.BaseActivity
import com.soltalio.android.commonPrayers.PrayerCollection
import com.soltalio.android.godsWord.BibleActivity
import com.soltalio.android.localDb.AppDataBase
import com.soltalio.android.localDb.tables.MainCategoryBean
import com.soltalio.android.notifcaion.NotificationScreen
import com.soltalio.android.orderOfMass.OrderOfMass
import com.soltalio.android.others.Callback

/**
 * The launcher: the main categories, and the ways into the other screens.
 */
class HomeActivity : BaseActivity() {

    val categories = mutableListOf<MainCategoryBean>()
    /**
     * The adapter holds the same list object that getAppContent clears and refills, so
     * notifyDataSetChanged is enough to redraw. categories must be declared above this line,
     * because property initializers run in order.
     */
    private val adapter = HomeAdapter(categories, object : Callback<Int>() {
        override fun onSuccess(position: Int) {
            // Negative positions are ignored, so a tap that has no valid row opens nothing.
            if (position >= 0) PrayerCollection.start(this@HomeActivity, categories[position])
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        findViewById<RecyclerView>(R.id.rvHome).adapter = adapter
        findViewById<View>(R.id.tvRefresh).setOnClickListener { getAppContent(true) }
        findViewById<View>(R.id.tvGodsWord).setOnClickListener { BibleActivity.start(this) }
        findViewById<View>(R.id.tvOrderOfMass).setOnClickListener { OrderOfMass.start(this, getString(R.string.order_of_mass)) }
        findViewById<View>(R.id.tvNotifications).setOnClickListener { NotificationScreen.start(this) }
        // The first load passes false. Only the refresh button asks HomeRepo for a refresh.
        getAppContent(false)
    }

    /**
     * Shows each list HomeRepo delivers and stores it; a failed fetch (null) keeps what is shown.
     */
    private fun getAppContent(isRefresh: Boolean) {
        HomeRepo.getAppContent(isRefresh, object : Callback<List<MainCategoryBean>>() {
            override fun onSuccess(items: List<MainCategoryBean>?) {
                if (items == null) return
                categories.clear()
                categories.addAll(items)
                adapter.notifyDataSetChanged()
                AppDataBase.saveCategoriesData(items)
            }
        })
    }

    /**
     * This screen has no reading text, so the font toggle changes nothing that is shown here.
     */
    override fun setReadingFontSize(size: Float) {}
}
