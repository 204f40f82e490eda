/*
 * A Room entity keyed on id that Gson also fills from JSON, and that can travel between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel have to stay in step: the
 * writer puts the ten properties into the parcel in constructor order, and the reader takes them
 * back by position in that same order.
 */
package com.soltalio.android.localDb.tables

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity

import com.google.gson.annotations.SerializedName

@Entity(primaryKeys = ["id"])
data class NotificationBean(
            @SerializedName("id") var id: Int,
            @SerializedName("start_datetime") var start_datetime: String = "",
            @SerializedName("end_datetime") var end_datetime: String = "",
            @SerializedName("title") var title: String = "",
            @SerializedName("body") var body: String = "",
            @SerializedName("content_id") var content_id: Int = 0,
            @SerializedName("notification_type") var notification_type: String = "",
            @SerializedName("isSeen") var isSeen: Int = 0,
            var receive_time: String = "",
            @SerializedName("image") var image: String = ""
) : Parcelable {

    /**
     * Parcel reads carry no field names, so adding, removing or reordering a property needs the
     * same change in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(start_datetime)
        parcel.writeString(end_datetime)
        parcel.writeString(title)
        parcel.writeString(body)
        parcel.writeInt(content_id)
        parcel.writeString(notification_type)
        parcel.writeInt(isSeen)
        parcel.writeString(receive_time)
        parcel.writeString(image)
    }

    /**
     * Returns 0 because no property holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationBean> {
        override fun createFromParcel(parcel: Parcel): NotificationBean {
            // The !! assertions hold because every String property is non-null, so writeToParcel
            // never writes a null string.
            return NotificationBean(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        /**
         * Parcel calls this when it needs a typed array of the bean.
         */
        override fun newArray(size: Int): Array<NotificationBean?> {
            return arrayOfNulls(size)
        }
    }
}
