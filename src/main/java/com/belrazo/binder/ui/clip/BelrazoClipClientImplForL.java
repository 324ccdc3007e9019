/*
 * Records a view as an MP4 made of clips. startRecording sizes the video from the camcorder
 * profile and the view, then startEncoder runs a MediaRecorder that reads from an input surface.
 * Frames come from a capture runnable on the main handler and from a compositor on a background
 * thread, and camera preview data is turned into tasks on that background thread. Pause and resume
 * stop the current clip and start a new one. stopRecording ends the clip, runs an optional
 * watermark pass, and mergeVideoClips joins every clip into outputFile with mp4parser and then
 * deletes the clip files.
 */
package com.belrazo.binder.ui.clip;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;
import android.view.Surface;
import android.view.View;
import android.view.Window;

import com.google.android.cameraview.CameraView;
import com.belrazo.core.internal.ClipBitmapTask;
import com.belrazo.core.internal.TaskQueueHolder;
import com.belrazo.core.internal.CameraBitmapInfo;
import com.belrazo.core.internal.CaptureRunnable;
import com.belrazo.core.internal.RecordingInfo2;
import com.belrazo.core.internal.WatermarkRunnable;
import com.belrazo.util.Log;

import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.io.FileCopyUtil;

import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;

import com.googlecode.mp4parser.authoring.tracks.AppendTrack;

public class BelrazoClipClientImplForL implements BelrazoClipClient, CameraView.PreviewCallback {

    private static final String TAG = "BelrazoClipClient";
    private static final int FRAME_RATE = 10;

    /**
     * Handler of the constructing thread; the capture and watermark runnables are posted to it and
     * removed from it.
     */
    public final Handler mainHandler;
    public final TaskQueueHolder bitmapQueue;
    public final Context context;
    public final int windowTop;

    public Bitmap watermarkBitmap;

    /**
     * Factor from view size to video size, set by startRecording; startEncoder scales the
     * watermark snapshot only when it is below 1.
     */
    public float scale = 1.0f;

    // For video parameters
    public int videoWidth;
    public int videoHeight;
    /**
     * Starts at 10 fps with a 100 ms interval and is only ever lowered, to the profile's rate. For
     * example, a profile of 8 fps gives 1000 / 8 = 125 ms.
     */
    public int frameRate = FRAME_RATE;
    public int frameIntervalMs = 100;

    public String outputFile;
    /**
     * Paths of finished clips in recording order. A clip is added only when MediaRecorder.stop
     * succeeds.
     */
    public final ArrayList<String> videoClips;
    public MediaRecorder mediaRecorder;
    public String currentFilePath;
    public boolean recording = false;
    public boolean paused;

    public BelrazoClipClient.OnRecordListener listener;
    public View recordedView;

    public long startTimeMillis;

    public CameraView cameraView;
    public boolean watermarkEnabled = true;

    public int frameCount;
    public CaptureRunnable frameTask;
    public WatermarkRunnable watermarkTask;
    /**
     * Input surface of the current MediaRecorder.
     */
    public volatile Surface surface;
    /**
     * Set per encoder run and cleared by stopCurrentRecording. previewFrameTask is cleared when
     * the camera view is set to null.
     */
    public volatile FrameCompositor recordTimeoutTask;
    public volatile CameraBitmapInfo previewFrameTask;

    // Lazy init
    public Handler backgroundHandler;
    /**
     * Byte length of the last type-1 preview buffer; 0 until the first one arrives, which forces
     * the allocations to be created.
     */
    public int lastDataLength = 0;
    public Allocation audioAllocation;
    public Allocation rgbaAllocation;
    public final RenderScript renderScript;
    public final ScriptIntrinsicYuvToRGB rgba;
    public volatile boolean dataEnabled = true;

