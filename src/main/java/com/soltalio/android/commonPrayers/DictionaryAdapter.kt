/*
 * Binds a list of content items to rows that show the title as plain text and the description
 * rendered as HTML. A null list shows no rows.
 */
package com.soltalio.android.commonPrayers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.soltalio.android.R
import com.soltalio.android.base.BaseActivity
import com.soltalio.android.localDb.tables.ContentItem
import com.soltalio.android.others.AppUtils

class DictionaryAdapter(
    val mCtx: BaseActivity,
    private var prayer: List<ContentItem>?,
) :
    RecyclerView.Adapter<DictionaryAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_dictionary_adapter, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = prayer?.get(position)
        holder.tvTitle.text = item?.title
        AppUtils.setHTMLString(holder.tvDescription, item?.description)
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so get(position) in onBindViewHolder is only reached
        // when the list is non-null.
        return prayer?.size ?: 0
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvDescription = itemView.findViewById<TextView>(R.id.tvDescription)
        val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
    }

}
