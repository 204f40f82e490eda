/*
 * Shows the stored content item that a notification points to. A background task looks the item up
 * in the local database by the bean's content_id, then posts to the main thread to fill in the
 * title and the HTML description. The OK button only dismisses the dialog. The description view is
 * set to scroll, and on API 26 and later to justify between words, after the lookup is queued, so
 * these settings may take effect before or after the text arrives.
 */
package com.soltalio.android.notifcaion

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView
import com.daycareteacher.others.Toaster
import com.soltalio.android.R
import com.soltalio.android.base.BaseDialog
import com.soltalio.android.localDb.AppDataBase
import com.soltalio.android.localDb.tables.NotificationBean
import com.soltalio.android.others.AppUtils
import com.soltalio.android.threads.DefaultExecutorSupplier

class RedirectionDialog(context: Context, val bean: NotificationBean) : BaseDialog(context, 0) {

    private val mCtx = context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_redirection)

        findViewById<TextView>(R.id.btnOk)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@RedirectionDialog.dismiss()
            }
        })

        DefaultExecutorSupplier.get().forBackgroundTasks().execute(object : Runnable {
            override fun run() {
                // The database read runs off the main thread so it does not block the UI, and
                // views are only touched inside the main-thread tasks posted below.
                val itemById = AppDataBase.get().contentItemDao().getItemById(bean.content_id)
                if (itemById != null) {
                    DefaultExecutorSupplier.get().forMainThreadTasks().execute(object : Runnable {
                        override fun run() {
                            findViewById<TextView>(R.id.tv_Title)?.text = itemById.title
                            AppUtils.setHTMLString(findViewById(R.id.tv_Description), itemById.description)
                        }
                    })
                } else {
                    // With no stored item this dialog closes and NotifDialog opens for the same
                    // bean, on the main thread.
                    DefaultExecutorSupplier.get().forMainThreadTasks().execute {
                        this@RedirectionDialog.dismiss()
                        Toaster.shortToast("Please refresh app")
                        NotifDialog(mCtx, bean).show()
                    }
                }
            }
        })

        findViewById<TextView>(R.id.tv_Description).movementMethod = ScrollingMovementMethod()
        // justificationMode exists only from Android O (API 26), so older versions keep the
        // default alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            findViewById<TextView>(R.id.tv_Description).justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
        }
    }
}
