/*
 * Room access to the ContentItem table: it reads one sub-category's items in order_no order, looks
 * up a single item by id, and inserts, updates or deletes rows.
 */
package com.soltalio.android.localDb.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.soltalio.android.localDb.tables.ContentItem

@Dao
interface ContentItemDao {

    /**
     * A null id never equals any subCateId in SQL, so it returns an empty list.
     */
    @Query("select * from ContentItem where subCateId=:id order by order_no")
    fun getAllItemById(id: Int?): List<ContentItem>

    @Query("select * from ContentItem where id=:id")
    fun getItemById(id: Int?): ContentItem?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(item: ContentItem)

    /**
     * REPLACE overwrites any row with the same id, so saving a list again updates rows in
     * place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveAll(items: List<ContentItem>)

    @Update
    fun update(item: ContentItem)

    @Delete
    fun delete(item: ContentItem)

    /**
     * Returns the number of rows removed, which is 0 or 1 because id is the primary key.
     */
    @Query("DELETE FROM ContentItem WHERE id =:id")
    fun deleteById(id: Int): Int

}
