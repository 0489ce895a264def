/*
 * Formats durations and view, listener and watcher counts for display. Each count goes through
 * formatCount for a short localized number, then through formatQuantity, which picks a plural
 * resource or a dedicated zero string. The locale comes from the current configuration via
 * getLocale.
 */
package com.core.mp3.utils;

import android.content.Context;
import android.icu.text.CompactDecimalFormat;
import android.os.Build;

import com.easy.download.mp3.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

public class StatsFormatter {

    /**
     * On Android 7.0 and later this uses the first of the configured locales, since the single
     * locale field is deprecated there.
     */
    public static Locale getLocale(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.getResources().getConfiguration().getLocales().get(0);
        } else {
            return context.getResources().getConfiguration().locale;
        }
    }

    /**
     * Takes whole seconds and drops leading zero units: 90061 gives "1:01:01:01", 3725 gives
     * "1:02:05" and 65 gives "1:05". Negative input gives "0:00".
     */
    public static String formatDuration(long duration) {
        long days = duration / 86400L;
        long hours = (duration % 86400L) / 3600L;
        long minutes = (duration % 3600L) / 60L;
        long seconds = duration % 60L;

        if (duration < 0)
            return "0:00";
        else if (days > 0)
            return String.format(Locale.US, "%d:%02d:%02d:%02d", days, hours, minutes, seconds);
        else if (hours > 0)
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        else
            return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }

    /**
     * Zero uses its own string instead of a plural. The long is clamped to int because
     * getQuantityString needs an int to choose the plural category, so 5000000000 becomes
     * 2147483647, while the displayed text stays formattedCount.
     */
    private static String formatQuantity(Context context, int quantity, int zero, long count, String formattedCount) {
        if (count == 0)
            return context.getString(zero);
        int intCount = count > Integer.MAX_VALUE ? Integer.MAX_VALUE : (count < Integer.MIN_VALUE ? Integer.MIN_VALUE : (int) count);
        return context.getResources().getQuantityString(quantity, intCount, formattedCount);
    }

    public static String formatListeners(Context context, long listeners) {
        return formatQuantity(context, R.plurals.listening, R.string.no_one_listening, listeners, formatCount(context, listeners));
    }

    public static String formatNumber(Context context, double number) {
        NumberFormat format = NumberFormat.getInstance(getLocale(context));
        return format.format(number);
    }

    /**
     * new BigDecimal(double) keeps the exact binary value before HALF_UP is applied, so 1.25,
     * which is exact, rounds to 1.3.
     */
    private static double roundTo(double d, int decimals) {
        BigDecimal bigDecimal = new BigDecimal(d);
        return bigDecimal.setScale(decimals, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * From Android 7.0 the ICU short compact style abbreviates the number. Older versions divide
     * by the largest matching power of 1000, round to one decimal and append a resource suffix, so
     * 1250000 gives 1.3 plus the million suffix.
     */
    public static String formatCount(Context context, long count) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            CompactDecimalFormat format = CompactDecimalFormat.getInstance(getLocale(context), CompactDecimalFormat.CompactStyle.SHORT);
            return format.format(count);
        }
        if (count >= 1_000_000_000)
            return formatNumber(context, roundTo((double) count / 1_000_000_000d, 1)) + context.getString(R.string.short_billion);
        else if (count >= 1_000_000)
            return formatNumber(context, roundTo((double) count / 1_000_000d, 1)) + context.getString(R.string.short_million);
        else if (count >= 1_000)
            return formatNumber(context, roundTo((double) count / 1_000d, 1)) + context.getString(R.string.short_thousand);
        else
            return formatNumber(context, (double) count);
    }

    public static String formatViews(Context context, long count) {
        return formatQuantity(context, R.plurals.views, R.string.no_views, count, formatCount(context, count));
    }

    public static String formatWatchers(Context context, long watchers) {
        return formatQuantity(context, R.plurals.watching, R.string.no_one_watching, watchers, formatCount(context, watchers));
    }
}
