package com.soltalio.android.others;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class Global {
    /**
     * The form of GodsWordBean.date_in_normal_form, e.g. 2026-12-16.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public static final SimpleDateFormat ONLY_YEAR = new SimpleDateFormat("yyyy", Locale.US);

    /**
     * Tab titles, indexed by ReadingBean.readingOrderId.
     */
    public static final String[] titles = {"First Reading", "Responsorial Psalm", "Second Reading",
            "Gospel Acclamation", "Gospel", "Reflection", "Prayer"};

    public static final float NORMAL_SIZE = 16f;
    public static final float LARGE_SIZE = 20f;

    /**
     * Whether the reading text is shown at the large size.
     */
    public static boolean large = false;

    /**
     * The reading text size for the current choice of large.
     */
    public static float readingSize() {
        return large ? LARGE_SIZE : NORMAL_SIZE;
    }
}
