package com.sc.next.android;

import android.os.SystemClock;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * The host's clock as a device has it: before Robolectric starts the program for each test, its paused clock
 * (which instrumented code reads for System.currentTimeMillis()) is set to the machine's time, the time Date,
 * Calendar and the stand-ins read.
 */
public class DeviceClock implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }
}
