/*
 * Mutable year and month pair in which either part may be null. It can be filled from a YearMonth
 * and turned back into one.
 */
package cn.evvitra.ad.inland.support

import kotlinx.datetime.YearMonth

class YearMonthValue(override var year: Int? = null, override var monthNumber: Int? = null) : YearMonthData, YearMonthReader {
    override fun copy(): YearMonthValue = YearMonthValue(year = year, monthNumber = monthNumber)

    fun setYearMonth(yearMonth: YearMonth) {
        year = yearMonth.year
        monthNumber = yearMonth.month.toMonthNumber()
    }

    fun toYearMonth(): YearMonth {
        // Both parts go through requireField before the YearMonth is built.
        val year = year.requireField("year")
        val monthNumber = monthNumber.requireField("monthNumber")
        return YearMonth(year, monthNumber)
    }

    /**
     * Equality and hashCode use the same two nullable fields, so equal values always hash alike.
     */
    override fun equals(other: Any?): Boolean =
        other is YearMonthValue && year == other.year && monthNumber == other.monthNumber

    override fun hashCode(): Int {
        var result = year?.hashCode() ?: 0
        result = 31 * result + (monthNumber?.hashCode() ?: 0)
        return result
    }

    /**
     * Missing parts print as ??, so year 7 with no month prints "7-??".
     */
    override fun toString(): String = "${year ?: "??"}-${monthNumber ?: "??"}"
}
