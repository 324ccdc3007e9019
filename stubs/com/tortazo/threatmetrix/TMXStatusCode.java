/*
 * Stand-in for the device-profiling SDK (com.tortazo.threatmetrix), which cannot be had here.
 */
package com.tortazo.threatmetrix;

/** How a profiling run ended. */
public enum TMXStatusCode {
    TMX_OK,
    TMX_Connection_Error,
    TMX_Internal_Error
}
