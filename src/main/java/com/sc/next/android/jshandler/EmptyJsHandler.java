/*
 * Declares a final class with no members or behavior.
 */
package com.sc.next.android.jshandler;

public final class EmptyJsHandler {
}
