/*
 * Records voice clips into files under a temp folder through one shared instance. Callers run
 * prepareFile to pick a new path, then startRecording to record into it, then stopRecording to
 * finish, optionally deleting the file. filePath, set by prepareFile, is read by both later calls.
 * recorder is non-null from a successful start until the next stop.
 */
package com.belrazo.binder.internal;

import android.media.MediaRecorder;
import android.text.TextUtils;

import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.util.Log;

import java.io.File;
import java.io.IOException;

public final class VoiceRecorder {
    public MediaRecorder recorder;
    public String filePath;
    public String folder;
    public static volatile VoiceRecorder instance;

    /**
     * The instance is created on first call and reused afterwards.
     */
    public static VoiceRecorder getInstance() {
        if (instance == null) {
            instance = new VoiceRecorder();
        }
        return instance;
    }

    public final void prepareFile() {
        // A null or empty folder is replaced by the app temp folder, and that choice is kept for
        // later calls.
        if (this.folder == null || TextUtils.isEmpty(this.folder)) {
            this.folder = ApplicationDelegate.getTempFolder();
        }

        // The millisecond timestamp gives each call a new name; a time of 12345 gives
        // chat/voice12345.m4a inside the folder.
        String fileName = "chat/voice" + String.valueOf(System.currentTimeMillis()) + ".m4a";
        File file = new File(this.folder, fileName);
        if (!file.exists()) {
            // The chat subfolder is created first, since createNewFile fails when the parent
            // directory is missing.
            File parent = file.getParentFile();
            parent.mkdirs();

            try {
                file.createNewFile();
            } catch (IOException e) {
                // A creation failure is only printed, and filePath is set anyway.
                e.printStackTrace();
            }
        }

        this.filePath = file.getAbsolutePath();

    }

    public final boolean startRecording() {
        this.recorder = new MediaRecorder();
        boolean failed = false;

        try {
            // MediaRecorder needs this order: audio source, then output format, then encoder and
            // output file, then prepare before start.
            this.recorder.setAudioSource(1);
            this.recorder.setOutputFormat(2);
            this.recorder.setAudioEncoder(3);
            this.recorder.setOutputFile(this.filePath);
            this.recorder.prepare();
            this.recorder.start();
        } catch (IllegalStateException e) {
            failed = true;
            Log.e("m7", "start recording error", e);
        } catch (IOException e) {
            failed = true;
            Log.e("m7", "start recording error", e);
        } catch (RuntimeException e) {
            failed = true;
            Log.e("m7", "start recording error", e);
        } finally {
            // After any failure the recorder is released and cleared, so a later stopRecording
            // finds null and does nothing.
            if (failed) {
                this.recorder.release();
                this.recorder = null;
            }

        }

        return !failed;
    }

    public final void stopRecording(boolean cancel) {
        if (this.recorder != null) {
            try {
                // stop can throw, for example when called right after start. The finally block
                // releases the recorder either way.
                this.recorder.stop();
            } catch (Throwable e) {
                Log.e("m7", "AudioRecorder", "stop()", e);
            } finally {
                this.recorder.release();
                this.recorder = null;
            }

            // The file is deleted only on cancel and only when a recorder was active; with no
            // recorder the method does nothing.
            if (cancel && !TextUtils.isEmpty(this.filePath)) {
                File file = new File(this.filePath);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }
}