    /**
     * The context must be an Activity, since it is cast to read the window's visible frame;
     * windowTop keeps that frame's top edge. One RenderScript context and one YUV-to-RGB intrinsic
     * producing 4-byte pixels are created here and reused for every frame.
     */
    @TargetApi(17)
    public BelrazoClipClientImplForL(Context context) {
        this.videoClips = new ArrayList<String>();
        this.mainHandler = new Handler();
        this.context = context;
        this.bitmapQueue = new TaskQueueHolder();

        Rect frame = new Rect();
        Activity activity = (Activity) context;
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        decorView.getWindowVisibleDisplayFrame(frame);
        windowTop = frame.top;

        renderScript = RenderScript.create(context);
        rgba = ScriptIntrinsicYuvToRGB.create(renderScript, Element.U8_4(renderScript));
    }

    /**
     * Starts one clip. With a watermark, and no usable watermark bitmap yet, it first snapshots
     * recordedView and asks the listener for a watermark. A null answer skips the watermark pass:
     * it merges at once and returns true without creating a recorder. Without a watermark the clip
     * also records microphone audio with AAC. The clip path is the cache directory plus the
     * current clip count, so with two clips stored the new one is 2.mp4.
     */
    public final boolean startEncoder(boolean withWatermark) {
        if (withWatermark && (this.watermarkBitmap == null || this.watermarkBitmap.isRecycled())) {
            Bitmap cachedBitmap;
            recordedView.setDrawingCacheEnabled(true);
            // Below full scale the snapshot is resized to the video size. Otherwise a mutable copy
            // is taken, because the drawing cache is switched off right after.
            if (scale < 1) {
                cachedBitmap = Bitmap.createScaledBitmap(recordedView.getDrawingCache(),
                    videoWidth, videoHeight, false);
            } else {
                Bitmap originalCache = recordedView.getDrawingCache();
                cachedBitmap = originalCache.copy(originalCache.getConfig(), true);
            }
            this.watermarkBitmap = listener.onCreateVideoWatermark(cachedBitmap);
            recordedView.setDrawingCacheEnabled(false);

            if (this.watermarkBitmap == null) {
                this.watermarkEnabled = false;
                mergeVideoClips();
                return true;
            } else {
                this.watermarkEnabled = true;
            }
        }

        mediaRecorder = new MediaRecorder();
        Log.d(TAG, "MediaRecorder({}) created!", mediaRecorder);

        // MediaRecorder requires sources before the output format and encoders after it, so the
        // audio setup is split around setOutputFormat.
        if (!withWatermark) {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        }

        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        if (!withWatermark) {
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        }

        mediaRecorder.setVideoFrameRate(frameRate);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setVideoSize(videoWidth, videoHeight);
        mediaRecorder.setVideoEncodingBitRate(1 * 3500000);

        int currentClips = videoClips.size();
        currentFilePath = context.getCacheDir() + "/" + currentClips + ".mp4";
        // Removes any leftover file with the same index before MediaRecorder writes to it.
        FileCopyUtil.deleteFile(new File(currentFilePath));

        Log.d(TAG, "Write to " + currentFilePath);
        mediaRecorder.setOutputFile(currentFilePath);

        try {
            // Marked as recording before prepare; on any failure the catch block resets it,
            // releases the recorder and reports an error.
            recording = true;
            mediaRecorder.prepare();

            // The surface is only valid after prepare and is published through the volatile field
            // for the frame tasks.
            this.surface = mediaRecorder.getSurface();
            Log.d(TAG, "Surface({}) retrieved.", surface);

            mediaRecorder.start();

            this.startTimeMillis = System.currentTimeMillis();

            if (withWatermark) {
                watermarkTask = new WatermarkRunnable(this);
                mainHandler.post(watermarkTask);
            } else {
                frameTask = new CaptureRunnable(this);
                mainHandler.post(frameTask);

                if (backgroundHandler == null) {
                    HandlerThread backgroundThread = new HandlerThread("background");
                    backgroundThread.start();
                    this.backgroundHandler = new Handler(backgroundThread.getLooper());
                }

                // The first compositor run waits two frame intervals, e.g. 200 ms at the default
                // 100 ms.
                this.recordTimeoutTask = new FrameCompositor(this);
                backgroundHandler.postDelayed(recordTimeoutTask, frameIntervalMs * 2);
            }

            return true;
        } catch (Throwable e) {
            Log.e(TAG, "startRecording: ", e);
            this.surface = null;
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
            recording = false;
            if (listener != null) {
                listener.onRecordError();
            }
            return false;
        }
    }

