/*
 * Orders locales by their display country names, using the default collator so the order follows
 * the default locale's language rules.
 */
package com.belrazo.binder.internal;

import java.text.CollationKey;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public final class LocaleCountryComparator implements Comparator<Locale> {

    /**
     * Each compare builds one collation key per locale; comparing the keys gives the same order as
     * comparing the display names with the collator.
     */
    public final Collator collator = Collator.getInstance();

    @Override
    public final int compare(Locale o1, Locale o2) {
        final CollationKey k1 = collator.getCollationKey(o1.getDisplayCountry());
        final CollationKey k2 = collator.getCollationKey(o2.getDisplayCountry());

        return k1.compareTo(k2);
    }
}
