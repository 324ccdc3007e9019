/*
 * Declares a single no-argument action, run by calling execute.
 */
package com.belrazo.core.internal;

public interface Executable {
    void execute();
}
