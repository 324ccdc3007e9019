/*
 * Stand-in for the device-profiling SDK (com.tortazo.threatmetrix), which cannot be had here.
 */
package com.tortazo.threatmetrix;

/** Told once when a profiling run ends. */
public interface TMXEndNotifier {
    void complete(TMXProfilingHandle.Result result);
}
