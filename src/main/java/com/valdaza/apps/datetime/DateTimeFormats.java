package com.valdaza.apps.datetime;

public class DateTimeFormats {
    private static final String TAG = DateTimeFormats.class.getName();
    
    /**
     * Patterns use SimpleDateFormat letters. Month-name patterns come in full and short forms, and
     * the last two also add the weekday.
     */
    public static final String[] DATE_FORMATS = {
        "MM-dd-yyyy", "dd-MM-yyyy", "yyyy-dd-MM", "yyyy-MM-dd",
        "dd MMMMMMM, yyyy", "dd MMM, yyyy", "MMMMMMM dd, yyyy", "MMM dd, yyyy",
        "E dd MMM, yyyy", "E MMM dd, yyyy" };

    /**
     * Index 0 is the 12-hour clock (hh runs 1-12) with an AM/PM marker. Index 1 is the 24-hour
     * clock.
     */
    public static final String[] TIME_FORMATS = { "hh:mm:ss a", "HH:mm:ss" };

    public static final String[] MONTH_NAMES = { "Jan", "Feb", "Mar", "Apr",
            "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };

}
