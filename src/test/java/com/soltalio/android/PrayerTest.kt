/*
 * Tests of PrayerCollection, opened on the first stored category. The screen has one list of
 * headings (sub-categories) and one list of their rows. Before each test, open() stores the
 * categories, starts the activity with the category as "extra.data", and waits until the headings
 * adapter is set. selectHeading taps a heading and waits for the expected first row. The tests
 * cover each sub-category kind, search, overlapping loads, heading order and the font toggle.
 */
package com.soltalio.android

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.soltalio.android.commonPrayers.PrayerCollection
import com.soltalio.android.localDb.AppDataBase
import com.soltalio.android.localDb.tables.MainCategoryBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class PrayerTest : AppTest() {
    /**
     * These fields are set on each call to open(), which can run again inside a test with changed
     * categories.
     */
    private lateinit var activity: PrayerCollection
    private lateinit var headings: RecyclerView
    private lateinit var prayers: RecyclerView

    @Before
    fun openCommonPrayers() = open(sampleCategories())

    /** Stores [categories] and opens the first of them. */
    private fun open(categories: List<MainCategoryBean>) {
        AppDataBase.saveCategoriesData(categories)
        flushStore()
        val intent = Intent(RuntimeEnvironment.getApplication(), PrayerCollection::class.java)
            .putExtra("extra.data", categories[0])
        activity = Robolectric.buildActivity(PrayerCollection::class.java, intent).setup().get()
        headings = activity.findViewById(R.id.rvPrayerHeading)
        prayers = activity.findViewById(R.id.rvPrayer)
        // The headings adapter being set is the sign that the stored headings have loaded.
        waitUntil("the headings") { headings.adapter != null }
    }

    private fun titles() = texts(prayers, R.id.tvTitle)

    /**
     * Dictionary rows have no title to match, so callers pass R.id.tvDescription to compare
     * descriptions instead.
     */
    private fun selectHeading(position: Int, firstRow: String, id: Int = R.id.tvTitle) {
        rows(headings)[position].performClick()
        waitUntil("the rows of heading $position") { texts(prayers, id).firstOrNull() == firstRow }
    }

    @Test
    fun showsHeadingsAndTheRowsOfEachKindOfSubCategory() {
        assertEquals("Common Prayers", activity.findViewById<TextView>(R.id.tvToolbarTitle).text.toString())
        // Stored headings and rows are all listed, including the withdrawn ones.
        assertEquals(listOf("Daily Prayers", "Hymns", "Dictionary", "Withdrawn Section"), texts(headings, R.id.tvPrayerHeading))
        assertEquals(listOf("Our Father", "Hail Mary", "Glory Be", "Withdrawn Prayer"), titles())

        // a common row expands on a tap, the next tap elsewhere moves it, a second tap collapses it
        rows(prayers)[1].findViewById<TextView>(R.id.tvTitle).performClick()
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE, View.GONE), rows(prayers).map { it.findViewById<View>(R.id.tvDescription).visibility })
        assertTrue(rows(prayers)[1].findViewById<TextView>(R.id.tvDescription).text.startsWith("Hail Mary, full of grace"))
        rows(prayers)[1].findViewById<TextView>(R.id.tvTitle).performClick()
        assertEquals(View.GONE, rows(prayers)[1].findViewById<View>(R.id.tvDescription).visibility)
        // Common rows hide the song link.
        assertEquals(View.GONE, rows(prayers)[0].findViewById<View>(R.id.tvSongLink).visibility)

        // a song shows its link, which opens a browser, or a toast when nothing can
        selectHeading(1, "Holy God, We Praise Thy Name")
        val link = rows(prayers)[0].findViewById<TextView>(R.id.tvSongLink)
        assertEquals(View.VISIBLE, link.visibility)
        // With checkActivities(true), starting an activity that nothing resolves fails, which
        // leads to the error toast. With false, the browser intent is simply recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        link.performClick()
        assertEquals("Error in opening url...", ShadowToast.getTextOfLatestToast())
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false)
        link.performClick()
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://songs.example/holy-god", browser.dataString)

        // a dictionary entry becomes one row per paragraph, sorted
        selectHeading(2, "Alb a long white garment", R.id.tvDescription)
        assertEquals(
            listOf("Alb a long white garment", "Chasuble the outer garment of the priest at Mass", "Stole a long band worn by a priest or deacon"),
            texts(prayers, R.id.tvDescription)
        )
    }

    @Test
    fun searchNarrowsByTitleIgnoringCaseAndAnEmptySearchRestores() {
        val search = activity.findViewById<EditText>(R.id.etSearchView)
        // The search matches titles without regard to case, so "OUR" finds "Our Father".
        search.setText("OUR")
        waitUntil("the search") { titles() == listOf("Our Father") }
        // "a" matches three titles, which are expected in alphabetical order, not in their
        // unfiltered order. "Glory Be" has no "a".
        search.setText("a")
        waitUntil("the search") { titles().size == 3 }
        assertEquals(listOf("Hail Mary", "Our Father", "Withdrawn Prayer"), titles())
        search.setText("")
        waitUntil("all rows") { titles().size == 4 }
        assertEquals(listOf("Our Father", "Hail Mary", "Glory Be", "Withdrawn Prayer"), titles())

        // typed quickly, two searches run at once: each match still shows once
        whileBackgroundBusy {
            search.setText("O")
            search.setText("OU")
        }
        assertEquals(listOf("Our Father"), titles())
    }

    @Test
    fun aHeadingTappedWhileTheRowsLoadLeavesNoStaleRowsToScroll() {
        // Sizing the list to 1000 by 60 makes only part of it fit, so the scroll during the load
        // has rows to move through.
        prayers.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY))
        prayers.layout(0, 0, 1000, 60)
        whileBackgroundBusy {
            rows(headings)[1].performClick()
            prayers.scrollBy(0, 200)
        }
        assertEquals(listOf("Holy God, We Praise Thy Name", "Amazing Grace"), titles())
    }

    @Test
    fun theFirstHeadingByOrderNumberShowsItsRowsAndADictionaryIsSplit() {
        val categories = sampleCategories()
        // Index 2 is the Dictionary sub-category. An order_number of 0 must put it first and open
        // it as the first heading.
        categories[0].subCategory!![2].order_number = 0
        open(categories)
        assertEquals("Dictionary", texts(headings, R.id.tvPrayerHeading)[0])
        assertEquals(
            listOf("Alb a long white garment", "Chasuble the outer garment of the priest at Mass", "Stole a long band worn by a priest or deacon"),
            texts(prayers, R.id.tvDescription)
        )
    }

    @Test
    fun theFontToggleResizesTheRows() {
        // The description's size is compared before and after the toggle. The message shows both
        // values if the check fails.
        val before = rows(prayers)[0].findViewById<TextView>(R.id.tvDescription).textSize
        activity.findViewById<View>(R.id.ivToogle).performClick()
        val after = rows(prayers)[0].findViewById<TextView>(R.id.tvDescription).textSize
        assertTrue("$before -> $after", after > before)
    }
}
