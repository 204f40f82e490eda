/*
 * Shows one day's entry from a local database: the word of the day, its description, a psalter
 * week, the day's colors and a set of readings paged by tabs. On start it checks whether the
 * current year's rows are cached; if so it loads the day, otherwise it downloads the year through
 * CommonRepo and then loads the day. Each load queries the database on a background executor and
 * then updates views on the main thread. The readings are parsed from JSON into readingBean, which
 * backs the pager adapter. The previous and next buttons and the date picker trigger the same
 * lookup for other dates.
 */
package com.soltalio.android.godsWord

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.daycareteacher.others.Toaster
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.soltalio.android.R
import com.soltalio.android.base.App
import com.soltalio.android.base.DateHelperActivity
import com.soltalio.android.base.MyProgressDialog
import com.soltalio.android.base.SharedPref
import com.soltalio.android.localDb.AppDataBase
import com.soltalio.android.localDb.tables.GodsWordBean
import com.soltalio.android.localDb.tables.ReadingBean
import com.soltalio.android.others.AppUtils
import com.soltalio.android.others.Callback
import com.soltalio.android.others.CommonRepo
import com.soltalio.android.others.Global
import com.soltalio.android.others.ResourceUtils
import com.soltalio.android.threads.DefaultExecutorSupplier

import java.util.Calendar
import java.util.Date
import java.util.Locale

@Suppress("DEPRECATION")
class BibleActivity : DateHelperActivity(), ViewPager.OnPageChangeListener {

    private var textToSpeech: TextToSpeech? = null
    /**
     * Read once when the activity is constructed; a null value or one that differs from
     * currentYear makes onCreate download the year again.
     */
    private val savedYear = SharedPref.get().get("saved.year.data") as String?
    val currentYear = Global.ONLY_YEAR.format(Date())
    /**
     * Created only on the first load that has readings; later loads reuse it and call
     * notifyDataSetChanged.
     */
    var viewPagerAdapter: MyPagerAdapter? = null

