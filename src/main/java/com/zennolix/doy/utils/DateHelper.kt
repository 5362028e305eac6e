/*
 * Calendar arithmetic in the default time zone, used for month boundaries, month stepping and
 * relative-time labels. Each method builds a fresh Calendar from the given Date and returns a new
 * Date, leaving the input unchanged. ago uses convertString for anything older than a day.
 */
package com.zennolix.doy.utils

import android.content.Context
import android.text.format.DateFormat
import com.zennolix.doy.R
import java.util.Calendar
import java.util.Date

class DateHelper {
    companion object {
        fun monthBegin(date: Date): Date {
            val calendar = Calendar.getInstance()
            calendar.time = date
            // Each field is set to its actual minimum, so the result is day 1 at 00:00:00.000 of
            // the input's month.
            calendar.set(Calendar.DATE, calendar.getActualMinimum(Calendar.DATE))
            calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMinimum(Calendar.HOUR_OF_DAY))
            calendar.set(Calendar.MINUTE, calendar.getActualMinimum(Calendar.MINUTE))
            calendar.set(Calendar.SECOND, calendar.getActualMinimum(Calendar.SECOND))
            calendar.set(Calendar.MILLISECOND, calendar.getActualMinimum(Calendar.MILLISECOND))
            return calendar.time
        }

        fun monthEnd(date: Date): Date {
            val calendar = Calendar.getInstance()
            calendar.time = date
            // Actual maximums follow the month's length, so a 30-day month yields day 30 at
            // 23:59:59.999, the last millisecond of the month.
            calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE))
            calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMaximum(Calendar.HOUR_OF_DAY))
            calendar.set(Calendar.MINUTE, calendar.getActualMaximum(Calendar.MINUTE))
            calendar.set(Calendar.SECOND, calendar.getActualMaximum(Calendar.SECOND))
            calendar.set(Calendar.MILLISECOND, calendar.getActualMaximum(Calendar.MILLISECOND))
            return calendar.time
        }

        fun prevMonth(date: Date): Date {
            val calendar = Calendar.getInstance()
            calendar.time = date
            // Calendar.add clamps the day when it overflows, so the 31st stepped back into a
            // 30-day month lands on the 30th.
            calendar.add(Calendar.MONTH, -1)
            return calendar.time
        }

        fun nextMonth(date: Date): Date {
            val calendar = Calendar.getInstance()
            calendar.time = date
            calendar.add(Calendar.MONTH, 1)
            return calendar.time
        }

        fun ago(context: Context, longTime: Long): String {
            // Integer division truncates each unit. A 90-minute gap gives diffMinute 90 and
            // diffHour 1, so the hour label shows 1. A future timestamp makes the difference
            // negative and falls into the just-before branch.
            val diffMilli = System.currentTimeMillis() - longTime
            val diffSecond = diffMilli / 1000
            val diffMinute = diffSecond / 60
            val diffHour = diffMinute / 60

            return if (diffMinute < 1) {
                context.getString(R.string.time_just_before)
            } else if (diffMinute < 60) {
                context.getString(R.string.time_min_ago, diffMinute)
            } else if (diffHour < 24) {
                context.getString(R.string.time_hour_ago, diffHour)
            } else {
                convertString(context.getString(R.string.common_month_day_format), longTime) ?: "-"
            }
        }

        fun convertString(format: String?, longTime: Long): String? {
            val date = Date(longTime)
            // Formats the instant in the default time zone using Android's DateFormat pattern
            // letters.
            return DateFormat.format(format, date) as String
        }
    }
}
