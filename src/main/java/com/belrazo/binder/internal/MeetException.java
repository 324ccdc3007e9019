/*
 * Abstract checked exception, so only its subclasses can be thrown.
 */
package com.belrazo.binder.internal;

public abstract class MeetException extends Exception {

}
