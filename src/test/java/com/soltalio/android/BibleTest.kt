/*
 * Robolectric tests of the daily-readings screen. They use a year of generated rows that is either
 * served through the stub server or saved straight to the store. rows() builds one row per day of
 * the current year, with three special days: one row left out, one without readings and one with
 * two colour codes. startStubWithRows serves those rows as a JSON file. Each test opens
 * BibleActivity, then uses expectDay to wait for the shown day before checking views, dialogs,
 * toasts, the remembered year and the stored row count.
 */
package com.soltalio.android

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.soltalio.android.base.MyProgressDialog
import com.soltalio.android.base.SharedPref
import com.soltalio.android.godsWord.BibleActivity
import com.soltalio.android.localDb.AppDataBase
import com.soltalio.android.localDb.tables.GodsWordBean
import com.soltalio.android.others.Global
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDatePickerDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import java.nio.file.Files
import java.util.Calendar

class BibleTest : AppTest() {
    /**
     * The year is read once, when the test instance is built. Every generated key, the stored year
     * and the prefix check in expectDay use it.
     */
    private val thisYear = Calendar.getInstance().get(Calendar.YEAR)
    /** Days of a month other than today's: one missing from the data, one without readings, one white. */
    private val month = if (Calendar.getInstance().get(Calendar.MONTH) == Calendar.JUNE) Calendar.MARCH else Calendar.JUNE
    /**
     * Keys come from Global.DATE_FORMAT, the same formatter the rows use for date_in_normal_form.
     * So a key matches both the stored row and the title the screen shows.
     */
    private val missing = key(day(month, 10))
    private val noReadings = key(day(month, 11))
    private val white = key(day(month, 12))

    /**
     * The month is the zero-based Calendar constant, so day(Calendar.JUNE, 12) is the twelfth of
     * June. Only the date fields are set, so the time of day stays that of the moment of the call.
     */
    private fun day(month: Int, date: Int) = Calendar.getInstance().apply { set(thisYear, month, date) }
    private fun key(cal: Calendar) = Global.DATE_FORMAT.format(cal.time)

    /** Every day of this year but [missing], with readings out of order and one without text. */
    private fun rows(): List<GodsWordBean> {
        // The loop starts on the first of January and steps one day at a time until the year
        // changes. That yields 365 or 366 dates, and every date but missing becomes a row.
        val cal = day(Calendar.JANUARY, 1)
        val rows = mutableListOf<GodsWordBean>()
        while (cal.get(Calendar.YEAR) == thisYear) {
            val key = key(cal)
            // Leaving out the missing day gives the screen a date with no row at all, which
            // expectDay expects to show the no-item message.
            if (key != missing) rows.add(GodsWordBean().apply {
                date = cal.timeInMillis
                date_in_normal_form = key
                today_word = "Word of $key"
                today_description = "<p>About $key</p>"
                plaster = "II"
                // The test expects the white day's two codes to show as "White, Red", with a white
                // card and black header text. It expects the plain code "3" to show as "Green".
                colorCode = if (key == white) "1,2" else "3"
                // Readings are listed out of readingOrderId order (4, 0, 2, 1), and id 2 has an
                // empty description. The screen is expected to drop id 2 and sort the rest, which
                // gives three tabs. The noReadings day gets an empty string instead.
                readingsString = if (key == noReadings) "" else
                    """[{"readingOrderId":4,"description":"<p>Gospel $key</p>"},{"readingOrderId":0,"description":"<p>First $key</p>"},""" +
                        """{"readingOrderId":2,"description":""},{"readingOrderId":1,"description":"<p>Psalm $key</p>"}]"""
                this.year = thisYear.toString()
            })
            cal.add(Calendar.DAY_OF_YEAR, 1)
        }
        return rows
    }

    private fun startStubWithRows() {
        // Each call writes to a fresh temporary directory and hands that directory to startStub,
        // so tests never share a served file.
        val dir = Files.createTempDirectory("gods-word")
        dir.resolve("gods-word.json").toFile().writeText(Gson().toJson(rows()))
        startStub(dir)
    }

    /**
     * setup() takes the activity through its create, start and resume steps before returning it.
     */
    private fun open() = Robolectric.buildActivity(BibleActivity::class.java).setup().get()

    private fun BibleActivity.text(id: Int) = findViewById<TextView>(id).text.toString().trim()

    /** Waits until [key]'s row shows, or the no-item message when the data lacks it. */
    private fun BibleActivity.expectDay(key: String) {
        // A key outside thisYear also has no row. For example, if today is the first of January,
        // stepping back gives last year's key, and that key takes this no-item branch.
        if (key == missing || !key.startsWith("$thisYear-")) {
            waitUntil("no item for $key") { findViewById<View>(R.id.tvNoItem).visibility == View.VISIBLE }
            assertEquals(View.GONE, findViewById<View>(R.id.rlMainContent).visibility)
        } else {
            waitUntil("the row of $key") { text(R.id.tvHeaderOfDay) == "Word of $key" }
            assertEquals(View.VISIBLE, findViewById<View>(R.id.rlMainContent).visibility)
        }
        // The title shows the key in both branches, even when the row is absent.
        assertEquals(key, text(R.id.tvTitle))
    }

