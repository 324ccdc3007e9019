/*
 * Holds the Bluetooth headset state shared by three helper objects: the adapter, the headset
 * profile proxy, the latest SCO audio state and registration flags. The receivers and profile
 * listener each get this object when the fields are set up, and they read and write its public
 * fields directly. release() unregisters the SCO receiver, closes the profile proxy and resets the
 * stored SCO state.
 */
package com.belrazo.core.internal;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.belrazo.core.audio.BluetoothManager$ScoAudioStateListener;

import androidx.core.content.ContextCompat;

public final class BluetoothScoManager {
    public final Context context;

    public BluetoothManager$ScoAudioStateListener scoListener = null;
    public HeadSetStateHandler scoHelper = null;

    public final BluetoothAdapter adapter;
    public BluetoothHeadset headset = null;

    /**
     * Last SCO audio state stored by ScoAudioStateReceiver. 0 is the disconnected value, and
     * release() puts it back.
     */
    public int scoAudioState = 0;
    public boolean profileConnected = false;
    public boolean receiverRegistered = false;

    public final BluetoothHeadsetReceiver headsetReceiver = new BluetoothHeadsetReceiver(this);

    public final BluetoothServiceListener profileListener = new BluetoothServiceListener(this);

    public final ScoAudioStateReceiver scoReceiver = new ScoAudioStateReceiver(this);

    public BluetoothScoManager(Context context,
                        HeadSetStateHandler headSetHelper,
                        BluetoothManager$ScoAudioStateListener scoListener) {
        this.context = context;
        this.scoHelper = headSetHelper;
        this.scoListener = scoListener;
        // checkSelfPermission returns 0 (PERMISSION_GRANTED) when BLUETOOTH is held. Without that
        // permission, adapter stays null and release() only resets the SCO state.
        if (0 == ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH)) {
            this.adapter = BluetoothAdapter.getDefaultAdapter();
        } else {
            this.adapter = null;
        }
    }

    public void release() {
        if (adapter != null) {
            // The SCO receiver is unregistered only when a listener exists and the flag shows it
            // was registered. Clearing the flag first stops a second release() from unregistering
            // again.
            if (this.scoListener != null && receiverRegistered) {
                receiverRegistered = false;
                context.unregisterReceiver(this.scoReceiver);
            }
            if (headset != null) {
                adapter.closeProfileProxy(BluetoothProfile.HEADSET, headset);
            }
        }
        scoAudioState = 0;
    }
}
