/*
 * Reacts to back-stack changes of a fragment manager by halting any recording in the host
 * fragment's input box. The progress, start, commit and cancel callbacks are left empty.
 */
package com.belrazo.binder.internal;

import android.os.Handler;

import androidx.activity.BackEventCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrazo.util.Log;

public final class BackStackChangeListener implements FragmentManager.OnBackStackChangedListener
{
    public final AbsFlowDetailsFragment host;

    public BackStackChangeListener(AbsFlowDetailsFragment boardview)
    {
        host = boardview;
    }

    @Override
    public void onBackStackChangeCancelled() {
    }

    @Override
    public void onBackStackChangeCommitted(Fragment fragment, boolean flag) {

    }

    @Override
    public void onBackStackChangeProgressed(BackEventCompat backEventCompat) {

    }

    @Override
    public void onBackStackChangeStarted(Fragment fragment, boolean flag) {

    }

    @Override
    public void onBackStackChanged() {
        Log.i("x0", "onBackStackChanged");
        // On every back-stack change, a started recording is stopped and its handler's pending
        // messages with what 0 are dropped. Recording is then disabled even if none was running,
        // and a null input box skips all of this.
        ElapsedTimeView inputBox = host.inputBox;
        if (inputBox != null)
        {
            if (inputBox.recordingStarted)
            {
                inputBox.stopRecording();
                Handler handler = inputBox.handler;
                if (handler != null)
                {
                    handler.removeMessages(0);
                }
            }
            inputBox.setRecordingEnabled(false);
        }
    }
}
