/*
 * ContentItem is one content entry stored as a Room row keyed by id and filled from JSON through
 * the SerializedName keys. It is also a Parcelable, so it can be passed between Android
 * components. writeToParcel and CREATOR share one fixed field order.
 */
package com.soltalio.android.localDb.tables

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity

import com.google.gson.annotations.SerializedName

@Entity(primaryKeys = ["id"])
data class ContentItem(
    @field:SerializedName("id")
    var id: Int,

    @field:SerializedName("title")
    var title: String,

    @field:SerializedName("description")
    var description: String,

    @field:SerializedName("song_link")
    var songLink: String,

    @field:SerializedName("order_no")
    var order_no: Int,

    var subCateId: Int
) : Parcelable {

    /**
     * The no-argument constructor fills -1 for every Int and an empty string for every text field.
     */
    constructor() : this(-1, "", "", "", -1, -1)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This writes id, title, description, songLink, order_no and subCateId in this exact order,
     * and createFromParcel reads them in the same order. Adding or reordering a field means
     * changing both methods, or the values shift into the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(id)
            writeString(title)
            writeString(description)
            writeString(songLink)
            writeInt(order_no)
            writeInt(subCateId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentItem> = object : Parcelable.Creator<ContentItem> {
            override fun createFromParcel(parcel: Parcel): ContentItem {
                return with(parcel) {
                    // The strings are non-null, so writeToParcel never writes null and the !!
                    // checks pass for parcels this class wrote.
                    ContentItem(
                        readInt(),
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readInt(),
                        readInt()
                    )
                }
            }

            override fun newArray(size: Int): Array<ContentItem?> {
                return arrayOfNulls(size)
            }
        }
    }


}
