/*
 * Binds a nullable list of main categories to card rows, each showing the bean's name, a card
 * colour taken from its colour string and an image loaded with Glide that falls back to the logo.
 * A null list counts as zero rows, and a tap reports the row's index through the callback.
 */
package com.soltalio.android.home

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.soltalio.android.R
import com.soltalio.android.localDb.tables.MainCategoryBean
import com.soltalio.android.others.Callback

class HomeAdapter(val arr: List<MainCategoryBean>?, val callback: Callback<Int>) :
    RecyclerView.Adapter<HomeAdapter.Holder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_home_main_items, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position:Int) {
        // The `!!` cannot fail here, because rows are bound only when getItemCount is above zero,
        // and that requires a non-null list.
        val bean: MainCategoryBean = arr!![position]
        holder.tvName.text = bean.name
        // The colour string must be in a form Color.parseColor accepts, such as "#RRGGBB".
        holder.cvMain.setCardBackgroundColor(Color.parseColor(bean.color))
        Glide.with(holder.itemView.context).load(bean.image).error(R.drawable.logo).into(holder.ivRoundIcon)
        // The position is read when the click happens rather than captured at bind time, so the
        // reported index follows later moves of the row.
        holder.itemView.setOnClickListener { callback.onSuccess(holder.adapterPosition) }
    }
    override fun getItemCount(): Int {
        return if (arr == null)
            0
        else
            arr.size
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)  {
        val ivRoundIcon = itemView.findViewById<ImageView>(R.id.ivRoundIcon)
        val tvName = itemView.findViewById<TextView>(R.id.tvName)
        val cvMain = itemView.findViewById<CardView>(R.id.cvMain)
    }
}
