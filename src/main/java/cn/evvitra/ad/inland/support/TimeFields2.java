/*
 * Mutable set of nullable time-of-day fields; the fraction of a second is a view over the
 * nanosecond field at a fixed precision of 9 digits.
 */
package cn.evvitra.ad.inland.support;

import kotlinx.datetime.format.AmPmMarker;

public interface TimeFields2 {
    // Stores the fraction as a nanosecond count (9 digits).
    default void setFractionOfSecond(FractionValue fraction) {
        // A null fraction clears the nanosecond field; for example a fraction of 0.5 is stored as
        // 500000000.
        setNanosecond(fraction != null ? Integer.valueOf(fraction.withDigits(9)) : null);
    }

    /**
     * Reads the nanoseconds back as a 9-digit fraction, so 500000000 becomes 0.5 again; unset
     * nanoseconds yield null.
     */
    default FractionValue getFractionOfSecond() {
        Number number = getNanosecond();
        if (number != null) {
            int intValue = number.intValue();
            return new FractionValue(intValue, 9);
        }
        return null;
    }

    void setHour(Integer hour);

    Integer getNanosecond();

    Integer getSecond();

    void setMinute(Integer minute);

    Integer getHour();

    Integer getMinute();

    AmPmMarker getAmPm();

    void setSecond(Integer second);

    void setNanosecond(Integer nanosecond);

    void setAmPm(AmPmMarker amPm);

    Integer getHourOfAmPm();

    void setHourOfAmPm(Integer hourOfAmPm);
}
