/*
 * Tests of HomeActivity and HomeRepo.getAppContent, using the stub server, stored sample
 * categories, or both. The first test serves a copy of the categories file, then edits that copy
 * so a refresh has new data to show. The others store sampleCategories first. They check what the
 * callback receives, which rows stay in the store, and how things behave when the server is down.
 */
package com.soltalio.android

import android.widget.TextView
import com.soltalio.android.commonPrayers.PrayerCollection
import com.soltalio.android.home.HomeActivity
import com.soltalio.android.home.HomeRepo
import com.soltalio.android.localDb.AppDataBase
import com.soltalio.android.localDb.tables.MainCategoryBean
import com.soltalio.android.others.Callback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.nio.file.Files
import java.nio.file.Paths

class HomeTest : AppTest() {

    private fun shownNames(activity: HomeActivity) = texts(activity.findViewById(R.id.rvHome), R.id.tvName)

    @Test
    fun firstLaunchListsAndStoresTheServersCategoriesRefreshesAndATapOpensPrayers() {
        val data = Files.createTempDirectory("api")
        // The stub file is copied into a temporary directory, so the rename below changes only
        // this test's copy.
        Files.copy(Paths.get("stubs/data/categories.json"), data.resolve("categories.json"))
        startStub(data)
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitUntil("the categories") { activity.categories.isNotEmpty() }
        assertEquals(listOf("Common Prayers", "Saints"), shownNames(activity))
        flushStore()
        // The server's categories are also stored, along with their sub-categories.
        assertEquals(listOf(1, 2), inBackground { db().mainCategoryDao().getAll().map { it.id } })
        assertEquals(listOf(11, 12, 13), inBackground { db().subCategoryDao().getAllItemById(1).map { it.id } })

        val json = data.resolve("categories.json").toFile()
        // Renaming "Saints" in the served file shows whether a refresh tap fetches again instead
        // of reusing the first list.
        json.writeText(json.readText().replace("\"Saints\"", "\"Saints and Martyrs\""))
        activity.findViewById<TextView>(R.id.tvRefresh).performClick()
        waitUntil("the refreshed categories") { shownNames(activity) == listOf("Common Prayers", "Saints and Martyrs") }

        // Tapping the second row must start PrayerCollection with that category's bean under
        // "extra.data". The bean carries the refreshed name.
        rows(activity.findViewById(R.id.rvHome))[1].performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PrayerCollection::class.java.name, started.component!!.className)
        assertEquals("Saints and Martyrs", started.getParcelableExtra<MainCategoryBean>("extra.data")!!.name)
    }

    @Test
    fun laterLaunchGivesStoredRowsThenTheServersAndRemovesInactiveItems() {
        AppDataBase.saveCategoriesData(sampleCategories())
        flushStore()
        startStub()
        val results = mutableListOf<List<String>?>()
        // With false, the callback fires twice: first with the stored rows, which still include
        // the withdrawn category, then with the server's list, which does not.
        HomeRepo.getAppContent(false, object : Callback<List<MainCategoryBean>>() {
            override fun onSuccess(t: List<MainCategoryBean>?) {
                results.add(t?.map { it.name })
            }
        })
        waitUntil("both deliveries") { results.size == 2 }
        assertEquals(listOf("Common Prayers", "Saints", "Withdrawn Category"), results[0])
        assertEquals(listOf("Common Prayers", "Saints"), results[1])

        // Removing the category the server dropped happens after the deliveries, so the test polls
        // the stored count until it reaches 2.
        waitUntil("the inactive rows to go") {
            inBackground { db().mainCategoryDao().getCount() } == 2
        }
        flushStore()
        assertEquals(listOf(11, 12, 13), inBackground { db().subCategoryDao().getAllItemById(1).map { it.id } })
        // Content item 114 is removed with the inactive rows, while item 111 stays.
        assertNull(inBackground { db().contentItemDao().getItemById(114) })
        assertEquals("Our Father", inBackground { db().contentItemDao().getItemById(111)!!.title })
    }

    @Test
    fun withTheServerDownTheStoredRowsStayAndARefreshGivesNull() {
        AppDataBase.saveCategoriesData(sampleCategories())
        flushStore()
        serverDown()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitUntil("the stored categories") { activity.categories.size == 3 }

        // The variable starts as a non-null empty list, so waiting for null proves the callback
        // ran and was given null.
        var refreshed: List<MainCategoryBean>? = emptyList()
        // With true and the server down, the refresh delivers null to the callback.
        HomeRepo.getAppContent(true, object : Callback<List<MainCategoryBean>>() {
            override fun onSuccess(t: List<MainCategoryBean>?) {
                refreshed = t
            }
        })
        waitUntil("the failed refresh") { refreshed == null }
        // A failed refresh tap must leave the three stored categories both shown and stored.
        activity.findViewById<TextView>(R.id.tvRefresh).performClick()
        settle()
        assertEquals(3, shownNames(activity).size)
        assertEquals(3, inBackground { db().mainCategoryDao().getCount() })
    }
}
