/*
 * Tests of the OrderOfMass screen. The screen takes its title from the "extra.name" extra and its
 * HTML text from the "order.of.mass.data" shared preference. The tests check how the text is
 * shown, the font toggle, sharing, and the "--" value that means nothing is stored.
 */
package com.soltalio.android

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.soltalio.android.base.SharedPref
import com.soltalio.android.orderOfMass.OrderOfMass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class OrderOfMassTest : AppTest() {

    private fun open(): OrderOfMass {
        // Without this extra the title assertion below has nothing to match.
        val intent = Intent(RuntimeEnvironment.getApplication(), OrderOfMass::class.java).putExtra("extra.name", "Order of Mass")
        return Robolectric.buildActivity(OrderOfMass::class.java, intent).setup().get()
    }

    @Test
    fun showsTheStoredTextUnderTheTitleTogglesTheFontAndShares() {
        // The text is stored as HTML, and the screen must show it with the tags removed.
        SharedPref.get().put("order.of.mass.data", "<p>Lord, have <b>mercy</b>.</p>")
        val activity = open()
        val text = activity.findViewById<TextView>(R.id.tvReadingText)
        assertEquals("Order of Mass", activity.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("Lord, have mercy.", text.text.toString().trim())

        val before = text.textSize
        // The toggle must enlarge the reading text compared with its size before the click.
        activity.findViewById<View>(R.id.ivToogle).performClick()
        assertTrue(text.textSize > before)

        activity.findViewById<View>(R.id.tvShare).performClick()
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text is the app name, the title, a blank line and the plain reading text.
        assertEquals("Soltalio\nOrder of Mass\n\nLord, have mercy.", share.getStringExtra(Intent.EXTRA_TEXT)!!.trim())
    }

    @Test
    fun withNothingStoredTheLayoutsTextStays() {
        // "--" counts as nothing stored, so the text from the layout stays in place.
        SharedPref.get().put("order.of.mass.data", "--")
        assertTrue(open().findViewById<TextView>(R.id.tvReadingText).text.startsWith("Introductory Rites"))
    }
}
