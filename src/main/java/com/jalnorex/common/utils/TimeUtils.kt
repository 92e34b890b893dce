/*
 * Formats a count of seconds as a zero-padded clock string. Each method splits the input into
 * days, the hour within the day, the minute within the hour and the second within the minute. It
 * then picks a layout by the largest nonzero unit. Fields below 10 get a leading zero and larger
 * ones print as is.
 */
package com.jalnorex.common.utils

object TimeUtils {

    /**
     * 返回小时分钟拼接格式, 无分隔符 (1634)
     */
    fun formatHourMinutes(totalSeconds: Long): String? {

        var timeStr: String? = null
        var hour = 0L
        var minute = 0L

        // Only the hour within the day is kept and days are dropped, so 90000 seconds (25 h) gives
        // hour 1.
        val dayCount = totalSeconds % (24 * 3600)
        hour = dayCount / 3600
        minute = totalSeconds % 3600 / 60

        // For example, 59640 gives hour 16 and minute 34, producing "1634". 125 takes the
        // zero-hour branch and yields "0002".
        timeStr = if (hour > 0) {
            (if (hour < 10) {
                "0$hour"
            } else {
                hour
            }).toString() + ("" + if (minute < 10) {
                "0$minute"
            } else {
                minute
            })
        } else {
            "00" + (if (minute < 10) {
                "0$minute"
            } else {
                minute
            })
        }

        return timeStr
    }

    /**
     * 返回小时:分钟:秒 格式 (04:19:19)
     */
    fun formatHourMinuteSecond(totalSeconds: Long): String? {

        var timeStr: String? = null
        var hour: Long = 0
        var minute: Long = 0
        var second: Long = 0
        var day: Long = 0

        // Whole days are counted separately so the first branch can fold them back into the hour
        // field.
        day = totalSeconds / (24 * 3600)
        val dayCount = totalSeconds % (24 * 3600)

        hour = dayCount / 3600
        minute = totalSeconds % 3600 / 60
        second = totalSeconds % 60

        // With days present, the hour field is day * 24 + hour, unpadded: 90061 gives "25:01:01".
        // Without days, 15559 gives "04:19:19", and 5 gives "00:00:05".
        timeStr = if (day > 0) {
            (day * 24 + hour).toString() + ":" + (if (minute < 10) "0$minute" else minute) + ":" + (if (second < 10) "0$second" else second)
        } else if (hour > 0) {
            (if (hour < 10) {
                "0$hour"
            } else {
                hour
            }).toString() + ":" + (if (minute < 10) {
                "0$minute"
            } else {
                minute
            }) + ":" + if (second < 10) {
                "0$second"
            } else {
                second
            }
        } else if (minute > 0) {
            ("00:" + if (minute < 10) {
                "0$minute"
            } else {
                minute
            }) + ":" + if (second < 10) {
                "0$second"
            } else {
                second
            }
        } else {
            "00:00:" + if (second < 10) {
                "0$second"
            } else {
                second
            }
        }

        return timeStr
    }

    /**
     * 返回分钟:秒 格式 (04:19)
     */
    fun formatMinuteSecond(totalSeconds: Long): String? {

        var timeStr: String? = null
        var hour: Long = 0
        var minute: Long = 0
        var second: Long = 0
        var day: Long = 0

        day = totalSeconds / (24 * 3600)
        val dayCount = totalSeconds % (24 * 3600)

        hour = dayCount / 3600
        minute = totalSeconds % 3600 / 60
        second = totalSeconds % 60

        // The layouts differ by case. 90061 gives "01:01" because the day branch keeps only
        // minutes and seconds. 3725 takes the hour branch and gives three fields, "01:02:05". 259
        // gives "04:19", and 5 gives "00:05".
        timeStr = if (day > 0) {
            (if (minute < 10) "0$minute" else "$minute") + ":" + (if (second < 10) "0$second" else second)
        } else if (hour > 0) {
            (if (hour < 10) "0$hour" else "$hour") + ":" + (if (minute < 10) {
                "0$minute"
            } else {
                minute
            }) + ":" + if (second < 10) {
                "0$second"
            } else {
                second
            }
        } else if (minute > 0) {
            ((if (minute < 10) {
                "0$minute"
            } else {
                "$minute"
            })) + ":" + if (second < 10) {
                "0$second"
            } else {
                second
            }
        } else {
            "00:" + if (second < 10) {
                "0$second"
            } else {
                second
            }
        }

        return timeStr
    }
}
