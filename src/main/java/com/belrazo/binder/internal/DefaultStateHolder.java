/*
 * Builds an ObservableText by passing 0 to its constructor and adds nothing else.
 */
package com.belrazo.binder.internal;

public final class DefaultStateHolder extends ObservableText {
    public DefaultStateHolder() {
        super(0);
    }
}
