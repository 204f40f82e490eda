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
     * Rows with a higher isSeen value come first. Within each group the newest receive_time comes
     * first.
     */
    @Query("select * from NotificationBean order by isSeen DESC, receive_time DESC")
    fun getAll(): List<NotificationBean>

    /**
     * Unseen means isSeen=0. Counting receive_time skips any row whose receive_time is null.
     */
    @Query("select count(receive_time) from NotificationBean where isSeen=0")
    fun getUnseenNotif(): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(item: NotificationBean)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveAll(items: List<NotificationBean>)

    @Delete
    fun delete(item: NotificationBean)

}