    /**
     * Does nothing unless a clip is running. It removes both frame runnables and the compositor,
     * drains the bitmap queue and recycles every usable bitmap; the loop ends on the first null
     * poll. MediaRecorder.stop can throw, for example when no frames were written, and in that
     * case the clip is not added to the list. The recorder is released in every case.
     */
    public final void stopCurrentRecording() {
        Log.d(TAG, "stopCurrentRecording");
        if (recording) {
            mainHandler.removeCallbacks(frameTask);
            frameTask = null;
            Bitmap bitmap;
            do {
                bitmap = (Bitmap) this.bitmapQueue.bitmaps.poll();
                if (isBitmapUsable(bitmap)) {
                    bitmap.recycle();
                }
            } while (bitmap != null);

            mainHandler.removeCallbacks(watermarkTask);
            watermarkTask = null;

            backgroundHandler.removeCallbacks(recordTimeoutTask);
            recordTimeoutTask = null;

            try {
                mediaRecorder.stop();
                videoClips.add(currentFilePath);
            } catch (Throwable e) {
                Log.e(TAG, "Error when stop recorder.", e);
            } finally {
                this.surface = null;

                mediaRecorder.reset();
                mediaRecorder.release();
                mediaRecorder = null;
            }

            recording = false;
            frameCount = 0;
        }
    }

    @Override
    public long getRecordingFileSize() {
        long recordFileSize = 0;
        for (String nextTrack : videoClips) {
            File file = new File(nextTrack);
            if (file.exists()) {
                long fileSize = file.length();
                recordFileSize += fileSize;
            }
        }

        // Add size of current file if it is ongoing.
        if (recording) {
            File file = new File(currentFilePath);
            if (file.exists()) {
                long fileSize = file.length();
                recordFileSize += fileSize;
            }
        }

        // Add an estimated 12% overhead.
        return recordFileSize + (videoWidth * videoHeight * 12L / 100L);
    }

    @Override
    public boolean isRecordingPaused() {
        return this.paused;
    }

    @Override
    public boolean isRecordingStarted() {
        return this.recording || this.paused;
    }

    @Override
    @TargetApi(17)
    public void onDataAvailable(byte[] data, int type, int imageWidth, int imageHeight,
        int cameraRotation) {
        // Frames are dropped when disabled, with no camera view, or while not actively recording.
        if (!dataEnabled) {
            return;
        }

        if (cameraView == null) {
            return;
        }

        CameraBitmapInfo task = new CameraBitmapInfo(this, cameraView);
        if (recording && !paused) {
            if (type == 1) {
                // Both allocations are rebuilt when the buffer size changes: audioAllocation holds
                // data.length bytes, and rgbaAllocation holds imageWidth by imageHeight RGBA
                // pixels. Buffers of the same size reuse them.
                if (lastDataLength == 0 || lastDataLength != data.length) {
                    // 创建分配对象
                    audioAllocation = Allocation.createTyped(renderScript,
                        new Type.Builder(renderScript, Element.U8(renderScript)).setX(data.length)
                            .create(),
                        Allocation.USAGE_SCRIPT);

                    rgbaAllocation = Allocation
                        .createTyped(renderScript,
                            new Type.Builder(renderScript, Element.RGBA_8888(renderScript))
                                .setX(imageWidth).setY(imageHeight).create(),
                            Allocation.USAGE_SCRIPT);

                    lastDataLength = data.length;
                }
            }

            // The background thread is created on first use here or in startEncoder, and
            // mergeVideoClips quits it.
            if (backgroundHandler == null) {
                HandlerThread backgroundThread = new HandlerThread("background");
                backgroundThread.start();
                this.backgroundHandler = new Handler(backgroundThread.getLooper());
            }

            this.backgroundHandler
                .post(new ClipBitmapTask(this, type, imageWidth, imageHeight, data, task,
                    cameraRotation));
        }
    }

