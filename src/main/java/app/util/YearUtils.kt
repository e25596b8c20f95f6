/*
 * Works out years from the current calendar year in the device's default time zone.
 */
package app.util

import java.util.Calendar

object YearUtils {

    // 返回n年前的年份，例如n=2则返回2年前的年份
    fun yearsAgo(n: Int) = Calendar.getInstance().get(Calendar.YEAR) - n

    fun currentYear() = Calendar.getInstance().get(Calendar.YEAR)

    fun yearsBefore(n: Int) = Calendar.getInstance().get(Calendar.YEAR) - n

}
