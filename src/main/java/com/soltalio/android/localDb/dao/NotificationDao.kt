package com.soltalio.android.localDb.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.soltalio.android.localDb.tables.NotificationBean

@Dao
interface NotificationDao {

    /**
     * Rows with a higher isSeen value come first. Within each group the newest timeStamp comes
     * first.
     */
    @Query("select * from notifications order by isSeen DESC, timeStamp DESC")
    fun getAll(): List<NotificationBean>

    /**
     * Unseen means isSeen=0. Counting timeStamp skips any row whose timeStamp is null.
     */
    @Query("select count(timeStamp) from notifications where isSeen=0")
    fun getUnseenNotif(): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(item: NotificationBean)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveAll(items: List<NotificationBean>)

    @Delete
    fun delete(item: NotificationBean)

}
