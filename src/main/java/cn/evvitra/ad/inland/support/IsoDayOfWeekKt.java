/*
 * Converts between kotlinx DayOfWeek and ISO numbers 1 to 7 by offsetting enum ordinals by one.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.datetime.DayOfWeek;

public abstract class IsoDayOfWeekKt {
    public static final int isoNumber(DayOfWeek dayOfWeek) {
        Intrinsics.checkNotNullParameter(dayOfWeek, "<this>");
        return dayOfWeek.ordinal() + 1;
    }

    public static final DayOfWeek dayOfWeekFromIso(int i) {
        if (1 <= i && i <= 7) {
            // Example: 7 reads entry index 6, the last day in enum order.
            return DayOfWeek.getEntries().get(i + (-1));
        }
        throw new IllegalArgumentException(("Expected ISO day-of-week number in 1..7, got " + i).toString());
    }
}
