package com.belrazo.core.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowAudioManager;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** Audio routing of a meeting: speaker, wired headset and Bluetooth headset, as the meeting screen starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MXAudioManagerTest {
    private Application app;
    private AudioManager audioManager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageName() + ".RECEIVER_PERMISSION", Manifest.permission.BLUETOOTH);
        audioManager = app.getSystemService(AudioManager.class);
        ShadowAudioManager shadow = shadowOf(audioManager);
        shadow.setAvailableCommunicationDevices(Arrays.asList(
                AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE).build(),
                AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER).build()));
    }

    @Test
    public void speakerUntilAWiredHeadsetIsPluggedOrTheUserForcesIt() {
        MXAudioManager manager = new MXAudioManager(app, false, true);
        manager.start(false);
        assertTrue(manager.isSpeakerphoneOn());
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audioManager.getMode());

        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.wiredHeadsetConnected);
        assertFalse(manager.isSpeakerphoneOn());

        manager.forceSpeakerOn(true);
        assertTrue(manager.isSpeakerphoneOn());

        manager.stop();
        assertEquals(AudioManager.MODE_NORMAL, audioManager.getMode());
    }

    @Test
    public void connectedBluetoothHeadsetTakesTheCallOverSco() {
        BluetoothHeadset headset = Shadow.newInstanceOf(BluetoothHeadset.class);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(headset).addConnectedDevice(adapter.getRemoteDevice("00:11:22:33:44:55"));
        shadowOf(adapter).setProfileProxy(BluetoothProfile.HEADSET, headset);

        MXAudioManager manager = new MXAudioManager(app, true, true);
        manager.start(false);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(manager.bluetoothConnected);
        assertFalse(manager.isSpeakerphoneOn());

        app.sendBroadcast(new Intent(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
                .putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.bluetoothScoOn);
        assertTrue(audioManager.isBluetoothScoOn());

        manager.stop();
        assertFalse(audioManager.isBluetoothScoOn());
    }
}
