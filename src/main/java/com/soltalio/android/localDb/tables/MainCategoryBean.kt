/*
 * MainCategoryBean is a main category mapped from JSON by Gson and stored as a mainCategories row,
 * whose id and number use the columns cate_ref_id and order_no. As a Parcelable it writes five
 * scalar fields and then its optional sub-category list. The list goes out as a presence flag, a
 * count, and each SubCategoryBean through that class's own writeToParcel. createFromParcel reads
 * back the same sequence, so both sides must change together.
 */
package com.soltalio.android.localDb.tables

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity

import com.google.gson.annotations.SerializedName

@Entity(tableName = "mainCategories", primaryKeys = ["cate_ref_id"])
data class MainCategoryBean(
        @field:SerializedName("id")
        @ColumnInfo(name = "cate_ref_id")
        var id: Int,

        @field:SerializedName("number")
        @ColumnInfo(name = "order_no")
        var number: Int,

        @field:SerializedName("name")
        var name: String,

        @field:SerializedName("color")
        var color: String,

        @field:SerializedName("image")
        var image: String,

        @field:SerializedName("sub_category")
        var subCategory: List<SubCategoryBean>?
) : Parcelable {

    /**
     * The no-argument constructor gives -1 ids, empty strings and a null list.
     */
    constructor() : this(-1, -1, "", "", "", null)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(id)
            writeInt(number)
            writeString(name)
            writeString(color)
            writeString(image)
            // The flag keeps null apart from empty. A list of 2 writes 1, 2 and then two
            // sub-category records. An empty list writes 1, 0 and reads back as an empty list.
            if (subCategory != null) {
                writeInt(1)
                writeInt(subCategory!!.size)
                for (item in subCategory!!) {
                    item.writeToParcel(parcel, 0)
                }
            } else {
                // A null list writes only the flag 0, so the reader skips the count and returns
                // null.
                writeInt(0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MainCategoryBean> = object : Parcelable.Creator<MainCategoryBean> {
            override fun createFromParcel(parcel: Parcel): MainCategoryBean {
                return with(parcel) {
                    MainCategoryBean(
                            readInt(),
                            readInt(),
                            readString()!!,
                            readString()!!,
                            readString()!!,
                            if (readInt() != 0) {
                                // The count is read only when the flag is non-zero, which matches
                                // the writer.
                                val size = readInt()
                                ArrayList<SubCategoryBean>(size).apply {
                                    repeat(size) {
                                        // Each nested read must consume exactly what
                                        // SubCategoryBean.writeToParcel wrote, or every later
                                        // value read from the parcel is misaligned.
                                        add(SubCategoryBean.CREATOR.createFromParcel(parcel))
                                    }
                                }
                            } else {
                                null
                            }
                    )
                }
            }

            override fun newArray(size: Int): Array<MainCategoryBean?> {
                return arrayOfNulls(size)
            }
        }
    }


}
