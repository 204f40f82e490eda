package com.soltalio.android.localDb.tables;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * The readings of one day, keyed by its date_in_normal_form (Global.DATE_FORMAT).
 */
@Entity(primaryKeys = "date_in_normal_form")
public class GodsWordBean {
    public long date;
    @NonNull
    public String date_in_normal_form = "";
    public String additional_homely_tip_title;
    public String additional_homely_tips;
    public String today_word;
    public String today_description;
    public String plaster;
    /**
     * Comma-separated colour codes; the first is the colour of the day.
     */
    public String colorCode;
    /**
     * A JSON list of ReadingBean.
     */
    public String readingsString;
    public String year;
}
