/*
 * Declares an empty final class with no fields or methods.
 */
package com.sc.next.android.audio;

public final class AudioHelper {}
