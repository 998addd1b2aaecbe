/*
 * Converts values to and from the text forms used elsewhere: weights formatted by the increment in
 * Settings, dates as yyyy-MM-dd, and int, float and boolean arrays joined with semicolons and
 * split back by matching functions. It also sizes a ListView tall enough to show every row at
 * once.
 */
package com.telvirex.es.GymMate.constants;

import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {
    /**
     * Rounds to the nearest multiple of base, halves going up: 47 with base 5 gives 9.4, rounded
     * to 9, so 45; 47.5 gives 9.5, rounded to 10, so 50.
     */
    public static float roundToStep(float x, float base) {
        int multiplier = Math.round(x / base);
        return base * multiplier;
    }

    public static String formatWeight(double d) {
        // With a 2.5 increment every value keeps its decimal, so 45 shows as 45.0; otherwise whole
        // numbers drop it, so 45.0 shows as 45 and 42.5 stays 42.5.
        if (Settings.getIncrement() == 2.5) {
            return Double.toString(d);
        } else {
            if (d == (long) d)
                return String.format("%d", (long) d);
            else
                return String.format("%s", d);
        }
    }

    public static String formatDate(Date date) {
        return date != null ? DateFormat.format("yyyy-MM-dd", date).toString() : "-";
    }

    public static String joinFloats(float[] array) {
        String rst = "";
        for (int i = 0; i < array.length; i++) {
            rst += array[i] + ";";
        }
        // Every element adds at least two characters, so any non-empty array passes this test and
        // loses only its trailing separator: {1, 2} gives 1.0;2.0, and an empty array gives an
        // empty string.
        if (rst.length() > 1) {
            rst = rst.substring(0, rst.length() - 1);
        }
        return rst;
    }

    public static String joinInts(int[] array) {
        String rst = "";
        for (int i = 0; i < array.length; i++) {
            rst += array[i] + ";";
        }
        if (rst.length() > 1) {
            rst = rst.substring(0, rst.length() - 1);
        }
        return rst;
    }

    public static String joinBooleans(boolean[] array) {
        if (array == null) return "";
        String rst = "";
        for (int i = 0; i < array.length; i++) {
            rst += array[i] + ";";
        }
        if (rst.length() > 1) {
            rst = rst.substring(0, rst.length() - 1);
        }
        return rst;
    }

    public static Date parseDate(String date) {
        if (date == null) return null;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date rst = null;
        // Null input or text that does not parse gives null; a parse failure is logged under the
        // package tag.
        try {
            rst = dateFormat.parse(date);
        } catch (ParseException e) {
            Log.e(Settings.appPackage, e.getMessage());
        }
        return rst;
    }

    public static boolean fitListViewHeight(ListView list) {
        ListAdapter listAdapter = list.getAdapter();
        if (listAdapter == null) {
            return false;
        }
        int count = listAdapter.getCount();
        int totalHeight = 0;
        // Each row is built fresh with no recycled view and measured without limits, so the sum is
        // the height every row wants; dividers sit only between rows, so three 48-pixel rows with
        // a 1-pixel divider give 146.
        for (int i = 0; i < count; i++) {
            View view = listAdapter.getView(i, null, list);
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        totalHeight += list.getDividerHeight() * (count - 1);
        ViewGroup.LayoutParams params = list.getLayoutParams();
        params.height = totalHeight;
        list.setLayoutParams(params);
        list.requestLayout();
        return true;

    }

    public static String formatLongDate(Date date) {
        return date != null ? DateFormat.format("EEE MMM dd , yyyy", date).toString() : "-";
    }

    public static float[] splitFloats(String str) {
        // Null or empty text gives an empty array; an entry that is not a number throws
        // NumberFormatException to the caller, unlike splitInts.
        if (str == null || str.equals("")) return new float[]{};
        String[] strings = str.split(";");
        float[] rst = new float[strings.length];
        for (int i = 0; i < strings.length; i++) {

            rst[i] = Float.parseFloat(strings[i]);
        }
        return rst;
    }

    /**
     * The inverse of joinInts; an empty string gives an empty array. On a parse error, that entry
     * and later ones stay 0.
     */
    public static int[] splitInts(String str) {
        if (str == null || str.equals("")) return new int[]{};
        String[] strings = str.split(";");
        int[] rst = new int[strings.length];
        try {
            for (int i = 0; i < strings.length; i++) {
                rst[i] = Integer.parseInt(strings[i]);
            }
        } catch (Exception e) {
            Log.e(Settings.appPackage, e.getMessage());
        }
        return rst;
    }

    public static boolean[] splitBooleans(String str) {
        if (str == null || str.equals("")) return new boolean[]{};
        String[] strings = str.split(";");
        boolean[] rst = new boolean[strings.length];
        for (int i = 0; i < strings.length; i++) {
            // parseBoolean gives true only for true in any case, so an unknown entry becomes false
            // instead of failing.
            rst[i] = Boolean.parseBoolean(strings[i]);
        }
        return rst;
    }
}
