/*
 * Abstract checked-exception base with no members of its own.
 */
package com.belrazo.binder.internal;

public abstract class MeetException2 extends Exception {
}
