package com.soltalio.android.base

import android.app.DatePickerDialog
import android.widget.TextView
import com.soltalio.android.others.Callback
import com.soltalio.android.others.Global
import java.util.Calendar

/**
 * A screen that shows one day: the shown day is [cal], its title goes to [tvTitle].
 */
abstract class DateHelperActivity : BaseActivity() {
    val cal: Calendar = Calendar.getInstance()
    var tvTitle: TextView? = null

    fun setDate(calendar: Calendar) {
        tvTitle?.text = Global.DATE_FORMAT.format(calendar.time)
    }

    /**
     * Opens a picker on the shown day; the picked day becomes the shown day and is handed back.
     */
    fun showDatePicker(callback: Callback<Calendar>) {
        DatePickerDialog(this, { _, year, month, day ->
            cal.set(year, month, day)
            callback.onSuccess(cal)
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show()
    }
}
