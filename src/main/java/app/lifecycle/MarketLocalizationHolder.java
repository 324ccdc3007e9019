/*
 * Holds the default market localization, English with the Asia/Hong_Kong zone and the tag HKT,
 * built once in a static initializer.
 */
package app.lifecycle;

import kotlin.jvm.internal.Intrinsics;

import java.time.ZoneId;
import java.util.Locale;
import java.util.TimeZone;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class MarketLocalizationHolder {
    public static MarketLocalization current;
    public static final MutableStateFlow localizationFlow;

    static {
        Locale locale = Locale.ENGLISH;
        Intrinsics.checkNotNullExpressionValue(locale, "ENGLISH");

        TimeZone timeZone = TimeZone.getTimeZone("Asia/Hong_Kong");
        Intrinsics.checkNotNullExpressionValue(timeZone, "getTimeZone(...)");

        ZoneId zoneId = ZoneId.of("Asia/Hong_Kong");
        Intrinsics.checkNotNullExpressionValue(zoneId, "of(...)");

        String tag = "HKT";
        MarketLocalization init = new MarketLocalization(locale, timeZone, zoneId, tag);
        // current and the flow start with the same instance but are separate fields; assigning one
        // does not update the other.
        current = init;

        MutableStateFlow flow = StateFlowKt.MutableStateFlow(init);
        localizationFlow = flow;
    }
}
