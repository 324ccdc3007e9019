package app.lifecycle;

import qr.k;

import app.collections.x_2;

public abstract class TimeZoneAbbreviations {
    /**
     * Maps abbreviations to zone IDs, one zone per key, so shared abbreviations such as IST or BST
     * resolve to a single region. EST, MST and HST map to fixed offsets and never shift for
     * daylight saving, unlike the region-based entries.
     */
    public static final Object zoneAbbreviations = x_2.L(new k[]{
            new k("SGT", "Asia/Singapore"),
            new k("ACT", "Australia/Darwin"),
            new k("AET", "Australia/Sydney"),
            new k("AGT", "America/Argentina/Buenos_Aires"),
            new k("ART", "Africa/Cairo"),
            new k("AST", "America/Anchorage"),
            new k("BET", "America/Sao_Paulo"),
            new k("BST", "Asia/Dhaka"),
            new k("CAT", "Africa/Harare"),
            new k("CNT", "America/St_Johns"),
            new k("CST", "America/Chicago"),
            new k("CTT", "Asia/Shanghai"),
            new k("EAT", "Africa/Addis_Ababa"),
            new k("ECT", "Europe/Paris"),
            new k("FKT", "Atlantic/Stanley"),
            new k("IET", "America/Indiana/Indianapolis"),
            new k("IST", "Asia/Kolkata"),
            new k("JST", "Asia/Tokyo"),
            new k("MIT", "Pacific/Apia"),
            new k("NET", "Asia/Yerevan"),
            new k("NST", "Pacific/Auckland"),
            new k("PLT", "Asia/Karachi"),
            new k("PNT", "America/Phoenix"),
            new k("PRT", "America/Puerto_Rico"),
            new k("PST", "America/Los_Angeles"),
            new k("SST", "Pacific/Guadalcanal"),
            new k("VST", "Asia/Ho_Chi_Minh"),
            new k("HKT", "Asia/Hong_Kong"),
            new k("EST", "-05:00"),
            new k("MST", "-07:00"),
            new k("HST", "-10:00")
    });
}
