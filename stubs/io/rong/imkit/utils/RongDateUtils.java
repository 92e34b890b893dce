// Stand-in for the RongCloud IMKit date formatting (IM kit not available here).
package io.rong.imkit.utils;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Calendar;

public class RongDateUtils {

    /** Time of day for today, month-day for this year, full date before that; "" for no time. */
    public static String getConversationListFormatDate(long time, Context context) {
        if (time <= 0) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        String pattern;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd";
        } else {
            pattern = DateFormat.is24HourFormat(context) ? "HH:mm" : "h:mm a";
        }
        return DateFormat.format(pattern, then).toString();
    }
}