    /**
     * The same list instance is handed to the adapter, so loads clear and refill it in place
     * instead of replacing it.
     */
    val readingBean: MutableList<ReadingBean> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_diary)
        // cal comes from DateHelperActivity and starts at today; the date buttons change this
        // instance in place.
        cal.time = Date()
        findViewById<ImageView>(R.id.ivBack)?.setOnClickListener { onBackPressed() }
        tvTitle = findViewById(R.id.tvTitle)
        setDate(cal)
        findViewById<ViewPager>(R.id.viewPager).setOnPageChangeListener(this)
        initClickEvents()
        findViewById<TextView>(R.id.tvHeaderOfDay2).isSelected = true // for marquee
        findViewById<TextView>(R.id.tvHeaderOfDay).isSelected = true // for marquee
        initTextToSpeech()
        // The count query runs off the main thread. Cached rows are used only if some exist for
        // currentYear and the saved year string equals currentYear, so rows left from an earlier
        // year alone never count as cached.
        backgroundThread.execute {
            val calendarCount = AppDataBase.get().godsWordDao().getCount(currentYear)
            if (calendarCount > 0 && !TextUtils.isEmpty(savedYear) && TextUtils.equals(
                    savedYear,
                    currentYear
                )
            ) {
                getDataByDate(cal)
            } else {
                // Hiding views and showing the progress dialog touch the UI, so this branch
                // switches back to the main thread.
                mainThread.execute {
                    AppUtils.viewGone(findViewById<TextView>(R.id.tvNoItem))
                    AppUtils.viewGone(
                        findViewById<RelativeLayout>(R.id.rlMainContent)
                    )
                    currentYearData()
                }

            }
        }
    }

    fun currentYearData() {
        // When offline it only shows a toast: both content areas stay hidden and nothing is
        // retried.
        if (!App.get().isConnected()) {
            Toaster.shortToast("Please connect to internet..")
            return
        }
        val progress = MyProgressDialog(this, "Loading current year data...")
        progress.show()
        // The repo receives the dialog, and on success today's row is read from the now-filled
        // database.
        CommonRepo().getCalendarData(progress, currentYear, object : Callback<Void>() {
            override fun onSuccess(t: Void?) {
                getDataByDate(cal)
            }
        })
    }

    fun initClickEvents() {
        findViewById<ImageView>(R.id.tvShare).setOnClickListener {
            AppUtils.shareText(this, "https://share.example/shareApp")
        }

        findViewById<TextView>(R.id.tvPreviousDate).setOnClickListener {
            // Moves cal back one day; setDate updates the title before the row for the new date is
            // looked up.
            cal.add(Calendar.DAY_OF_YEAR, -1)
            setDate(cal)
            getDataByDate(cal)
        }
        findViewById<TextView>(R.id.tvNextDate).setOnClickListener {
            cal.add(Calendar.DAY_OF_YEAR, 1)
            setDate(cal)
            getDataByDate(cal)
        }
        findViewById<ImageView>(R.id.ivCalendar).setOnClickListener {
            // A null result from the picker is ignored; otherwise the picked date is shown and
            // loaded.
            showDatePicker(object : Callback<Calendar>() {
                override fun onSuccess(calendar: Calendar?) {
                    if (calendar == null)
                        return
                    setDate(calendar)
                    getDataByDate(calendar)
                }
            })
        }
    }

    private fun initTextToSpeech() {
        // The listener reads the textToSpeech property because it can run after the constructor
        // returns; the language is set only when init did not report ERROR.
        textToSpeech = TextToSpeech(this, TextToSpeech.OnInitListener() {
            if (it != TextToSpeech.ERROR) {
                textToSpeech?.language = Locale.US
            }
        })
    }

    /**
     * Reduces the calendar to a date key with AppUtils.clearTime. The result arrives on a
     * background thread, so all view work is posted to mainThread.
     */
    fun getDataByDate(calendar: Calendar) {
        getDataByDate(AppUtils.clearTime(calendar), object : Callback<GodsWordBean>() {
            override fun onSuccess(data: GodsWordBean?) {
                mainThread.execute {
                    // A day with no row shows tvNoItem and hides the main content, leaving the
                    // earlier readings in readingBean.
                    if (data == null) {
                        AppUtils.viewVisible(findViewById<TextView>(R.id.tvNoItem))
                        AppUtils.viewGone(
                            findViewById<RelativeLayout>(R.id.rlMainContent)
                        )
                        return@execute
                    }

                    AppUtils.viewGone(findViewById<TextView>(R.id.tvNoItem))
                    if (!AppUtils.isEmpty(data.readingsString)) {
                        AppUtils.viewVisible(findViewById<ViewPager>(R.id.viewPager))
                        // readingsString holds a JSON list of ReadingBean; a null string is passed
                        // as an empty string.
                        var list = Gson().fromJson<List<ReadingBean>>(
                            data.readingsString ?: "",
                            object : TypeToken<List<ReadingBean>>() {}.type
                        ).toMutableList()
                        // drop items without a description
                        var removed: MutableList<ReadingBean> = arrayListOf()
                        // Matches are gathered first and removed after the loop, so the list is
                        // never changed while it is indexed.
                        for (i in 0 until list.size) {
                            if (AppUtils.isEmpty(list[i].description)) {
                                removed.add(list[i])
                            }
                        }
                        list.removeAll(removed)
                        removed.clear()
                        readingBean.clear()
                        // Sorted by readingOrderId, so ids 3, 0, 1 become pages 0, 1, 3.
                        readingBean.addAll(list.sortedBy { it.readingOrderId })
                        // When an adapter is already attached the refilled list is just rebound.
                        // Otherwise the adapter is built, up to seven offscreen pages are kept on
                        // each side, and the TabLayout takes its tabs from the pager.
                        if (findViewById<ViewPager>(R.id.viewPager).adapter != null) {
                            viewPagerAdapter?.notifyDataSetChanged()
                        } else {
                            viewPagerAdapter = MyPagerAdapter(supportFragmentManager, readingBean)
                            findViewById<ViewPager>(R.id.viewPager).adapter = viewPagerAdapter
                            findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 7
                            findViewById<TabLayout>(R.id.tabLayout)
                                .setupWithViewPager(findViewById<ViewPager>(R.id.viewPager))
                        }
                    } else {
                        // With no readings the pager is hidden, but the header, psalter and colors
                        // below are still filled from the row.
                        AppUtils.viewGone(findViewById<ViewPager>(R.id.viewPager))
                        Toaster.shortToast("Prayer items are not available for this date...")
                    }
                    findViewById<TextView>(R.id.tvHeaderOfDay)?.text = data.today_word
                    findViewById<TextView>(R.id.tvHeaderOfDay2)
                        .text = AppUtils.getHTMLString(data.today_description)
                    AppUtils.setPsalterWeek(findViewById<TextView>(R.id.tvPsalter), data.plaster)
                    // colorCode is comma separated and its first token is the day's color; for
                    // example "2,5" passes "2" to getColorHex, while llColors gets every token, or
                    // listOf("4") when colorCode is null.
                    val color =
                        AppUtils.getColorHex(data.colorCode?.split(",")?.get(0))//first item is the color of the day
                    if (findViewById<TextView>(R.id.llColors) != null)
                        findViewById<TextView>(R.id.llColors).text =
                            AppUtils.getColors(data.colorCode?.split(",") ?: listOf("4"))
                    // setupTodayColor passes this value to Color.parseColor, which throws on a
                    // string it cannot parse.
                    setupTodayColor(color)
                    AppUtils.viewVisible(findViewById<RelativeLayout>(R.id.rlMainContent))
                    // Runs after the pager is set up, so the tabs that the custom views attach to
                    // already exist.
                    createTabIcons()
                }
            }
        })
    }

    private fun getDataByDate(date: String, callback: Callback<GodsWordBean>) {
        // The callback runs on this executor's thread, not on the main thread.
        DefaultExecutorSupplier.get().forLightWeightBackgroundTasks().execute {
            callback.onSuccess(AppDataBase.get().godsWordDao().getItemByDate(date))
        }
    }

    fun createTabIcons() {
        // Indexed by readingOrderId, so each readingOrderId must be within 0..6 to pick a
        // background.
        val resObjects = listOf(
            R.drawable.bg_common_prayer_1,
            R.drawable.bg_common_prayer_2,
            R.drawable.bg_common_prayer_3,
            R.drawable.bg_common_prayer_4,
            R.drawable.bg_common_prayer_5,
            R.drawable.bg_common_prayer_6,
            R.drawable.bg_common_prayer_7,
        )
        var tabCount = 0
        // Uses the same empty-description test as the filter, so tabCount counts only readings
        // with a description.
        for (i in readingBean.indices) {
            if (!AppUtils.isEmpty(readingBean[i].description)) {
                createTab(
                    tabCount,
                    Global.titles[readingBean[i].readingOrderId],
                    resObjects[readingBean[i].readingOrderId]
                )
                tabCount++
            }
        }
    }

    private fun createTab(tabCount: Int, title: String?, resGradient: Int) {
        // Inflated with the TabLayout as parent for layout parameters but not attached; the tab
        // adopts it as its custom view.
        val customView: View = LayoutInflater.from(this)
            .inflate(R.layout.custom_tab, findViewById<TabLayout>(R.id.tabLayout), false)
        val tabInside = customView.findViewById<FrameLayout>(R.id.tabInside)
        tabInside.background = ResourceUtils.getDrawable(resGradient)
        val tabText = customView.findViewById<TextView>(R.id.tabText)
        tabText.text = title
        // getTabAt returns null for an index with no tab, and then nothing is set.
        findViewById<TabLayout>(R.id.tabLayout).getTabAt(tabCount)?.customView = customView
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
    /**
     * Rebinding the adapter lets the pages redraw with the new reading size.
     */
    override fun setReadingFontSize(size: Float) {
        viewPagerAdapter?.notifyDataSetChanged()
    }


    override fun onPause() {
        super.onPause()
        // Clears the shared Global.large flag whenever the activity leaves the foreground.
        Global.large = false
    }

    override fun onDestroy() {
        // Shuts down the speech engine that initTextToSpeech started before the activity is
        // destroyed.
        textToSpeech?.shutdown()
        super.onDestroy()
    }

    /**
     * Only the exact string "#ffffff" gets black text; any other value, including "#FFFFFF", gets
     * white text. The card always takes the day color.
     */
    fun setupTodayColor(dayColor: String) {
        //setup summary text color
        if (TextUtils.equals(dayColor, "#ffffff")) {
            findViewById<TextView>(R.id.tvHeaderOfDay).setTextColor(ResourceUtils.getColor(R.color.black))
            findViewById<TextView>(R.id.tvHeaderOfDay2).setTextColor(ResourceUtils.getColor(R.color.black))
            findViewById<TextView>(R.id.llColors).setTextColor(ResourceUtils.getColor(R.color.black))
            findViewById<TextView>(R.id.tvPsalter).setTextColor(ResourceUtils.getColor(R.color.black))
        } else {
            findViewById<TextView>(R.id.tvHeaderOfDay).setTextColor(ResourceUtils.getColor(R.color.white))
            findViewById<TextView>(R.id.tvHeaderOfDay2).setTextColor(ResourceUtils.getColor(R.color.white))
            findViewById<TextView>(R.id.llColors).setTextColor(ResourceUtils.getColor(R.color.white))
            findViewById<TextView>(R.id.tvPsalter).setTextColor(ResourceUtils.getColor(R.color.white))
        }
        //setup card color
        findViewById<MaterialCardView>(R.id.cardView).setCardBackgroundColor(Color.parseColor(dayColor))

    }

    companion object {
        /**
         * Starts this activity from any Context; it takes no extras, so it always opens on today.
         */
        fun start(context: Context) {
            val intent = Intent(context, BibleActivity::class.java)
            context.startActivity(intent)
        }
    }
}
