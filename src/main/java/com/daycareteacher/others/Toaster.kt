/*
 * Shows the given text as a short toast through the app-wide application instance.
 */
package com.daycareteacher.others

import android.widget.Toast
import com.soltalio.android.base.App

object Toaster {
    fun shortToast(message: String) {
        Toast.makeText(App.get(), message, Toast.LENGTH_SHORT).show()
    }
}
