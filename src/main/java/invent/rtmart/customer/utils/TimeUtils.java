/*
 * Formats and parses date strings for display, mostly turning "yyyy-MM-dd" or "yyyy-MM-dd
 * HH:mm:ss" text into other patterns, often with Indonesian month names. Each converter builds
 * fresh SimpleDateFormat instances per call, parses in the device's default time zone, and returns
 * null when parsing fails instead of throwing. The remaining helpers format the current time or
 * epoch milliseconds, and getCurrentMonthYear spells the month through the fixed Indonesian name
 * table in theMonth.
 */
package invent.rtmart.customer.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * One instance is shared by every caller, and SimpleDateFormat keeps mutable state while
     * parsing and formatting, so it must not be used from several threads at once.
     */
    public static SimpleDateFormat defaultDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Formats the current device time in the default time zone, such as "2021-03-05 14:30:00".
     */
    public static String getToday() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        return formatter.format(date);
    }

    /**
     * Reorders a date-only string, so "2021-03-05" becomes "05-03-2021". Parse errors are logged
     * and the method returns null.
     */
    public static String getDateIndo22(String timestamp) {
        String outputDate = null;
        try {

            SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd");
            Locale indo = new Locale("in", "ID");
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy", indo);
            Date date = inFormat.parse(timestamp);
            outputDate = outputFormat.format(date);

        } catch (ParseException e) {
            Log.e("ini error apa", e.getLocalizedMessage());
            e.printStackTrace();
        }
        return outputDate;
    }


    /**
     * Same as getDateIndo22 but with slashes, so "2021-03-05" becomes "05/03/2021".
     */
    public static String getDateIndo2(String timestamp) {
        String outputDate = null;
        try {
            Locale indo = new Locale("in", "ID");
            SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy", indo);
            Date date = inFormat.parse(timestamp);
            outputDate = outputFormat.format(date);
        } catch (ParseException e) {
            Log.e("ini error apa", e.getLocalizedMessage());
            e.printStackTrace();
        }
        return outputDate;
    }

    /**
     * The input needs the full time part, or the parse fails and null is returned. With the
     * Indonesian locale, "2021-03-05 14:30:00" becomes "05 Mar".
     */
    public static String dayMonth(String timestamp) {
        String outputDate = null;
        try {
            SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Locale indo = new Locale("in", "ID");
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM", indo);
            Date date = inFormat.parse(timestamp);
            outputDate = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputDate;
    }

    /**
     * Returns the two-digit month, so "2021-03-05 14:30:00" becomes "03". The input must include a
     * time, or the result is null.
     */
    public static String getMonthOnly(String timestamp) {
        String outputDate = null;
        try {
            SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat outputFormat = new SimpleDateFormat("MM");
            Date date = inFormat.parse(timestamp);
            outputDate = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputDate;
    }

    public static String getYearOnly(String timestamp) {
        String outputDate = null;
        try {
            SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy");
            Date date = inFormat.parse(timestamp);
            outputDate = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputDate;
    }


    /**
     * Despite the name, the output pattern is day plus abbreviated month in the default locale, so
     * "2021-03-05 14:30:00" gives "05 Mar" on an English device.
     */
    public static String getMonthYear(String timestamp) {
        String outputDate = null;
        try {
            SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM");
            Date date = inFormat.parse(timestamp);
            outputDate = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputDate;
    }

    /**
     * The time is read in the default zone, and "ZZ" appends that zone's RFC 822 offset. In a
     * UTC+7 zone, "2021-03-05 14:30:00" becomes "2021-03-05T14:30:00.000+0700".
     */
    public static String convertToIso(String timestamp) {
        String outputDate = null;
        try {
            SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZ");
            Date date = inFormat.parse(timestamp);
            outputDate = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputDate;
    }

    /**
     * DateFormat.parse reads only as much text as the pattern needs, so a full "yyyy-MM-dd
     * HH:mm:ss" string also works here. "2021-03-05" becomes "05 Maret 2021".
     */
    public static String getDateIndo(String timestamp) {
        String outputDate = null;
        try {
            Locale indo = new Locale("in", "ID");
            SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMMM yyyy", indo);
            Date date = inFormat.parse(timestamp);
            outputDate = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputDate;
    }

    public static String getDateIndoWithMinutes(String timestamp) {
        String outputDate = null;
        try {
            Locale indo = new Locale("in", "ID");
            SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMMM yyyy HH:mm", indo);
            Date date = inFormat.parse(timestamp);
            outputDate = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputDate;
    }

    public static String getDateIndoNoMinutes(String timestamp) {
        String outputDate = null;
        try {
            Locale indo = new Locale("in", "ID");
            SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMMM yyyy", indo);
            Date date = inFormat.parse(timestamp);
            outputDate = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputDate;
    }

    /**
     * Expects 1 to 12, so theMonth(3) returns "Maret". Any value outside that range throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String theMonth(int month) {
        String[] monthNames = { "Januari", "Februari", "Maret", "April", "Mei", "Juni",
                "Juli", "Agustus", "September", "Oktober", "November", "Desember" };
        return monthNames[month - 1];
    }

    /**
     * Formats the month number, converts it to an int for theMonth, and appends the four-digit
     * year, giving for example "Maret 2021".
     */
    public static String getCurrentMonthYear() {
        SimpleDateFormat month = new SimpleDateFormat("MM");
        int monthNumber = Integer.parseInt(month.format(new Date()));
        SimpleDateFormat year = new SimpleDateFormat("yyyy");
        return theMonth(monthNumber)+" "+year.format(new Date());
    }

    /**
     * Converts epoch milliseconds in the default time zone. A null argument throws
     * NullPointerException when it is unboxed for setTimeInMillis.
     */
    public static String ddMMyyyyhhmm(Long timestamp) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("in", "ID"));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return formatter.format(calendar.getTime());
    }

    /**
     * Same conversion with the ISO-like pattern of convertToIso, adding milliseconds and the zone
     * offset.
     */
    public static String ddMMyyyyhhmmIso(Long timestamp) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZ", new Locale("in", "ID"));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return formatter.format(calendar.getTime());
    }


}
