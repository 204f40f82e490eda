/*
 * Shows content items either as expandable title/description rows or, for the dictionary subtype,
 * as rows with only a description. setSubCateType turns a type string into subType, and subType
 * decides both the view type and the binding branch. A null subType falls through to the
 * expandable layout. At most one row is expanded at a time, tracked by selectedPosition. Tapping a
 * title toggles that row and refreshes the list. Song rows that have a link also show a link that
 * opens it with ACTION_VIEW.
 */
package com.soltalio.android.commonPrayers

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.daycareteacher.others.Toaster
import com.soltalio.android.R
import com.soltalio.android.base.BaseActivity
import com.soltalio.android.localDb.tables.ContentItem
import com.soltalio.android.others.AppUtils

class PrayerAdapter(
    val mCtx: BaseActivity,
    private var prayer: List<ContentItem>?,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var subType: Type? = null
    /**
     * The sentinel -2 never matches a real position, so no row shows as expanded.
     */
    private var selectedPosition: Int = -2 // -2 means no item is expanded
    private val openIcon = R.drawable.ic_baseline_keyboard_arrow_down_24
    private val closeIcon = R.drawable.ic_baseline_keyboard_arrow_up_24

    override fun getItemViewType(position: Int): Int {
        // Every row shares one view type taken from subType. Binding reads subType again, so
        // holder class and branch match while subType stays unchanged between creating and
        // binding.
        return when (subType) {
            Type.DICTIONARY -> 1
            else -> 0
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> {
                val view = inflater.inflate(R.layout.item_dictionary_adapter, parent, false)
                DHolder(view)
            }
            0 -> {
                val view = inflater.inflate(R.layout.item_prayer_expand_item, parent, false)
                Holder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.item_prayer_expand_item, parent, false)
                Holder(view)
            }
        }
    }

    override fun getItemCount(): Int {
        return prayer?.size ?: 0
    }

    override fun onBindViewHolder(vholder: RecyclerView.ViewHolder, position: Int) {
        val item = prayer?.get(position)

        when (subType) {
            Type.DICTIONARY -> {
                // This cast holds because getItemViewType returned 1 for DICTIONARY, which created
                // a DHolder.
                val holder = vholder as DHolder
                AppUtils.setHTMLString(holder.tvDescription, item?.description)
                AppUtils.setFontSize(mCtx,holder.tvDescription)
            }
            else -> {
                val holder = vholder as Holder
                holder.tvTitle.text = item?.title
                AppUtils.setHTMLString(holder.tvDescription, item?.description)
                holder.tvTitle.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // This blanks the description at once; the rebind triggered by
                        // notifyDataSetChanged fills it in again.
                        holder.tvDescription.text = ""
                        // Tapping the expanded row collapses it, and tapping any other row expands
                        // that one and collapses the previous one. For example, with 3 expanded,
                        // tapping 5 gives 5, and tapping 5 again gives -2.
                        selectedPosition = if (selectedPosition == position)
                            -2 else position
                        notifyDataSetChanged()
                    }

                })

                // Visibility, arrow icon and background are set in both branches, so recycled
                // holders don't carry over another row's expanded state.
                if (selectedPosition == position) {
                    holder.tvDescription.visibility = View.VISIBLE
                    setIcon(holder.tvTitle, closeIcon)
                    holder.cvMainItem.setBackgroundResource( R.drawable.bg_read_item)
                } else {
                    holder.tvDescription.visibility = View.GONE
                    setIcon(holder.tvTitle, openIcon)
                    holder.cvMainItem.setBackgroundResource( R.drawable.bg_header_white)
                }
                // The link shows only for SONG rows whose songLink is non-empty; in every other
                // case it is GONE.
                holder.tvSongLink.setView(subType == Type.SONG && !AppUtils.isEmpty(item?.songLink))
                holder.tvSongLink.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(item?.songLink.toString()))
                        // If no app can handle the URL, a short toast is shown and startActivity
                        // does not crash.
                        try {
                            holder.itemView.context.startActivity(browserIntent)
                        } catch (e: ActivityNotFoundException) {
                            Toaster.shortToast("Error in opening url...")
                        }
                    }

                })

                AppUtils.setTitleFontSize(mCtx, holder.tvTitle)
                AppUtils.setFontSize(mCtx, holder.tvDescription)
            }
        }

    }

    private fun setIcon(view: TextView?, icon: Int) {
        view?.apply {
            // Only the end (right) compound drawable is set, which replaces any icon that was
            // there before.
            setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)
        }
    }

    /**
     * Resets to no expanded row without notifying, so visible rows change only when they are next
     * bound.
     */
    fun clearSelectedPosition() {
        selectedPosition = -2
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvDescription = itemView.findViewById<TextView>(R.id.tvDescription)
        val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
        val cvMainItem = itemView.findViewById<RelativeLayout>(R.id.cvMain)
        val tvSongLink = itemView.findViewById<TextView>(R.id.tvSongLink)
    }

    class DHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvDescription = itemView.findViewById<TextView>(
            R.id.tvDescription
        )
    }

    fun setSubCateType(type: String) {
        // Any string other than "common" or "song", including unknown ones, maps to DICTIONARY.
        subType = when (type) {
            "common" -> Type.COMMON
            "song" -> Type.SONG
            else -> Type.DICTIONARY
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}

/**
 * Null-safe extension. If the flag is false, the view becomes GONE rather than INVISIBLE, so it
 * takes no layout space.
 */
fun View?.setView(visible: Boolean) {
    this?.visibility = if (visible) View.VISIBLE else View.GONE
}
