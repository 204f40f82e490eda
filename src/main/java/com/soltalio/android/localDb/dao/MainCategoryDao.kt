/*
 * Room access to the mainCategories table: it lists rows by order_no, counts them, and saves,
 * updates or deletes them, with REPLACE overwriting rows that share a cate_ref_id.
 */
package com.soltalio.android.localDb.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.soltalio.android.localDb.tables.MainCategoryBean

@Dao
interface MainCategoryDao {

    @Query("select * from mainCategories order by order_no")
    fun getAll(): List<MainCategoryBean>

    /**
     * cate_ref_id is the primary key and is never null, so this counts every row.
     */
    @Query("select count(cate_ref_id) from mainCategories")
    fun getCount(): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(item: MainCategoryBean)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveAll(items: List<MainCategoryBean>)

    @Delete
    fun delete(item: MainCategoryBean)

    @Update
    fun update(item: MainCategoryBean)

    /**
     * Returns 0 when no row matches, otherwise 1.
     */
    @Query("DELETE FROM mainCategories WHERE cate_ref_id =:id")
    fun deleteById(id: Int): Int

}