    @Test
    fun downloadsTheYearShowsTodayAndStepsThroughDays() {
        startStubWithRows()
        val activity = open()
        // The progress dialog is already showing right after setup. That is how the test sees that
        // a download was started.
        assertTrue(ShadowDialog.getLatestDialog() is MyProgressDialog)
        val today = Calendar.getInstance()
        activity.expectDay(key(today))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // After the download the year is remembered under "saved.year.data". The second test
        // relies on this key to skip the download.
        assertEquals(thisYear.toString(), SharedPref.get().get("saved.year.data"))
        // Every generated row must be stored, so the stored count equals the row count.
        assertEquals(rows().size, inBackground { db().godsWordDao().getCount(thisYear.toString()) })

        // header, colour and the readings: empty ones dropped, in readingOrderId order
        assertEquals("About ${key(today)}", activity.text(R.id.tvHeaderOfDay2))
        assertEquals("Psalter Week II", activity.text(R.id.tvPsalter))
        assertEquals("Green", activity.text(R.id.llColors))
        assertEquals(Color.parseColor("#2e7d32"), activity.findViewById<MaterialCardView>(R.id.cardView).cardBackgroundColor.defaultColor)
        assertEquals(Color.WHITE, activity.findViewById<TextView>(R.id.tvHeaderOfDay).currentTextColor)
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("First Reading", "Responsorial Psalm", "Gospel"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tabText).text.toString() })
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        assertEquals("First ${key(today)}", pager.findViewById<TextView>(R.id.tvReadingText).text.toString().trim())

        // One step forward and then two back leave the screen one day before today. Each step
        // moves from the day shown, not from today.
        activity.findViewById<View>(R.id.tvNextDate).performClick()
        activity.expectDay(key((today.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, 1) }))
        activity.findViewById<View>(R.id.tvPreviousDate).performClick()
        activity.findViewById<View>(R.id.tvPreviousDate).performClick()
        activity.expectDay(key((today.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, -1) }))

        // the date picker opens on the shown day; the picked day shows, and next steps from it
        activity.findViewById<View>(R.id.ivCalendar).performClick()
        val picker = ShadowDatePickerDialog.getLatestDialog() as DatePickerDialog
        // The picker must open on the shown day, yesterday, rather than on today.
        assertEquals(key((today.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, -1) }), key(Calendar.getInstance().apply {
            set(picker.datePicker.year, picker.datePicker.month, picker.datePicker.dayOfMonth) }))
        // Month is zero-based here too. This picks the tenth of the special month, which is the
        // missing day.
        picker.updateDate(thisYear, month, 10)
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        activity.expectDay(missing)

        // Next steps from the picked day to the eleventh, the noReadings day. There the reading
        // pager is hidden and a toast explains why.
        activity.findViewById<View>(R.id.tvNextDate).performClick()
        activity.expectDay(noReadings)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.viewPager).visibility)
        assertEquals("Prayer items are not available for this date...", ShadowToast.getTextOfLatestToast())

        activity.findViewById<View>(R.id.tvNextDate).performClick()
        activity.expectDay(white)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.viewPager).visibility)
        assertEquals("White, Red", activity.text(R.id.llColors))
        assertEquals(Color.WHITE, activity.findViewById<MaterialCardView>(R.id.cardView).cardBackgroundColor.defaultColor)
        assertEquals(Color.BLACK, activity.findViewById<TextView>(R.id.tvHeaderOfDay).currentTextColor)

        activity.findViewById<View>(R.id.tvShare).performClick()
        // The share action starts a chooser. The SEND intent itself is carried in the chooser's
        // EXTRA_INTENT.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("https://share.example/shareApp", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun storedRowsOfThisYearAreReadWithoutADownloadOtherwiseTheYearIsFetched() {
        // The rows are stored, but "saved.year.data" is never set, so the screen still treats the
        // year as not downloaded.
        AppDataBase.saveData(rows())
        flushStore()
        // stored, but the year was never remembered: fetched again
        startStubWithRows()
        val first = open()
        assertTrue(ShadowDialog.getLatestDialog() is MyProgressDialog)
        first.expectDay(key(Calendar.getInstance()))

        // stored and remembered: read from the store, the server is not needed
        serverDown()
        ShadowDialog.reset()
        open().expectDay(key(Calendar.getInstance()))
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun offlineNothingIsFetched() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the device look offline to code that reads the connectivity
        // service.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val screen = Robolectric.buildActivity(BibleActivity::class.java).setup()
        val activity = screen.get()
        waitUntil("the toast") { ShadowToast.getTextOfLatestToast() == "Please connect to internet.." }
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rlMainContent).visibility)
        // Nothing was fetched, so no year is remembered.
        assertEquals(null, SharedPref.get().get("saved.year.data"))

        // closing the screen shuts its speech engine down
        screen.destroy()
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown)
    }
}
