/*
 * Records the screen and microphone into an MP4 file by feeding a MediaProjection virtual display
 * into a MediaRecorder input surface. Callers bind through RecordBinder, supply the projection
 * with setMediaProject and the size, density and frame rate with setConfig, then call startRecord
 * and stopRecord. running guards against double starts and stops. The projection outlives each
 * recording and is stopped only in onDestroy.
 */
package com.belrazo.binder.ui.clip2;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.os.Binder;
import android.os.Build;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Process;

import com.belrazo.core.internal.MediaProjectionCallback;
import com.belrazo.util.Log;

import java.io.IOException;

public class RecordService extends Service {
    /**
     * True between a successful startRecord and the next stopRecord.
     */
    public boolean running;
    public MediaProjection mediaProjection;
    public MediaProjectionCallback projectionCallback;
    public int videoWidth = 720;
    public int videoHeight = 1280;
    /**
     * densityDpi and frameRate stay 0 until setConfig is called.
     */
    public int densityDpi;
    public MediaRecorder mediaRecorder;
    public VirtualDisplay virtualDisplay;
    public int frameRate;
    private HandlerThread serviceThread;
    public boolean isRunning() {
        return running;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new RecordBinder();
    }

    @Override
    public void onCreate() {
        Log.i("RecordService", "onCreate");
        super.onCreate();
        // Background thread started here and quit in onDestroy.
        serviceThread = new HandlerThread("record_service_thread", Process.THREAD_PRIORITY_BACKGROUND);
        serviceThread.start();
        running = false;
        projectionCallback = new MediaProjectionCallback();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onDestroy() {
        Log.i("RecordService", "onDestroy");
        super.onDestroy();
        // The recorder and virtual display are released before the projection is stopped.
        stopRecord();
        if (serviceThread != null) {
            serviceThread.quit();
            serviceThread = null;
        }
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    public void setConfig(int videoWidth, int videoHeight, int densityDpi, int frameRate) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.densityDpi = densityDpi;
        this.frameRate = frameRate;
    }

    public void setMediaProject(MediaProjection mediaProject) {
        this.mediaProjection = mediaProject;
    }

    public boolean startRecord(String videoPath) {
        Log.i("RecordService", "startRecord: videoPath={}", videoPath);
        Log.i("RecordService", "startRecord: running={}", running);
        // Without a projection, or while already recording, nothing changes and false is returned.
        if (mediaProjection == null || running) {
            return false;
        }
        Log.i("RecordService", "initRecorder: frameRate={}, width={}, height={}, videoPath={}",
                frameRate, videoWidth, videoHeight, videoPath);
        // MediaRecorder needs this order: sources, then output format, then file, size and
        // encoders, then prepare. getSurface is valid only after prepare.
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setOutputFile(videoPath);
        mediaRecorder.setVideoSize(videoWidth, videoHeight);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setCaptureRate(frameRate);
        mediaRecorder.setVideoFrameRate(frameRate);
        // The video bit rate is fixed at 500,000 bits per second.
        mediaRecorder.setVideoEncodingBitRate(500 * 1000);
        try {
            mediaRecorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            mediaRecorder.release();
            mediaRecorder = null;
            return false;
        }
        if (projectionCallback != null) {
            // A null handler delivers the callback on the calling thread's looper.
            mediaProjection.registerCallback(projectionCallback, null);
        }
        // AUTO_MIRROR mirrors the default display into the recorder's surface at the configured
        // size and density.
        virtualDisplay = mediaProjection.createVirtualDisplay("MainScreen", videoWidth, videoHeight, densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mediaRecorder.getSurface(),
                null /*Callbacks*/, null);
        mediaRecorder.start();
        running = true;
        return true;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean stopRecord() {
        // Returns false when nothing is recording. running is cleared first, so a repeated call
        // returns at once.
        if (!running) {
            return false;
        }
        running = false;
        if (mediaRecorder != null) {
            mediaRecorder.stop();
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        // The projection itself is kept, so a later startRecord can reuse it.
        if (projectionCallback != null) {
            mediaProjection.unregisterCallback(projectionCallback);
        }
        return true;
    }

    public class RecordBinder extends Binder {
        public RecordService getRecordService() {
            return RecordService.this;
        }
    }
}
