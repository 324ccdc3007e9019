/*
 * Records a view's screen as numbered MP4 segments through a RecordService, then joins them into
 * one output file with mp4parser. startRecording with a path works out the video size and frame
 * rate from the view and the camcorder profile and stores the output path; pause closes the
 * current segment, and resume starts a new one with the stored settings. On stop, a watermark clip
 * may be recorded with MediaRecorder before mergeSegments appends every segment's tracks, writes
 * the output, deletes the numbered files and reports to the listener. startRecording with a path
 * reads the recorded view, and recordScreen fails unless a record service was set.
 */
package com.belrazo.binder.ui.clip2;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.CamcorderProfile;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.view.Surface;
import android.view.View;

import com.coremedia.iso.boxes.Container;
import com.google.android.cameraview.CameraView;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.belrazo.binder.ui.clip.BelrazoClipClient;
import com.belrazo.core.internal.RecordingFinisher;
import com.belrazo.core.internal.RecordingInfo;
import com.belrazo.util.Log;

import app.io.FileCopyUtil;

import helper.FragmentHelper;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.LinkedList;

import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;

import com.googlecode.mp4parser.authoring.tracks.AppendTrack;

import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;

public class VideoClipClientImpl implements BelrazoClipClient {

    /**
     * Returns "<external storage>/ScreenRecord", creating the folder if needed, or null when
     * storage isn't mounted or the folder can't be made.
     */
    public static String getRecordDir() {
        String recordDir = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String path = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/ScreenRecord";
            File recordPath = new File(path);
            if (!recordPath.exists()) {
                if (recordPath.mkdirs()) {
                    recordDir = path;
                }
            } else {
                recordDir = path;
            }
        }
        return recordDir;
    }

    /**
     * Runs the watermark step or a screen segment, and turns a caught IOException or
     * IllegalStateException into a false result plus onRecordError.
     */
    public final boolean recordNow(boolean isForWaterMark) {
        Log.i(TAG, "recordNow: isForWaterMark={}", isForWaterMark);
        boolean success = false;
        if (isForWaterMark) {
            try {
                recordWatermark();
                success = true;
            } catch (IOException e) {
                Log.e(TAG, "recordWaterMark: ", e);
            }
        } else {
            try {
                recordScreen();
                success = true;
            } catch (IllegalStateException e) {
                Log.e(TAG, "recordScreen: ", e);
            }
        }

        Log.i(TAG, "recordNow: success={}", success);

        if (!success) {
            if (this.recordListener != null) {
                this.recordListener.onRecordError();
            }
        }

        return success;
    }

    /**
     * Starts one segment on the record service, throwing IllegalStateException when there is no
     * service or it refuses to start; recordNow catches that.
     */
    public final void recordScreen() {
        if (this.recordService != null) {
            // The index is the count of finished segments, so the first segment is "0.mp4", the
            // next "1.mp4", and any leftover file with that name is deleted first.
            this.currentSegmentPath = getRecordDir() + "/" + this.segments.size() + ".mp4";
            FileCopyUtil.deleteFile(new File(currentSegmentPath));
            this.recordService.setConfig(mVideoWidth, mVideoHeight, cameraId, mFrameRate);
            if (!this.recordService.startRecord(currentSegmentPath)) {
                throw new IllegalStateException("Record service failed to start!");
            }
            this.recording = true;
        } else {
            throw new IllegalStateException("Record service is not started!");
        }
    }

    /**
     * Builds the watermark from a recorded frame at most once (while the bitmap isn't recycled),
     * then either records a watermark segment or, with no watermark, merges right away.
     */
    public final void recordWatermark() throws IOException {
        if (watermark == null || watermark.isRecycled()) {
            Bitmap frame = null;
            if (this.segments != null && !this.segments.isEmpty()) {
                String url = (String) FragmentHelper.getItem(1, this.segments);
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                media.setDataSource(url);
                long videoLength = 0;
                try {
                    // A missing or malformed duration throws NumberFormatException, leaving the
                    // length at 0.
                    videoLength = Long.parseLong(media
                            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                float timeLength = videoLength / 1000.0f; // Change to seconds
                frame = media.getFrameAtTime((int) (timeLength * 1000 * 1000)); // Get the last frame
                // Times are in microseconds; for a 3500 ms clip it tries 3.5 s, then 2.5 s, 1.5 s,
                // 0.5 s, and at -0.5 s falls back to getFrameAtTime() with no time.
                while (frame == null) {
                    frame = media.getFrameAtTime((int) ((--timeLength) * 1000 * 1000));
                    if (timeLength <= 0 || frame != null) {
                        if (frame == null) {
                            frame = media.getFrameAtTime();
                        }
                        break;
                    }
                }
                media.release();
            } else {
                Log.w(TAG, "getLastFrame: no recorded video list!");
            }

            // Without a usable frame, the listener gets a fully transparent bitmap of the video
            // size.
            if (frame == null) {
                Log.w(TAG, "recordWaterMark: create an empty bitmap!");
                frame = Bitmap.createBitmap(mVideoWidth, mVideoHeight,
                        Bitmap.Config.ARGB_8888);
                frame.eraseColor(Color.TRANSPARENT);
            }

            this.watermark = recordListener.onCreateVideoWatermark(frame);
            // hasWatermark is updated only here, so a listener returning null skips the watermark
            // clip on this and later stops while no bitmap is cached.
            hasWatermark = watermark != null;
        }

        Log.i(TAG, "recordWaterMark: mHasWaterMark={}", hasWatermark);
        if (!hasWatermark) {
            mergeSegments();
            return;
        }

        // MediaRecorder needs this order: source before output format, format before encoder and
        // size, and prepare before getSurface and start.
        this.recorder = new MediaRecorder();
        recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setVideoFrameRate(mFrameRate);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setVideoSize(mVideoWidth, mVideoHeight);
        // 500000 bits per second.
        recorder.setVideoEncodingBitRate(500000);

        currentSegmentPath = getRecordDir() + "/" + this.segments.size() + ".mp4";
        FileCopyUtil.deleteFile(new File(currentSegmentPath));
        Log.d(TAG, "Write to " + currentSegmentPath);
        recorder.setOutputFile(currentSegmentPath);

        try {
            recorder.prepare();
            inputSurface = recorder.getSurface();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            recorder = null;
            throw e;
        }

        // This time, not the first segment's start, is what onRecordStopped reports.
        recordStartTime = System.currentTimeMillis();
        recording = true;
        // Posted on the field handler; finishSegment removes it if the next segment ends first.
        watermarkTask = new RecordingFinisher(this);
        handler.post(watermarkTask);
    }

    /**
     * Ends the open segment, if any, and appends its path, keeping list positions equal to the
     * file numbers used for the next name.
     */
    public final void finishSegment() {
        if (recording) {
            handler.removeCallbacks(watermarkTask);
            watermarkTask = null;
            if (this.recordService != null) {
                this.recordService.stopRecord();
            }
            segments.add(currentSegmentPath);
            recording = false;
            framesSinceStart = 0;
        }
    }

    /**
     * Sums the finished segments, plus the open one while recording, and adds 12 bytes per 100
     * pixels of frame area.
     */
    @Override
    public long getRecordingFileSize() {
        long totalSize = 0;
        for (String segment : segments) {
            File file = new File(segment);
            if (file.exists()) {
                totalSize += file.length();
            }
        }

        if (recording) {
            File file = new File(currentSegmentPath);
            if (file.exists()) {
                totalSize += file.length();
            }
        }

        // For 540×960 the extra is 518400 × 12 / 100 = 62208 bytes; the 12L makes that last
        // multiplication and the sum long.
        return totalSize + (mVideoHeight * mVideoWidth * 12L / 100L);
    }

    @Override
    public boolean isRecordingPaused() {
        return paused;
    }

    @Override
    public boolean isRecordingStarted() {
        // Stays true while paused, because pausing clears recording.
        return (recording || paused);
    }

    @Override
    public void pauseRecording() {
        paused = true;
        finishSegment();
        if (this.recordListener != null) {
            this.recordListener.onRecordPaused();
        }
    }

    @Override
    public void resumeRecording() {
        paused = false;
        startRecording(null);
        if (this.recordListener != null) {
            this.recordListener.onRecordResumed();
        }
    }

    @Override
    public void setCameraView(CameraView view) {

    }

    @Override
    public void setOnRecordListener(OnRecordListener l) {
        this.recordListener = l;
    }

    public void setRecordService(RecordService service) {
        this.recordService = service;
    }

    @Override
    public void setRecordedView(View view) {
        this.recordedView = view;
    }

    /**
     * A non-null path starts a new recording and recomputes its settings; null only opens another
     * segment.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void startRecording(String filePath) {
        if (filePath != null) {
            final int orientation = context.getResources().getConfiguration().orientation;
            boolean isLandscape = (orientation == Configuration.ORIENTATION_LANDSCAPE);

            // Use recording info from camera parameters
            CamcorderProfile profile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
            // Without a high-quality profile the limits fall back to 640×480 at 30 fps.
            int cameraWidth = (profile != null) ? profile.videoFrameWidth : 640;
            int cameraHeight = (profile != null) ? profile.videoFrameHeight : 480;
            int cameraFrameRate = (profile != null) ? profile.videoFrameRate : 30;
            Log.d(TAG, "CamcorderProfile: cameraWidth = " + cameraWidth +
                    ", cameraHeight = " + cameraHeight +
                    ", cameraFrameRate = " + cameraFrameRate +
                    ", isLandscape = " + isLandscape);

            RecordingInfo info = null;
            // Portrait swaps the profile sides, so the limit box follows the screen orientation.
            if (isLandscape) {
                info = new RecordingInfo(cameraWidth, cameraHeight, cameraFrameRate);
            } else {
                info = new RecordingInfo(cameraHeight, cameraWidth, cameraFrameRate);
            }

            // Calculate the video size
            int viewWidth = recordedView.getWidth();
            int viewHeight = recordedView.getHeight();
            // Shrinks mScale by 0.1 until both view sides fit within both limits. Example: a
            // 1080×1920 view with 1080×1920 limits stops at about 0.5, giving 540×960. mScale
            // starts again from 1 on each fresh start.
            mScale = 1f;
            while (viewWidth > info.width || viewHeight > info.height ||
                    viewHeight > info.width || viewWidth > info.height) {
                mScale -= 0.1f;
                if (mScale * viewWidth <= info.width &&
                        mScale * viewHeight <= info.height &&
                        mScale * viewHeight <= info.width &&
                        mScale * viewWidth <= info.height) {
                    break;
                }
            }

            mVideoWidth = (int) (viewWidth * mScale);
            mVideoHeight = (int) (viewHeight * mScale);
            // video size must be even
            if (mVideoWidth % 2 == 1) {
                mVideoWidth++;
            }
            if (mVideoHeight % 2 == 1) {
                mVideoHeight++;
            }

            // Caps the rate at the profile's rate: with 10 and a profile of 8, it steps 9 and
            // stops at 8. The field keeps the lower value for later starts.
            int newFrameRate = mFrameRate;
            if (newFrameRate > info.frameRate) {
                while ((--newFrameRate) > info.frameRate) {
                }
            }
            mFrameRate = newFrameRate;

            Log.d(TAG, "Record parameters: mScale = " + mScale + ", mVideoWidth = " + mVideoWidth +
                    ", mVideoHeight = " + mVideoHeight +
                    ", mFrameRate = " + mFrameRate);

            this.outputPath = filePath;
        }

        // onRecordStarted fires only on a fresh start that succeeded; failure was already reported
        // by recordNow.
        boolean success = recordNow(false);
        if (filePath != null && success) {
            if (this.recordListener != null) {
                this.recordListener.onRecordStarted();
            }
        }
    }

    /**
     * Clears paused, closes the open segment, then runs the watermark step, which merges directly
     * when there is no watermark.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void stopRecording() {
        paused = false;

        finishSegment();

        recordNow(true);
    }

    /**
     * Joins all segment paths in order into outputPath and reports it; with no segments it reports
     * a null path and a zero start time instead.
     */
    public final void mergeSegments() {
        try {
            if (this.segments.size() <= 0) {
                // No recorded segments.
                this.recordListener.onRecordStopped(null, 0);
                Log.e(TAG, "mVideoClips.size() <=0");
                return;
            }

            // Repeat the last segment five more times.
            if (hasWatermark) {
                // The last path, the watermark clip, then appears six times, so it plays six times
                // in a row in the output.
                String lastSegment = this.segments.get(this.segments.size() - 1);
                for (int i = 0; i < 5; i++) {
                    this.segments.add(lastSegment);
                }
            }

            final ArrayList<Movie> movies = new ArrayList<Movie>(this.segments.size());
            for (String url : this.segments) {
                Log.i(TAG, "doneRecording: url={}", url);
                movies.add(MovieCreator.build(url));
            }
            final LinkedList<Track> videoTracks = new LinkedList<Track>();
            final LinkedList<Track> audioTracks = new LinkedList<Track>();
            for (Movie movie : movies) {
                for (Track track : movie.getTracks()) {
                    // "soun" and "vide" are the MP4 handler types for audio and video tracks.
                    if (track.getHandler().equals("soun")) {
                        audioTracks.add(track);
                    }

                    if (track.getHandler().equals("vide")) {
                        videoTracks.add(track);
                    }
                }
            }

            Movie result = new Movie();

            // AppendTrack joins the tracks in segment order, one audio and one video track in the
            // result, each only when some segment has it.
            if (audioTracks.isEmpty() == false) {
                result.addTrack(new AppendTrack(audioTracks
                        .toArray(new Track[audioTracks.size()])));
            }
            if (videoTracks.isEmpty() == false) {
                result.addTrack(new AppendTrack(videoTracks
                        .toArray(new Track[videoTracks.size()])));
            }

            Container container = new DefaultMp4Builder().build(result);
            // Mode "rw" creates the output file if it is absent.
            FileChannel channel = new RandomAccessFile(this.outputPath, "rw")
                    .getChannel();

            try {
                // build the file.
                Log.d(TAG, "Write to " + this.outputPath);
                container.writeContainer(channel);
            } finally {
                channel.close();
            }

            // Remove the recorded video clips
            for (int i = 0; i < this.segments.size(); i++) {
                // Names are rebuilt from the index, not read from the list, and the range includes
                // the repeated watermark entries.
                String file = getRecordDir() + "/" + i + ".mp4";
                FileCopyUtil.deleteFile(new File(file));
            }
            this.segments.clear();

            // Only reached after the file is written and the segment list is emptied.
            this.recordListener.onRecordStopped(this.outputPath, this.recordStartTime);
        } catch (IOException e) {
            // Any IOException from reading, building or writing ends here, and the segments stay
            // in the list.
            Log.e(TAG, "Error when build audio track", e);
            if (this.recordListener != null) {
                this.recordListener.onRecordError();
            }
        }
    }


    private static final String TAG = "VideoClipClientImpl";

    /**
     * Video size in pixels, set on a fresh start and used by the service, the watermark recorder,
     * the blank frame and the size estimate.
     */
    public int mVideoWidth;
    public int mVideoHeight;
    /**
     * Starts at 10 and is only lowered by startRecording.
     */
    public int mFrameRate = 10;
    public float mScale = 1f;
    public String outputPath;
    public String currentSegmentPath;
    public RecordService recordService;
    public final Context context;
    public final int cameraId;
    public View recordedView;
    public OnRecordListener recordListener;
    public Bitmap watermark;
    public long recordStartTime;
    public MediaRecorder recorder;
    public Surface inputSurface;
    /**
     * Finished segment paths in recording order; its size also numbers the next segment file.
     */
    public final ArrayList<String> segments = new ArrayList<>();
    /**
     * True from a successful segment start until finishSegment.
     */
    public boolean recording = false;
    public boolean paused;
    /**
     * Reset to 0 whenever a segment is finished.
     */
    public int framesSinceStart;
    public RecordingFinisher watermarkTask;
    /**
     * Created on the constructing thread, which therefore needs a Looper; the watermark task runs
     * there.
     */
    public final Handler handler = new Handler();
    /**
     * Starts true and changes only when a watermark bitmap is created.
     */
    public boolean hasWatermark = true;

    /**
     * The context supplies the screen orientation; the camera id is passed to the record service
     * config.
     */
    public VideoClipClientImpl(Context context, int cameraId) {
        this.context = context;
        this.cameraId = cameraId;
    }
}