    @Override
    public void pauseRecording() {
        Log.d(TAG, "pauseRecording");

        this.paused = true;
        stopCurrentRecording();

        if (listener != null) {
            listener.onRecordPaused();
        }
    }

    @Override
    public void resumeRecording() {
        Log.d(TAG, "resumeRecording");

        this.paused = false;
        startRecording(null);

        if (listener != null) {
            listener.onRecordResumed();
        }
    }

    @Override
    public void setCameraView(CameraView cameraView) {
        Log.d(TAG, "setCameraView: " + cameraView);
        if (cameraView == null) {
            previewFrameTask = null;
        }

        if (this.cameraView != cameraView) {
            if (this.cameraView != null) {
                this.cameraView.setPreviewCallback(null);
            }
            this.cameraView = cameraView;
            if (this.cameraView != null) {
                this.cameraView.setPreviewCallback(this);
            }
        }
    }

    @Override
    public void setOnRecordListener(OnRecordListener listener) {
        this.listener = listener;
    }

    @Override
    public void setRecordedView(View recordedView) {
        this.recordedView = recordedView;
    }

    @Override
    @TargetApi(21)
    public void startRecording(String outputFile) {
        Log.d(TAG, "startRecording");

        if (outputFile != null) {
            boolean isLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            CamcorderProfile profile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
            int cameraWidth = 640;
            int cameraHeight = 480;
            int cameraFrameRate = 30;
            cameraWidth = profile != null ? profile.videoFrameWidth : cameraWidth;
            cameraHeight = profile != null ? profile.videoFrameHeight : cameraHeight;
            cameraFrameRate = profile != null ? profile.videoFrameRate : cameraFrameRate;
            Log.d(TAG, "CamcorderProfile: cameraWidth = " + cameraWidth + ", cameraHeight = "
                    + cameraHeight + ", cameraFrameRate = " + cameraFrameRate + ", isLandscape = "
                    + isLandscape);

            RecordingInfo2 recordingInfo;
            if (!isLandscape) {
                recordingInfo = new RecordingInfo2(cameraHeight, cameraWidth, cameraFrameRate);
            } else {
                recordingInfo = new RecordingInfo2(cameraWidth, cameraHeight, cameraFrameRate);
            }

            // Now we have supported valid parameters, we need to scale
            int width = recordedView.getWidth();
            int height = recordedView.getHeight();
            int screenWidth = 0;
            int screenHeight = 0;
            // The view must fit the recording size in both orientations, so its longer side must
            // fit the shorter recording side. scale drops in steps of 0.1, e.g. a 1080x1920 view
            // against 720x1280 ends near 0.3, about 324x576. scale starts again from 1 for each
            // new output file.
            scale = 1.0f;
            if ((width > recordingInfo.width || height > recordingInfo.height)
                    || (height > recordingInfo.width || width > recordingInfo.height)) {
                while (true) {
                    scale -= 0.1f;

                    if (width * scale <= recordingInfo.width) {
                        if (height * scale <= recordingInfo.height) {
                            if (width * scale <= recordingInfo.height) {
                                if (height * scale <= recordingInfo.width) {
                                    screenWidth = (int) (width * scale);
                                    screenHeight = (int) (height * scale);
                                    break;
                                }
                            }
                        }
                    }
                }
            } else {
                screenWidth = (int) (width * scale);
                screenHeight = (int) (height * scale);
            }

            this.videoWidth = screenWidth;
            this.videoHeight = screenHeight;

            // Always make sure we use even numbers.
            if (this.videoWidth % 2 == 1) {
                this.videoWidth += 1;
            }

            if (this.videoHeight % 2 == 1) {
                this.videoHeight += 1;
            }
            if (frameRate > recordingInfo.frameRate) {
                frameRate = recordingInfo.frameRate;
                this.frameIntervalMs = 1000 / frameRate;
            }

            Log.d(TAG, "Record parameters: mScale = " + scale + ", mVideoWidth = " + videoWidth
                    + ", mVideoHeight = " + videoHeight + ", mFrameRate = " + frameRate);
            this.outputFile = outputFile;
        }

        boolean result = startEncoder(false);
        if (outputFile != null) {
            if (result) {
                if (listener != null) {
                    listener.onRecordStarted();
                }
            }
        }
    }

