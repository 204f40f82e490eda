/*
 * Looks up drawables and colours against the application context from App.get(), so callers need
 * no Context.
 */
package com.soltalio.android.others

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.soltalio.android.base.App

object ResourceUtils {
    fun getDrawable(id: Int): Drawable? = ContextCompat.getDrawable(App.get(), id)

    fun getColor(id: Int): Int = ContextCompat.getColor(App.get(), id)
}
