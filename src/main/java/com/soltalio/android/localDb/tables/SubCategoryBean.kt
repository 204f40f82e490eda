/*
 * A Room entity stored in the subCategories table and keyed on the sub_ref_id column, which also
 * maps several JSON names to different property or column names. It is a Parcelable too.
 * writeToParcel puts the scalar fields first, then the nullable ContentItem list as a presence
 * flag, a count and each item's own parcel form, and mainCateId last. createFromParcel reads this
 * layout back in the same order.
 */
package com.soltalio.android.localDb.tables

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity

import com.google.gson.annotations.SerializedName

@Entity(tableName = "subCategories", primaryKeys = ["sub_ref_id"])
data class SubCategoryBean(
            @ColumnInfo(name = "sub_ref_id") @SerializedName("id") var id: Int,
            @ColumnInfo(name = "order_no") @SerializedName("number") var number: Int,
            @SerializedName("order_number") var order_number: Int,
            @SerializedName("name") var name: String,
            @SerializedName("type") var type: String,
            @ColumnInfo(name = "boolean") @SerializedName("is_searchable") var isSearchable: Boolean,
            @SerializedName("content") var contentItems: List<ContentItem>?,
            @ColumnInfo(name = "cate_ref_id") var mainCateId: Int
) : Parcelable {
    /**
     * The no-argument constructor fills the ints with -1, the strings with empty text, the flag
     * with false and the list with null.
     */
    constructor() : this(-1, -1, -1, "", "", false, null, -1)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(number)
        parcel.writeInt(order_number)
        parcel.writeString(name)
        parcel.writeString(type)
        // isSearchable travels as 1 or 0, and the reader takes any non-zero value as true.
        parcel.writeInt(if(isSearchable) 1 else 0)
        // A list of two items writes 1, 2, item, item, while a null list writes only 0, so the
        // reader can bring back null as distinct from an empty list.
        if(contentItems != null) {
            parcel.writeInt(1)
            parcel.writeInt(contentItems!!.size)
            for(item in contentItems!!){
                // Each ContentItem writes its own fields inline. Its CREATOR must read exactly
                // those fields, or mainCateId is read from the wrong spot.
                item.writeToParcel(parcel, 0)
            }
        }else{
            parcel.writeInt(0)
        }
        // mainCateId follows the list, so it is the last value read.
        parcel.writeInt(mainCateId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubCategoryBean> {
        override fun createFromParcel(parcel: Parcel): SubCategoryBean {
            return SubCategoryBean(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    if(parcel.readInt() != 0) {
                        // The count-down loop reads exactly the number of items the writer
                        // recorded. A recorded size of 0 gives an empty list, not null.
                        val length = parcel.readInt()
                        val arrayList = ArrayList<ContentItem>(length)
                        var count = length
                        while (count != 0) {
                            arrayList.add(ContentItem.CREATOR.createFromParcel(parcel))
                            count--
                        }
                        arrayList
                    }else{
                        null
                    },
                    parcel.readInt())
        }

        /**
         * Parcel calls this when it needs a typed array of the bean.
         */
        override fun newArray(size: Int): Array<SubCategoryBean?> {
            return arrayOfNulls(size)
        }
    }

}
