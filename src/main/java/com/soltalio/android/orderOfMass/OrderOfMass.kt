/*
 * Shows one reading whose title comes from the launch intent and whose HTML body is read from
 * SharedPref under the key order.of.mass.data. start builds that intent, and onCreate wires the
 * back, font-toggle and share buttons, keeps the reading view in tvReadingText and then renders
 * the saved text. setReadingFontSize does not use its size argument and leaves
 * AppUtils.setFontSize to size tvReadingText, so it relies on onCreate having set that field.
 */
package com.soltalio.android.orderOfMass

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.soltalio.android.R
import com.soltalio.android.base.BaseActivity
import com.soltalio.android.base.SharedPref
import com.soltalio.android.others.AppUtils

class OrderOfMass : BaseActivity() {
    private var tvReadingText: TextView? = null

    companion object {
        /**
         * The name is stored under extra.name, the same key onCreate reads to fill tvTitle.
         */
        fun start(context: Context, name: String) {
            context.startActivity(Intent(context, OrderOfMass::class.java).putExtra("extra.name", name))
        }
    }

    override fun setReadingFontSize(size: Float) {
        AppUtils.setFontSize(this, tvReadingText)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_of_mass)
        findViewById<ImageView>(R.id.ivBack)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
        findViewById<TextView>(R.id.tvTitle)?.text = intent?.getStringExtra("extra.name")
        tvReadingText = findViewById(R.id.tvReadingText)
        // A missing stored value falls back to "--", which setOrderOfMass treats as no data.
        val orderOfMass = SharedPref.get().get("order.of.mass.data") as String? ?: "--"
        setOrderOfMass(orderOfMass = orderOfMass)

        findViewById<ImageView>(R.id.ivToogle)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@OrderOfMass.toggleFont()
            }
        })

        findViewById<ImageView>(R.id.tvShare)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // With the title "Entrance", this gives "Soltalio\nEntrance\n\n" followed by the
                // reading. A missing view gives the text "null".
                val shareText = "Soltalio\n" +
                        this@OrderOfMass.findViewById<TextView>(R.id.tvTitle)?.text.toString() +
                        "\n\n" + tvReadingText?.text.toString()
                AppUtils.shareText(this@OrderOfMass, shareText)
            }
        })
    }

    private fun setOrderOfMass(orderOfMass: String) {
        // An empty string or the "--" placeholder leaves tvReadingText with its layout text, and
        // any other value is rendered as HTML.
        if (!TextUtils.isEmpty(orderOfMass) && !TextUtils.equals("--", orderOfMass)) {
            AppUtils.setHTMLString(tvReadingText, orderOfMass)
        }
    }
}
