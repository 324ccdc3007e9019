/*
 * Maps 31 three-letter abbreviations to zone identifiers, typed as Object, so callers must cast it
 * before using it as a map.
 */
package app.lifecycle;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class TimeZoneAbbreviations {
    /**
     * Most values are region IDs that follow daylight saving, such as CST to America/Chicago,
     * while EST, MST and HST map to fixed offsets like -05:00 that never shift. ZoneId.of parses
     * both forms, but TimeZone.getTimeZone only takes custom offsets written with a GMT prefix.
     * HKT matches the abbreviation in MarketLocalizationHolder's default.
     */
    public static final Object zoneAbbreviations = MapsKt.mapOf(new Pair[]{
            new Pair("SGT", "Asia/Singapore"),
            new Pair("ACT", "Australia/Darwin"),
            new Pair("AET", "Australia/Sydney"),
            new Pair("AGT", "America/Argentina/Buenos_Aires"),
            new Pair("ART", "Africa/Cairo"),
            new Pair("AST", "America/Anchorage"),
            new Pair("BET", "America/Sao_Paulo"),
            new Pair("BST", "Asia/Dhaka"),
            new Pair("CAT", "Africa/Harare"),
            new Pair("CNT", "America/St_Johns"),
            new Pair("CST", "America/Chicago"),
            new Pair("CTT", "Asia/Shanghai"),
            new Pair("EAT", "Africa/Addis_Ababa"),
            new Pair("ECT", "Europe/Paris"),
            new Pair("FKT", "Atlantic/Stanley"),
            new Pair("IET", "America/Indiana/Indianapolis"),
            new Pair("IST", "Asia/Kolkata"),
            new Pair("JST", "Asia/Tokyo"),
            new Pair("MIT", "Pacific/Apia"),
            new Pair("NET", "Asia/Yerevan"),
            new Pair("NST", "Pacific/Auckland"),
            new Pair("PLT", "Asia/Karachi"),
            new Pair("PNT", "America/Phoenix"),
            new Pair("PRT", "America/Puerto_Rico"),
            new Pair("PST", "America/Los_Angeles"),
            new Pair("SST", "Pacific/Guadalcanal"),
            new Pair("VST", "Asia/Ho_Chi_Minh"),
            new Pair("HKT", "Asia/Hong_Kong"),
            new Pair("EST", "-05:00"),
            new Pair("MST", "-07:00"),
            new Pair("HST", "-10:00")
    });
}
