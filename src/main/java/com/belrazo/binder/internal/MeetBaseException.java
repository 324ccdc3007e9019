/*
 * Abstract checked exception with no members of its own, used only through subclasses.
 */
package com.belrazo.binder.internal;

public abstract class MeetBaseException extends Exception {
}
