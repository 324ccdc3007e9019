/*
 * Chooses the audio output between the loudspeaker, earpiece, wired headset and Bluetooth SCO, and
 * tracks the connection state that decides it. start registers the headset plug receiver, the
 * Bluetooth headset profile proxy and, where set, the SCO state receiver, then routes; stop undoes
 * these and resets the state, so the two are called in pairs. Helper objects built in the
 * constructor receive this manager, and updateSpeakerRoute turns the public flags into a route
 * through applySpeakerphone. On Android 12 and later the route is a communication device; earlier
 * it uses the speakerphone switch and posts each change to a SpeakerphoneHandler.
 */
package com.belrazo.core.audio;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.belrazo.core.internal.BluetoothScoManager;
import com.belrazo.core.internal.CommunicationDeviceListener;
import com.belrazo.core.internal.HeadSetStateHandler;
import com.belrazo.core.internal.HeadsetPlugReceiver;
import com.belrazo.core.internal.ProximitySensorListener;
import com.belrazo.core.internal.ScoAudioStateHandler;
import com.belrazo.core.internal.ScoAudioStateReceiver;
import com.belrazo.core.internal.SpeakerphoneHandler;
import com.belrazo.core.internal.StartBluetoothScoTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Simple manager for audio routing
 */
public final class MXAudioManager {
    public final Context context;
    public final boolean bluetoothEnabled;
    public final boolean hasTelephony;
    public final AudioManager audioManager;
    public SensorEventListener sensorEventListener;
    public final ArrayList<SpeakerStateListener> speakerStateListeners;
    public final HeadsetPlugReceiver headsetReceiver;
    public final ProximitySensorListener sensorListener;
    public final BluetoothScoManager bluetoothManager;
    public final SensorManager sensorManager;
    public final Sensor proximitySensor;

    public boolean wiredHeadsetConnected = false;
    public boolean bluetoothConnected = false;
    public boolean bluetoothScoOn = false;
    public boolean sensorRegistered = false;
    /**
     * null means no override; TRUE or FALSE is set by forceSpeakerOn and cleared back to null by
     * stop.
     */
    public Boolean forcedSpeakerOn = null;
    public SpeakerphoneHandler handler;
    /**
     * Main-looper handler for the delayed StartBluetoothScoTask; stop removes its pending tasks.
     */
    private final Handler scoHandler = new Handler(Looper.getMainLooper());
    private CommunicationDeviceListener communicationDeviceListener;
    /**
     * Keeps the communication device listener from being added twice: the constructor adds it,
     * stop removes it, and start adds it again after a stop.
     */
    private boolean communicationListenerRegistered = false;

    public interface SpeakerStateListener {

        void onSpeakerStateUpdated(boolean on);
    }

    public MXAudioManager(Context context, boolean bluetoothEnabled, boolean hasTelephony) {
        this.headsetReceiver = new HeadsetPlugReceiver(this);
        this.sensorListener = new ProximitySensorListener(this);
        HeadSetStateHandler headSetStateHandler = new HeadSetStateHandler(this);
        ScoAudioStateHandler scoAudioStateHandler = new ScoAudioStateHandler(this);
        this.speakerStateListeners = new ArrayList<>();

        this.context = context;
        this.bluetoothEnabled = bluetoothEnabled;
        this.hasTelephony = hasTelephony;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.proximitySensor = (sensorManager != null) ?
                sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY) : null;

        // Without Bluetooth no SCO state handler is passed on; the headset state handler is passed
        // either way.
        if (bluetoothEnabled) {
            this.bluetoothManager =
                    new BluetoothScoManager(context, headSetStateHandler, scoAudioStateHandler);
        } else {
            this.bluetoothManager = new BluetoothScoManager(context, headSetStateHandler, null);
        }

