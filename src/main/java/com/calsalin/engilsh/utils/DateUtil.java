package com.calsalin.engilsh.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers.
 */
public class DateUtil {

    /**
     * Reads date with the pattern of sdf and gives it back as year-month-day, e.g.
     * "2018/09/01 10:00" read with "yyyy/MM/dd HH:mm" gives "2018-09-01". Text that does not fit
     * the pattern is given back as it is.
     */
    public static String getYMDDate(String date, SimpleDateFormat sdf) {
        try {
            Date d = sdf.parse(date);
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(d);
        } catch (ParseException e) {
            return date;
        }
    }
}
