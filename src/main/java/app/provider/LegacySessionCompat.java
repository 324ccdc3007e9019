package app.provider;

import androidx.media3.session.legacy.n_2;

/**
 * Every instance passes the fixed value 6 to the n_2 constructor.
 */
public final class LegacySessionCompat extends n_2 {
    /**
     * Constructor.
     */
    public LegacySessionCompat(Object sessionCompat) {
        super(6);
    }
}
