/*
 * Value type with final fields bundling a locale, a time zone in both the legacy TimeZone and
 * java.time ZoneId forms, and a short abbreviation, with equality over all four.
 */
package app.lifecycle;

import kotlin.jvm.internal.Intrinsics;

import java.time.ZoneId;
import java.util.Locale;
import java.util.TimeZone;

public final class MarketLocalization {
    public final Locale locale;
    public final TimeZone timeZone;
    public final ZoneId zoneId;
    public final String abbreviation;

    public MarketLocalization(Locale locale, TimeZone timeZone, ZoneId zoneId, String abbreviation) {
        this.locale = locale;
        this.timeZone = timeZone;
        this.zoneId = zoneId;
        this.abbreviation = abbreviation;
    }

    /**
     * Fields are compared with Intrinsics.areEqual, which treats two nulls as equal, and all four
     * must match.
     */
    public boolean equals(Object other) {
        boolean equal = false;
        if (this == other) {
            equal = true;
        } else if (other instanceof MarketLocalization) {
            MarketLocalization that = (MarketLocalization) other;
            if (Intrinsics.areEqual(this.locale, that.locale) &&
                    Intrinsics.areEqual(this.timeZone, that.timeZone) &&
                    Intrinsics.areEqual(this.zoneId, that.zoneId) &&
                    Intrinsics.areEqual(this.abbreviation, that.abbreviation)) {
                equal = true;
            }
        }
        return equal;
    }

    /**
     * Unlike equals, this calls hashCode on every field, so all four must be non-null. The result
     * is ((locale*31 + timeZone)*31 + zoneId)*31 + abbreviation in wrapping int arithmetic.
     */
    public int hashCode() {
        int hash = this.locale.hashCode();
        int mul = 31;
        int res = (mul * hash) + this.timeZone.hashCode();
        res = (mul * res) + this.zoneId.hashCode();
        return (mul * res) + this.abbreviation.hashCode();
    }

    public String toString() {
        return "MarketLocalization(locale=" + this.locale +
                ", timeZone=" + this.timeZone +
                ", zoneId=" + this.zoneId +
                ", abbreviation=" + this.abbreviation + ")";
    }
}
