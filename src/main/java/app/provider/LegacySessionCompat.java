/*
 * A Koin logger fixed at Level.NONE whose display discards every message it is given.
 */
package app.provider;

import org.koin.core.logger.Level;
import org.koin.core.logger.Logger;

public final class LegacySessionCompat extends Logger {
    /**
     * Constructor.
     */
    public LegacySessionCompat(Object sessionCompat) {
        super(Level.NONE);
    }

    @Override
    public void display(Level level, String message) {
    }
}
