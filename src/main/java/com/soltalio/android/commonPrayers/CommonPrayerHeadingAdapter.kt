/*
 * Shows a list of subcategory headings, each with its name and a background drawn in turn from
 * seven drawables. One row at a time is highlighted, and it starts with the first row. Tapping a
 * different row moves the highlight and redraws every row. It then reports the new index through
 * the callback.
 */
package com.soltalio.android.commonPrayers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.soltalio.android.R
import com.soltalio.android.localDb.tables.SubCategoryBean
import com.soltalio.android.others.Callback
import com.soltalio.android.others.ResourceUtils

class CommonPrayerHeadingAdapter(
    val titles: List<SubCategoryBean>?,
    private val callback: Callback<Int>,
) : RecyclerView.Adapter<CommonPrayerHeadingAdapter.Holder>() {

    /**
     * The background is picked by position modulo the list size, so the drawables repeat every
     * seven rows; for example, position 9 uses index 2, the third drawable.
     */
    private val bgs = listOf(
        R.drawable.bg_common_prayer_1,
        R.drawable.bg_common_prayer_2,
        R.drawable.bg_common_prayer_3,
        R.drawable.bg_common_prayer_4,
        R.drawable.bg_common_prayer_5,
        R.drawable.bg_common_prayer_6,
        R.drawable.bg_common_prayer_7,
    )


    /**
     * Index of the highlighted row. It starts at 0, so the first heading is highlighted before any
     * tap.
     */
    private var selectedPos: Int = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_common_prayer_2, parent, false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return titles?.size ?: 0
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = titles?.get(position)
        holder.tvPrayerHeading.text = item?.name


        holder.llSubMain.background = ResourceUtils.getDrawable(bgs[position%bgs.size])

        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Tapping the row that is already selected is ignored, so the callback fires only
                // when the selection actually changes.
                if (selectedPos == position) return
                selectedPos = position
                // A full refresh is needed because the previously highlighted row, wherever it
                // sits, must lose its highlight.
                notifyDataSetChanged()
                callback.onSuccess(position)
            }
        })

        // Both branches set the background, so a recycled holder never keeps an old highlight.
        if (selectedPos == position)
            holder.cvMain.setBackgroundResource(R.drawable.bg_header_datv)
        else holder.cvMain.setBackgroundColor(
            ResourceUtils.getColor(R.color.transparent)
        )
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cvMain = itemView.findViewById<RelativeLayout>(R.id.cvMain)
        val tvPrayerHeading = itemView.findViewById<TextView>(R.id.tvPrayerHeading)
        val llSubMain = itemView.findViewById<LinearLayout>(R.id.llSubMain)
    }

    /**
     * Every position gets its own view type, so a holder made for one position is only ever
     * rebound to that same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
