/*
 * Unchecked exception for an unknown flag name; getMessage builds its text from the stored name on
 * each call.
 */
package com.belrazo.binder.internal;

public final class FlagNotFoundException extends RuntimeException {
    public final String flagName;

    public FlagNotFoundException(final String flagName) {
        this.flagName = flagName;
    }

    @Override
    public String getMessage() {
        return "Flag " + flagName + " does not exist";
    }
}
