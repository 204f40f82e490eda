/*
 * Screen helpers: null-tolerant text, HTML, visibility and font-size setters, day formatting,
 * liturgical colour lookup and a plain-text share chooser. Each view setter does nothing when
 * handed a null view.
 */
package com.soltalio.android.others

import android.content.Context
import android.content.Intent
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import java.util.Calendar

object AppUtils {
    /**
     * Liturgical colour codes of GodsWordBean.colorCode: name and card colour.
     */
    private val colors = mapOf(
        "1" to ("White" to "#ffffff"),
        "2" to ("Red" to "#c62828"),
        "3" to ("Green" to "#2e7d32"),
        "4" to ("Violet" to "#6a1b9a"),
        "5" to ("Rose" to "#d81b60"),
        "6" to ("Black" to "#000000"),
    )

    fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()

    /**
     * A null string renders as empty text.
     */
    fun getHTMLString(html: String?): Spanned = HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

    fun setHTMLString(view: TextView?, html: String?) {
        view?.text = getHTMLString(html)
    }

    fun setFontSize(context: Context, view: TextView?) {
        view?.textSize = Global.readingSize()
    }

    fun setTitleFontSize(context: Context, view: TextView?) {
        // Titles are 2 sp above the reading text: 18 at the normal size, 22 at the large one.
        view?.textSize = Global.readingSize() + 2
    }

    fun viewGone(view: View?) {
        view?.visibility = View.GONE
    }

    fun viewVisible(view: View?) {
        view?.visibility = View.VISIBLE
    }

    /**
     * The day of [calendar] without its time, as GodsWordBean.date_in_normal_form stores it.
     */
    fun clearTime(calendar: Calendar): String = Global.DATE_FORMAT.format(calendar.time)

    fun setPsalterWeek(view: TextView?, week: String?) {
        // A null or empty week clears the text; "3" gives Psalter Week 3.
        view?.text = if (isEmpty(week)) "" else "Psalter Week $week"
    }

    /**
     * "#rrggbb" of a colour code; an unknown code gives violet, the code used when none is given.
     */
    fun getColorHex(code: String?): String = (colors[code?.trim()] ?: colors.getValue("4")).second

    /**
     * Unknown codes are dropped, not defaulted: "1", " 2", "9" give White, Red.
     */
    fun getColors(codes: List<String>): String = codes.mapNotNull { colors[it.trim()]?.first }.joinToString(", ")

    fun shareText(context: Context, text: String) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(intent, null))
    }
}
