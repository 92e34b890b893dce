/*
 * Static string helpers for counts, durations and generated file names. formatCount,
 * formatCompactCount and formatKilo shorten counts with their own thresholds and rounding. The
 * create methods build names from the user id, a millisecond timestamp and a number from the
 * shared Random.
 */
package com.jalnorex.common.utils;

import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;

import com.jalnorex.common.CommonAppConfig;

import java.io.File;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Random;
import java.util.regex.Pattern;

public class FormatUtil {
    /**
     * One decimal, HALF_UP, trailing zeros dropped; formatKilo uses it.
     */
    private static DecimalFormat decimalFormat1 = new DecimalFormat("#.#");
    private static DecimalFormat decimalFormat2 = new DecimalFormat("#.##");//设置小数格式
    private static DecimalFormat groupingFormat = new DecimalFormat("#,###");//设置带有逗号分隔符的数字格式
    /**
     * Optional leading + or -, then any run of digits, including an empty one.
     */
    private static Pattern numberPattern = Pattern.compile("^[-\\+]?[\\d]*$");
    private static Random random;

    static {
        decimalFormat1.setRoundingMode(RoundingMode.HALF_UP);
        decimalFormat2.setRoundingMode(RoundingMode.DOWN);
        random = new Random();
    }

    /**
     * Joins the pieces in order; a null element appears as the text "null".
     */
    public static String concat(String... text) {
        StringBuilder builder = new StringBuilder();
        for (String s : text) {
            builder.append(s);
        }
        return builder.toString();
    }

    /**
     * If text plus suffix fits in dp converted to pixels it is returned whole; otherwise text is
     * cut to the character count breakText reports for the width left after dots and suffix, then
     * dots and suffix are appended. Example: 200 px available and dots plus suffix measuring 40 px
     * leave 160 px for text.
     */
    public static String ellipsizeText(TextPaint textPaint, int dp, String dots, String text, String suffix) {
        int dp2 = DensityUtils.dpToPx(dp);
        String suffixText = text + suffix;
        int suffixWidth = (int) textPaint.measureText(suffixText);
        if (dp2 >= suffixWidth) {
            return suffixText;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(dots).append(suffix);
        text = text.subSequence(0, textPaint.breakText(text, false, (int) (dp2 - textPaint.measureText(builder.toString())), null)).toString();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(text);
        spannableStringBuilder.append(builder);
        return spannableStringBuilder.toString();
    }

    /**
     * 严格来讲，这个不属于格式化，因为格式化一般是对数字进行小数保留位数或科学计数等等
     */
    public static String formatThousands(String num) {
        if (TextUtils.isEmpty(num)) {
            return "";
        }

        // Groups digits in threes with the default locale's separator, so "1234567" gives
        // "1,234,567" in an English locale; non-numeric text makes Long.parseLong throw
        // NumberFormatException.
        return groupingFormat.format(Long.parseLong(num));
    }

    public static String createAndroidName() {
        // The random number, 0 to 9998, follows the timestamp with no separator.
        return concat("android_", CommonAppConfig.getInstance().getUserId(), "_", DateUtil.currentTimeWithMillis(), String.valueOf(random.nextInt(9999)));
    }

    public static String createLogFileName() {
        return concat("log/android_", CommonAppConfig.getInstance().getUserId(), "_", DateUtil.currentTimeWithMillis(), String.valueOf(random.nextInt(9999)));
    }

    public static String createVideoFilePath() {
        String videoDir = CommonAppConfig.videoDir;
        File file = new File(videoDir);
        if (!file.exists()) {
            // videoDir is joined directly to the name below, so it must end with a path separator
            // for the file to sit inside this directory.
            file.mkdirs();
        }
        String time = DateUtil.currentTimeWithMillis();
        time += random.nextInt(9999);
        return concat(videoDir, "android_",
                CommonAppConfig.getInstance().getUserId(),
                "_",
                time,
                ".mp4");
    }

    public static String formatCount(long c) {
        String s = null;
        // Below 10000, negatives included, the value prints unchanged.
        if (c < 10000) {//0~9999
            s = String.valueOf(c);
        } else if (c >= 10000 && c < 1000000) {//1万(含)到100万
            // Exact thousands print as whole K, so 25000 gives "25K".
            if (c % 1000 == 0) {//说明是能整除
                s = String.valueOf(c / 1000 + "K");
            } else {
                DecimalFormat decimalFormat = new DecimalFormat();
                /**
                 （四舍五入，就是属于half-up，round-half-up）
                 如尾数大于等于0.5，则进位；
                 否则，舍去尾数）
                 **/
                //设置最多保留几位小数
                decimalFormat.setMaximumFractionDigits(1);
                //默认情况下，数字格式使用分组的大小是3：例如12,346,453
                decimalFormat.setGroupingSize(0);
                decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
                // Otherwise one decimal rounded half up with trailing zeros dropped: 12345 gives
                // "12.3K" and 19960 gives "20K".
                s = String.valueOf(decimalFormat.format(c / 1000.0) + "K");//这里要用1000.0,如果能整除就没问题，否则就还是只保留整数部分
            }
        } else {//超过100万
            // This branch starts at exactly 1000000, which prints "1M".
            if (c % 1000000 == 0) {//说明是能整除
                s = String.valueOf(c / 1000000 + "M");
            } else {
                DecimalFormat decimalFormat = new DecimalFormat();
                //设置最多保留几位小数
                decimalFormat.setMaximumFractionDigits(2);
                //默认情况下，数字格式使用分组的大小是3：例如12,346,453
                decimalFormat.setGroupingSize(0);
                decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
                // Two decimals here: 1234567 gives "1.23M" and 2500000 gives "2.5M".
                s = String.valueOf(decimalFormat.format(c / 1000000.0) + "M");//这里要用1000000.0,否则就只保留整数部分
            }
        }
        return s;
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, each padded to two digits; hours appear
     * only when nonzero, so 65000 gives "01:05" and 3725000 gives "01:02:05". Sub-second or
     * negative input gives "00:00".
     */
    public static String formatDuration(long durationMs) {
        long duration = durationMs;
        int hour = 3600000;
        int minute = 60000;
        int second = 1000;

        int hours = (int) (duration / hour);
        int minutes = (int) ((duration % hour) / minute);
        int seconds = (int) ((duration % minute) / second);
        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            if (hours < 10) {
                sb.append("0");
            }
            sb.append(hours + "");
            sb.append(":");
        }

        if (minutes > 0) {
            if (minutes < 10) {
                sb.append("0");
            }
            sb.append(minutes + "");
            sb.append(":");
        } else {
            sb.append("00:");
        }

        if (seconds > 0) {
            if (seconds < 10) {
                sb.append("0");
            }
            sb.append(seconds + "");
        } else {
            sb.append("00");
        }

        return sb.toString();
    }

    /**
     * Finds the first character Character.isDigit accepts, non-ASCII digits included, or -1 for
     * null, empty or digit-free input.
     */
    public static int indexOfFirstDigit(String s) {
        if (TextUtils.isEmpty(s)) {
            return -1;
        }

        int index = -1;
        char[] charArray = s.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            char c = charArray[i];
            if (Character.isDigit(c)) {
                index = i;
                break;
            }
        }

        return index;
    }

