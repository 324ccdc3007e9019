package app.di;

import ui.KoinAccess;

/**
 * Keeps no state of its own; every call reads KoinAccess.koin().
 */
public final class KoinComponentImpl implements ew.a_2 {
    @Override
    public final dw.a_2 getKoin() {
        return KoinAccess.koin();
    }
}
