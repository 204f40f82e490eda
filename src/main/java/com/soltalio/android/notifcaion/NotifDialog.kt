/*
 * Shows one notification as a dialog with its title, an HTML-rendered scrollable body and an
 * optional image. When an image is present, the share button takes whatever drawable the ImageView
 * holds at tap time and converts it to a bitmap. shareImage rejects a missing bitmap. saveImage
 * writes the bitmap as a PNG in the cache and sends it with ACTION_SEND through a FileProvider
 * content URI. The dialog also clears the fullscreen window flag so the status bar stays visible.
 */
package com.soltalio.android.notifcaion

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toBitmap

import com.bumptech.glide.Glide
import com.daycareteacher.others.Toaster
import com.soltalio.android.R
import com.soltalio.android.base.BaseDialog
import com.soltalio.android.localDb.tables.NotificationBean
import com.soltalio.android.others.AppUtils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class NotifDialog(context: Context, val bean: NotificationBean) : BaseDialog(context, 0) {

    private val mContext = context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_notif)
        // Runs after setContentView, once the window attributes are in place to be changed.
        keepStatusBar()

        findViewById<TextView>(R.id.btnOk)?.setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.tv_Title)?.text = bean.title

        when (hasImage(bean.image)) {
            true -> {
                findViewById<ImageView>(R.id.iv_Image).visibility = View.VISIBLE
                Glide.with(mContext).load(bean.image).error(R.drawable.logo)
                    .into(findViewById<ImageView>(R.id.iv_Image))
                // The share button only gets a listener when an image is expected.
                findViewById<TextView>(R.id.btnShareImage)?.setOnClickListener {
                    val imageView = findViewById<ImageView>(R.id.iv_Image)
                    // The bitmap comes from what is on screen. Before Glide finishes, the drawable
                    // may be null, which ends in the error toast. After a failed load it is the
                    // logo, so the logo is what gets shared.
                    val bitmap: Bitmap? = imageView?.drawable?.toBitmap()
                    shareImage(bitmap)
                }
            }
            false -> {
                findViewById<ImageView>(R.id.iv_Image).visibility = View.GONE
            }
        }


        findViewById<ImageView>(R.id.iv_Image).visibility = if (hasImage(bean.image)) View.VISIBLE else View.GONE

        // A body equal to the marker text "EMPTY" leaves the description as the layout defines it.
        when (TextUtils.equals(bean.body, "EMPTY")) {
            true -> {
                // do nothing
            }
            false -> {
                AppUtils.setHTMLString(findViewById<TextView>(R.id.tv_Description), bean.body)
            }
        }

        // Lets a long body scroll inside the TextView itself.
        findViewById<TextView>(R.id.tv_Description).movementMethod = ScrollingMovementMethod()
        // Inter-word justification exists only from API 26 (O), so older devices keep the default
        // alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            findViewById<TextView>(R.id.tv_Description).justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
        }

    }

    /**
     * A null or blank image, or the text "null", counts as no image.
     */
    fun hasImage(imageUrl: String?): Boolean {
        return !imageUrl.isNullOrBlank() && !TextUtils.equals(imageUrl, "null")
    }


    private fun keepStatusBar() {
        val attrs = window!!.attributes
        // Clears only the fullscreen bit and leaves every other flag as it was.
        attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
        // The attributes must be assigned back for the window to apply the change.
        window!!.attributes = attrs
    }

    private fun saveImage(image: Bitmap) {
        // Every share uses the same cache path, so each one overwrites the previous file. mkdirs
        // does nothing when the folder already exists.
        val imagesFolder = File(context.cacheDir, "images")
        try {
            imagesFolder.mkdirs()
            val file = File(imagesFolder, "shared_image.png")
            // The stream is closed before the URI is handed out, so the receiver reads a complete
            // file, and closed on an error too.
            FileOutputStream(file).use { stream ->
                image.compress(Bitmap.CompressFormat.PNG, 90, stream)
                stream.flush()
            }
            val uri: Uri? =
                FileProvider.getUriForFile(context, mContext.packageName + ".provider", file)


            uri?.let {
                val intent = Intent(Intent.ACTION_SEND)
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                // Without this grant, the receiving app could not open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.type = "image/png"
                context.startActivity(intent)

            } ?: run {
                Toaster.shortToast("Failed to create shareable image")
            }
        } catch (e: IOException) {
            // Reached when opening, writing or flushing the file throws.
            Toaster.shortToast("Error while sharing image... !!")
        }
    }

    private fun shareImage(bitmap: Bitmap?) {
        if (bitmap == null) {
            Toaster.shortToast("Error while sharing image... !!")
            return
        }

        saveImage(bitmap)
    }

}