    public static boolean isSignedInteger(String str) {
        return numberPattern.matcher(str).matches();
    }

    /**
     * Requires at least one ASCII digit and nothing else, so signs and spaces fail.
     */
    public static boolean isDigitsOnly(String s) {
        //正则表达式：必须全部是数字
        String reg = "[0-9]+";
        return s.matches(reg);
    }

    /**
     * Returns 0 for empty, signed or non-digit text; an all-digit string beyond int range still
     * reaches Integer.parseInt and throws NumberFormatException.
     */
    public static int parseIntSafe(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0;
        }

        if (isDigitsOnly(s)) {
            return Integer.parseInt(s);
        }

        return 0;
    }

    public static long parseLongSafe(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0;
        }

        if (isDigitsOnly(s)) {
            return Long.parseLong(s);
        }

        return 0;
    }

    /**
     * 将秒转换为00:00的格式
     */
    public static String formatMinutesSeconds(int duration) {
        // Minutes are not capped at 59: 75 gives "01:15" and 3725 gives "62:05".
        StringBuilder builder = new StringBuilder();
        if (duration < 60) {
            builder.append("00:").append(String.format("%02d", duration));
        } else {
            builder.append(String.format("%02d", duration / 60))
                    .append(":")
                    .append(String.format("%02d", duration % 60));
        }

        return builder.toString();
    }

    /**
     * 将秒转换为00’的格式
     */
    public static String formatMinuteMark(int duration) {
        StringBuilder builder = new StringBuilder();
        // Only durations under 60 produce text, such as "05’"; 60 or more yields an empty string.
        if (duration < 60) {
            builder.append(String.format("%02d", duration) + "’");
        }

        return builder.toString();
    }

    /**
     * Thresholds are strict and Math.round rounds to a whole number: 1000 stays "1000", 1500 gives
     * "2K", 999999 gives "1000K" and 1000001 gives "1M".
     */
    public static String formatCompactCount(int count) {
        if (count > 1000000) {
            return String.valueOf(Math.round((count * 1.0 / 1000000)) + "M");
        } else if (count > 1000) {
            return String.valueOf(Math.round((count * 1.0 / 1000)) + "K");
        } else {
            return String.valueOf(count);
        }
    }

    /**
     * From 1000 up, divides by 1000 and appends a lowercase k: 1250 gives "1.3k" and 2000 gives
     * "2k".
     */
    public static String formatKilo(long count) {
        if (count < 1000) {
            return String.valueOf(count);
        }

        return decimalFormat1.format(count / 1000.0) + "k";
    }
}
