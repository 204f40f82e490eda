package com.soltalio.android.localDb.tables

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.google.gson.annotations.SerializedName

/**
 * ref_id and type together are the key, so a category and a content item with the same ref_id are
 * both stored.
 */
@Entity(tableName = "deleteItems", primaryKeys = ["ref_id", "type"])
data class DeleteItemBean(
    @field:SerializedName("ref_id")
    @ColumnInfo(name = "ref_id")
    var id: Int,

    @field:SerializedName("type")
    var type: String
) {

    /**
     * Any type other than "category" or "sub_category", including unknown strings, maps to
     * CONTENT.
     */
    val dType: DeleteType
        get() {
            return when {
                type == DeleteType.MAIN.value -> {
                    DeleteType.MAIN
                }
                type == DeleteType.SUB.value -> {
                    DeleteType.SUB
                }
                else -> {
                    DeleteType.CONTENT
                }
            }
        }

}
