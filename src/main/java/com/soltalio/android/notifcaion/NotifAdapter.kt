/*
 * Shows a list of stored notifications as cards and reports a tapped row's index to the caller.
 * Each row gets the trimmed title, an HTML-rendered body, the receive time and an icon. The card
 * is white once the notification is seen and light grey until then. The icon is the notification
 * image when one exists, and the logo otherwise.
 */
package com.soltalio.android.notifcaion

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.soltalio.android.R
import com.soltalio.android.localDb.tables.NotificationBean
import com.soltalio.android.others.AppUtils
import com.soltalio.android.others.Callback

/**
 * A null arr is treated as an empty list, and callback receives the adapter position of a tapped
 * row.
 */
class NotifAdapter(val arr: List<NotificationBean>?, val callback: Callback<Int>) :
    RecyclerView.Adapter<NotifAdapter.Holder>() {

    /**
     * Looks up each row view once per inflated item, so binding only assigns values.
     */
    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName = itemView.findViewById<TextView>(R.id.tvName)
        val tv_ReceiveTime = itemView.findViewById<TextView>(R.id.tv_ReceiveTime)
        val tvDesc = itemView.findViewById<TextView>(R.id.tvDesc)
        val cvMain = itemView.findViewById<CardView>(R.id.cvMain)
        val rl_child = itemView.findViewById<RelativeLayout>(R.id.rl_child)
        val ivRoundIcon = itemView.findViewById<ShapeableImageView>(R.id.ivRoundIcon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_notification, parent, false)
        )
    }


    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Safe despite the !!, because getItemCount reports 0 for a null arr, so no row is ever
        // bound in that case.
        val bean = arr!![position]

        holder.tvName.text = bean.title.trim()

        AppUtils.setHTMLString(holder.tvDesc, bean.body.trim())

        holder.tv_ReceiveTime.text = bean.receive_time

        // Only the value 1 counts as seen. Both branches set both views, so a row never keeps the
        // colour from its other state.
        if (bean.isSeen == 1) {
            holder.cvMain.setCardBackgroundColor(ContextCompat.getColor(holder.cvMain.context, R.color.white))
            holder.rl_child.setBackgroundColor(ContextCompat.getColor(holder.rl_child.context, R.color.white))

        } else {
            holder.cvMain.setCardBackgroundColor(ContextCompat.getColor(holder.cvMain.context, R.color.lightGrey))
            holder.rl_child.setBackgroundColor(ContextCompat.getColor(holder.rl_child.context, R.color.lightGrey))
        }


        // hasImage rejects a null or blank image, and the text "null".
        when (hasImage(bean.image)) {
            true -> {
                // If the download fails, Glide shows the logo in its place.
                Glide.with(holder.ivRoundIcon.context).load(bean.image).error(R.drawable.logo)
                    .into(holder.ivRoundIcon)
            }
            false -> {
                holder.ivRoundIcon.setImageResource(R.drawable.logo)
            }
        }

        holder.itemView.setOnClickListener {
            // The position is read when the tap happens, not when the row is bound, so the
            // callback gets the row's current index. That index is -1 if the holder no longer has
            // a position.
            callback.onSuccess(holder.adapterPosition)
        }

    }

    override fun getItemCount(): Int {
        return arr?.size ?: 0
    }


    /**
     * Applies the same test as NotifDialog.hasImage.
     */
    fun hasImage(imageUrl: String?): Boolean {
        return !imageUrl.isNullOrBlank() && !TextUtils.equals(imageUrl, "null")
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so a holder is only ever rebound to the position it was
     * created for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
