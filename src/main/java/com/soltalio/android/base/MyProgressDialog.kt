/*
 * A progress dialog with a fixed message that the user cannot cancel.
 */
package com.soltalio.android.base

import android.app.ProgressDialog
import android.content.Context

@Suppress("DEPRECATION")
class MyProgressDialog(context: Context, message: String) : ProgressDialog(context) {
    init {
        setMessage(message)
        setCancelable(false)
    }
}
