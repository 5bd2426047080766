/*
 * Static date helpers; getYear and getToday read the clock in the device's default time zone.
 */
package com.example.tinderbox.camper.ui.mypicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Dates as the pickers use them: "yyyy-MM-dd" strings and [year, month, day] lists, month from 1.
 */
public class DateUtil {

    public static List<Integer> getDateForString(String date) {
        List<Integer> list = new ArrayList<>();
        // Each part between dashes becomes one number with leading zeros dropped, so "yyyy-MM-dd"
        // text gives a three-element list; a non-numeric part throws NumberFormatException.
        for (String part : date.split("-")) {
            list.add(Integer.parseInt(part));
        }
        return list;
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static String getToday() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
