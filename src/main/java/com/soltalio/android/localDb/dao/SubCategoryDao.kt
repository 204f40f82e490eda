package com.soltalio.android.localDb.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.soltalio.android.localDb.tables.SubCategoryBean

@Dao
interface SubCategoryDao {

    /**
     * Sub-categories of one main category in order_no order. A null id returns an empty list.
     */
    @Query("select * from subCategories where cate_ref_id=:id order by order_no")
    fun getAllItemById(id: Int?): List<SubCategoryBean>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(item: SubCategoryBean)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveAll(items: List<SubCategoryBean>)

    @Update
    fun update(item: SubCategoryBean)

    @Delete
    fun delete(item: SubCategoryBean)

    /**
     * Returns the number of rows deleted. ContentItem rows with this id as their subCateId are
     * left in place.
     */
    @Query("DELETE FROM subCategories WHERE sub_ref_id =:id")
    fun deleteById(id: Int): Int

}
