package com.belrazo.isdk.core;

/**
 * Stand-in for the native core's calendar (iCal) parser hook. Only the native core calls into it,
 * so the Java side names no member of it.
 */
public interface IcalParser {
}
