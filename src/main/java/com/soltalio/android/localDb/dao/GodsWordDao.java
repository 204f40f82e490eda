/*
 * Declares the data access for GodsWordBean rows: bulk and single saves that replace rows with the
 * same key, delete, an update that aborts on conflict, two single-row lookups by
 * date_in_normal_form that each read only some columns, and a count of rows for one year.
 */
package com.soltalio.android.localDb.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.soltalio.android.localDb.tables.GodsWordBean;

import java.util.List;

@Dao
public interface GodsWordDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveAll(List<GodsWordBean> model);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(GodsWordBean model);


    @Delete
    void delete(GodsWordBean model);

    @Update(onConflict = OnConflictStrategy.ABORT)
    void update(GodsWordBean model);


    /**
     * 根据日期查找相关当日的话
     */

    @Query("SELECT date, date_in_normal_form, today_word, today_description, plaster, colorCode, readingsString from GodsWordBean WHERE date_in_normal_form = :date_in_normal_form LIMIT 1")
    GodsWordBean getItemByDate(String date_in_normal_form);


    @Query("SELECT additional_homely_tip_title, additional_homely_tips, date,date_in_normal_form  from GodsWordBean WHERE date_in_normal_form = :date_in_normal_form LIMIT 1")
    GodsWordBean getAdditionHomelyTips(String date_in_normal_form);



    /**
     * Counts stored rows whose year column equals the given string; year is matched as text, not
     * as a number.
     */
    @Query("SELECT COUNT(*) FROM GodsWordBean where year = :year")
    Integer getCount(String year);

}
