package fallback;

import java.util.Locale;
import java.util.function.Supplier;

/** The region used when the user.region property is unset: the default locale's country. */
public final class RegionFallback {
    public static final Supplier<String> SUPPLIER = () -> Locale.getDefault().getCountry();

    private RegionFallback() {
    }
}