    @Override
    @TargetApi(21)
    public void stopRecording() {
        Log.d(TAG, "stopRecording");
        this.paused = false;
        stopCurrentRecording();
        startEncoder(true);
    }

    public static boolean isBitmapUsable(Bitmap currentBitmap) {
        return currentBitmap != null && !currentBitmap.isRecycled();
    }

    /**
     * Deletes the files 0.mp4 up to the list size minus one, matching the index naming used by
     * startEncoder, and then empties the list.
     */
    private void deleteVideoClips() {
        for (int j = 0; j < videoClips.size(); j++) {
            String videoPiece = context.getCacheDir() + "/" + j + ".mp4";
            FileCopyUtil.deleteFile(new File(videoPiece));
        }
        videoClips.clear();
    }

    /**
     * With no clips it reports a null file and time 0 and stops. Otherwise each clip is parsed,
     * its sound and video tracks are collected in clip order, and each kind is appended into a
     * single track; a kind with no tracks is left out. On IOException the clips are deleted and
     * onRecordError is sent. In both outcomes the background looper is quit and the handler
     * cleared, so the next start builds a new thread.
     */
    public final void mergeVideoClips() {
        // Merge all pieces of videos.
        try {
            if (videoClips.size() <= 0) {
                listener.onRecordStopped(null, 0);
                Log.e(TAG, "mVideoClips.size() <=0");
                return;
            }

            if (this.watermarkEnabled) {
                // Append the last clip five more times.
                String lastClip = videoClips.get(videoClips.size() - 1);
                // After this the last clip appears six times in the merged movie.
                for (int i = 0; i < 5; i++) {
                    videoClips.add(lastClip);
                }

                // Update the estimated file size.
                getRecordingFileSize();
            }

            ArrayList<Movie> mergableVideos = new ArrayList<Movie>(videoClips.size());
            for (String eachClip : videoClips) {
                Movie movie = MovieCreator.build(eachClip);
                mergableVideos.add(movie);
            }

            List<Track> videoTracks = new LinkedList<Track>();
            List<Track> audioTracks = new LinkedList<Track>();
            for (Movie m : mergableVideos) {
                for (Track t : m.getTracks()) {
                    if (t.getHandler().equals("soun")) {
                        audioTracks.add(t);
                    }
                    if (t.getHandler().equals("vide")) {
                        videoTracks.add(t);
                    }
                }
            }

            Movie concatedMovie = new Movie();
            if (!audioTracks.isEmpty()) {
                concatedMovie.addTrack(new AppendTrack(audioTracks
                    .toArray(new Track[audioTracks.size()])));
            }
            if (!videoTracks.isEmpty()) {
                concatedMovie.addTrack(new AppendTrack(videoTracks
                    .toArray(new Track[videoTracks.size()])));
            }

            com.coremedia.iso.boxes.Container out = new com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder().build(concatedMovie);

            FileChannel fc = new RandomAccessFile(outputFile, "rw").getChannel();
            try {
                // Truncating first keeps bytes from a longer earlier file out of the new output.
                fc.truncate(0);

                Log.d(TAG, "Write to " + outputFile);
                out.writeContainer(fc);
            } finally {
                fc.close();
            }

            // Clean up
            deleteVideoClips();

            listener.onRecordStopped(outputFile, startTimeMillis);
        } catch (IOException e) {
            Log.e(TAG, "Error when build audio track", e);
            deleteVideoClips();
            if (listener != null) {
                listener.onRecordError();
            }
        }

        if (backgroundHandler != null) {
            // quitSafely lets messages that are already due run before the thread stops.
            backgroundHandler.getLooper().quitSafely();
            backgroundHandler = null;
        }
    }
}