        // Android 12 and later observe communication device changes through a listener, so handler
        // stays null there; earlier versions get a SpeakerphoneHandler instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            this.communicationDeviceListener = new CommunicationDeviceListener(this);
            this.audioManager.addOnCommunicationDeviceChangedListener(context.getMainExecutor(),
                    communicationDeviceListener);
            communicationListenerRegistered = true;
        } else {
            this.handler = new SpeakerphoneHandler(this, Looper.getMainLooper());
        }
    }

    /**
     * Takes the first matching case: forced speaker, active SCO, connected Bluetooth headset,
     * wired headset, no telephony, forced earpiece, proximity listening, then speaker as default.
     * For example, with telephony, no headset, no override and no proximity listener, the last
     * case turns the speaker on; once a proximity listener is set and registered, the earpiece is
     * used instead. main only matters while SCO is on: false keeps SCO on, true turns it off.
     */
    public final void updateSpeakerRoute(boolean main) {
        if (Boolean.TRUE.equals(forcedSpeakerOn)) {
            applySpeakerphone(true);
            if (bluetoothScoOn) {
                // A forced speaker takes audio off SCO but leaves bluetoothScoOn set, so the SCO
                // branch turns it back on once the override is no longer TRUE.
                audioManager.setBluetoothScoOn(false);
            }
        } else if (bluetoothEnabled && bluetoothScoOn) {
            applySpeakerphone(false);
            audioManager.setBluetoothScoOn(!main);
        } else if (bluetoothEnabled && bluetoothConnected) {
            // A headset is connected but SCO is not up yet, so starting SCO is tried 800 ms later
            // while the speaker is turned off now.
            scoHandler.postDelayed(new StartBluetoothScoTask(this), 800);
            applySpeakerphone(false);
        } else if (wiredHeadsetConnected) {
            applySpeakerphone(false);
        } else if (!hasTelephony) {
            applySpeakerphone(true);
        } else if (Boolean.FALSE.equals(forcedSpeakerOn)) {
            applySpeakerphone(false);
        } else if (sensorEventListener != null && sensorRegistered) {
            applySpeakerphone(false);
        } else {
            applySpeakerphone(true);
        }
    }

    /**
     * Calls the system only when the current state differs. On Android 12 and later, enabling
     * picks the first built-in speaker among the available communication devices and does nothing
     * if none is listed; disabling clears the chosen device.
     */
    public final void applySpeakerphone(boolean enable) {
        if (isSpeakerphoneOn() != enable) {
            //only apply if changed
            AudioManager am = audioManager;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (enable) {
                    List<AudioDeviceInfo> devices = am.getAvailableCommunicationDevices();
                    if (devices != null) {
                        for (AudioDeviceInfo info : devices) {
                            if (info.getType() == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) {
                                am.setCommunicationDevice(info);
                                break;
                            }
                        }
                    }
                } else {
                    am.clearCommunicationDevice();
                }
            } else {
                am.setSpeakerphoneOn(enable);
            }
        }

        // This message goes out on every call, even with no change, after pending ones are dropped
        // so only the latest state is delivered; obj carries the requested state.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && handler != null) {
            handler.removeCallbacksAndMessages(null);
            Message message = handler.obtainMessage();
            message.obj = enable;
            message.arg1 = 0;
            handler.sendMessage(message);
        }
    }

    /**
     * Without Bluetooth support the mode follows the output: normal when the speaker or any
     * headset plays, in-communication otherwise. Example: speaker off and no headset gives
     * MODE_IN_COMMUNICATION.
     */
    public final void notifySpeakerStateChanged(boolean on) {
        if (!bluetoothEnabled) {
            boolean useMusicMode = on || wiredHeadsetConnected || bluetoothConnected;
            audioManager.setMode(useMusicMode ? AudioManager.MODE_NORMAL :
                    AudioManager.MODE_IN_COMMUNICATION);
        }

        // The size is read once before the loop, so a listener added during the callbacks is not
        // called this time.
        int size = speakerStateListeners.size();
        for (int i = 0; i < size; i++) {
            speakerStateListeners.get(i).onSpeakerStateUpdated(on);
        }
    }

    public void addSpeakerStateListener(SpeakerStateListener listener) {
        Objects.toString(listener);

        // Duplicates are ignored, so each listener is called once per change.
        if (!speakerStateListeners.contains(listener)) {
            this.speakerStateListeners.add(listener);
        }
    }

    /**
     * Without telephony, a request to turn the speaker off is dropped unless a wired or Bluetooth
     * headset is connected; every other request is stored and routed at once with main false.
     */
    public void forceSpeakerOn(boolean on) {
        if (hasTelephony || on || wiredHeadsetConnected || bluetoothConnected) {
            forcedSpeakerOn = on;
            updateSpeakerRoute(false);
        }
    }

    /**
     * On Android 12 and later the set communication device decides; no device counts as off.
     */
    public boolean isSpeakerphoneOn() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AudioDeviceInfo device = audioManager.getCommunicationDevice();
            return (device != null) && (device.getType() == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER);
        }
        return audioManager.isSpeakerphoneOn();
    }

    public void removeSpeakerStateListener(SpeakerStateListener listener) {
        speakerStateListeners.remove(listener);
    }

    /**
     * Acts only with telephony and a proximity sensor. The sensor is bound to the internal
     * sensorListener, not the given one: it is registered when the first listener is set and
     * unregistered when null replaces a set listener; swapping one non-null listener for another
     * only changes the stored reference.
     */
    public void setSensorEventListener(SensorEventListener listener) {
        if (hasTelephony && proximitySensor != null) {
            SensorEventListener old = this.sensorEventListener;
            if (listener == null) {
                //unregister listener
                if (old != null) {
                    sensorManager.unregisterListener(sensorListener);
                }
            } else {
                if (old == null) {
                    //register listener
                    sensorManager.registerListener(sensorListener, proximitySensor,
                            SensorManager.SENSOR_DELAY_UI);
                }
            }
            this.sensorEventListener = listener;
        }
    }

    public void start(boolean speakerOn) {
        // Adds the communication device listener again when a previous stop removed it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && communicationDeviceListener != null
                && !communicationListenerRegistered) {
            audioManager.addOnCommunicationDeviceChangedListener(context.getMainExecutor(),
                    communicationDeviceListener);
            communicationListenerRegistered = true;
        }
        // The mode is set to in-communication before the route is chosen; stop returns it to
        // normal.
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);

        //check wired headset connection
        wiredHeadsetConnected = audioManager.isWiredHeadsetOn();
        IntentFilter headsetFilter =  new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        // From Android 13 the receiver is registered as not exported; both branches require
        // senders to hold the app-defined RECEIVER_PERMISSION.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(headsetReceiver, headsetFilter, context.getPackageName() + ".RECEIVER_PERMISSION", null, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(headsetReceiver, headsetFilter, context.getPackageName() + ".RECEIVER_PERMISSION", null);
        }

        //init BluetoothScoManager: connect to the headset profile and listen for SCO audio state
        if (bluetoothManager != null) {
            BluetoothAdapter adapter = bluetoothManager.adapter;
            if (adapter != null) {
                // The profile proxy is delivered later to the profile listener, not returned here.
                adapter.getProfileProxy(bluetoothManager.context, bluetoothManager.profileListener,
                        BluetoothProfile.HEADSET);
                // The SCO state receiver is registered only when the manager has a SCO listener,
                // and receiverRegistered records that it was.
                if (bluetoothManager.scoListener != null) {
                    Context btContext = bluetoothManager.context;
                    ScoAudioStateReceiver scoReceiver = bluetoothManager.scoReceiver;
                    IntentFilter scoFilter = new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        btContext.registerReceiver(scoReceiver, scoFilter, bluetoothManager.context.getPackageName() + ".RECEIVER_PERMISSION", null, Context.RECEIVER_NOT_EXPORTED);
                    } else {
                        btContext.registerReceiver(scoReceiver, scoFilter, bluetoothManager.context.getPackageName() + ".RECEIVER_PERMISSION", null);
                    }
                    bluetoothManager.receiverRegistered = true;
                }
            }
        }

        //update audio route
        updateSpeakerRoute(false);
    }

    public void stop() {
        // Expects start to have registered the headset receiver; unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        context.unregisterReceiver(headsetReceiver);

        if (bluetoothManager != null) {
            // SCO is turned off and its flag reset so a later route does not assume an active SCO
            // link.
            if (bluetoothScoOn) {
                audioManager.setBluetoothScoOn(false);
                bluetoothScoOn = false;
            }

            bluetoothManager.release();
        }

        if (sensorEventListener != null) {
            sensorManager.unregisterListener(sensorListener);

            sensorRegistered = false;
        }

        // Listeners and the forced override are cleared, so a later start begins with automatic
        // routing and no subscribers.
        sensorEventListener = null;
        speakerStateListeners.clear();
        forcedSpeakerOn = null;
        wiredHeadsetConnected = false;

        audioManager.setMode(AudioManager.MODE_NORMAL);

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Drops a pending delayed SCO start so it cannot run after stop.
        scoHandler.removeCallbacksAndMessages(null);

        // Removing the listener and resetting the flag lets start add it again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && communicationListenerRegistered) {
            audioManager.removeOnCommunicationDeviceChangedListener(communicationDeviceListener);
            communicationListenerRegistered = false;
        }
    }
}
