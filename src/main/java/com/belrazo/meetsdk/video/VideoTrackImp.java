/*
 * Represents one participant's video track and records the render views that show it, each with
 * its requested quality. attach and detach add or remove a view and ask the session's audio-video
 * provider, reached through the MxVideoProviderImp, to start or stop sending this participant's
 * video to that view. reattach sends the request again for every stored view, and cleanup
 * withdraws all of them and resets the track. The participant must be set before attach, detach or
 * reattach. While the provider has no session provider, each of these calls only logs and returns.
 */
package com.belrazo.meetsdk.video;

import android.view.ViewGroup;

import com.belrazo.meetsdk.Participant;
import com.belrazo.meetsdk.RenderViewGroup;
import com.belrazo.meetsdk.VideoTrack;
import com.belrazo.mxvideo.IAVProvider;
import com.belrazo.mxvideo.IMXAVConfig;
import com.belrazo.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class VideoTrackImp implements VideoTrack {

    private static final String TAG = "VideoTrackImp";

    /**
     * Must be set through setParticipant before attach, detach or reattach, which read its id
     * without a null check; cleanup sets it back to null.
     */
    public Participant participant;

    public VideoTrack.VideoTrackType type;

    /**
     * Reported by isVideoStuck; it changes only through setVideoBlocked and is reset to false by
     * cleanup.
     */
    public boolean videoBlocked = false;

    /**
     * Starts at zero width and height. setVideoDimension stores the given object itself, so
     * getVideoDimension returns the caller's instance.
     */
    public VideoDimension dimension;

    // Attached render views mapped to their requested quality
    public final HashMap viewQualities;

    public MxVideoProviderImp provider;

    /**
     * A new track is Local with a zero dimension and no participant; setVideoTrackType and
     * setParticipant change those later.
     */
    public VideoTrackImp(MxVideoProviderImp provider) {
        this.provider = provider;
        this.type = VideoTrackType.Local;
        this.dimension = new VideoDimension();
        this.viewQualities = new HashMap();
        this.dimension.width = 0;
        this.dimension.height = 0;
    }

    @Override
    public void attach(RenderViewGroup renderViewGroup, VideoQuality quality) {
        if (renderViewGroup == null) {
            Log.e(TAG, "attach, view is null");
            return;
        }
        Log.d(TAG, "attach, rosterID=" + participant.getParticipantId() +
                " view=" + renderViewGroup);
        // A view already in the map is ignored, so attaching it again with a different quality
        // does not change its quality; detach it first.
        if (viewQualities.containsKey(renderViewGroup)) {
            Log.w(TAG, "attach, view already attached");
            return;
        }

        if (provider.getAvProvider() == null) {
            Log.e(TAG, "attach, has not joined session");
            return;
        } else {
            // The view is recorded before the request is made, so reattach and cleanup later cover
            // it too.
            viewQualities.put(renderViewGroup, quality);
            IAVProvider avProvider = provider.getAvProvider();

            // Maps the SDK quality onto the provider's quality, starting from Low so that the Low
            // case needs no assignment; for example Standard becomes
            // IMXAVConfig.VideoQuality.Standard.
            IMXAVConfig.VideoQuality cqual = IMXAVConfig.VideoQuality.Low;
            switch (quality) {
                case Low:
                    break;
                case Standard:
                    cqual = IMXAVConfig.VideoQuality.Standard;
                    break;
                case High:
                    cqual = IMXAVConfig.VideoQuality.High;
                    break;
                case HD:
                    cqual = IMXAVConfig.VideoQuality.HD;
                    break;
            }
            avProvider.requestVideo(participant.getParticipantId(), cqual, renderViewGroup);
        }
    }

    /**
     * Withdraws every stored view, then drops the participant and the provider, so this must be
     * the last call on the track. With no session provider it returns early and leaves every
     * field, including the stored views, unchanged.
     */
    public void cleanup() {
        if (provider.getAvProvider() == null) {
            Log.e(TAG, "cleanup, has not joined session");
            return;
        } else {
            // Keys are cast to ViewGroup here and in reattach, so each view passed to attach must
            // be a ViewGroup.
            for (Object key : viewQualities.keySet()) {
                provider.getAvProvider().unRequestVideo(participant.getParticipantId(), (ViewGroup) key);
            }
            viewQualities.clear();
        }
        this.participant = null;
        this.videoBlocked = false;
        this.dimension = new VideoDimension();

        this.provider = null;
    }

    @Override
    public void detach(RenderViewGroup renderViewGroup) {
        if (renderViewGroup == null) {
            Log.e(TAG, "detach, view is null");
            return;
        }
        Log.d(TAG, "detach, rosterID=" + participant.getParticipantId() + " view=" + renderViewGroup);

        // A view that was never attached, or was already detached, is only logged, and the
        // provider is not asked to stop anything.
        if (viewQualities.isEmpty() ||
                !viewQualities.containsKey(renderViewGroup)) {
            Log.e(TAG, "detach, does not contain the view");
            return;
        }

        IAVProvider avProvider = provider.getAvProvider();
        if (avProvider == null) {
            Log.e(TAG, "detach, has not joined session");
            return;
        } else {
            // The entry is removed only after the unrequest call. If the provider is missing, the
            // method has already returned and the view stays recorded.
            provider.getAvProvider().unRequestVideo(participant.getParticipantId(), renderViewGroup);
            viewQualities.remove(renderViewGroup);
        }
    }

    @Override
    public Participant getSender() {
        return participant;
    }

    @Override
    public VideoTrackType getType() {
        return type;
    }

    @Override
    public boolean isVideoStuck() {
        return videoBlocked;
    }

    @Override
    public VideoDimension getVideoDimension() {
        return dimension;
    }

    /**
     * Requests video again for each stored view at its stored quality, using reRequestVideo; the
     * map itself is not changed.
     */
    public void reattach() {
        if (provider.getAvProvider() == null) {
            Log.e(TAG, "attach, has not joined session");
            return;
        } else {
            for (Map.Entry e : (Set<Map.Entry>) viewQualities.entrySet()) {
                IAVProvider avProvider = provider.getAvProvider();
                VideoQuality quality = (VideoQuality) e.getValue();
                // This is the same Low-default mapping as in attach, so a change to one mapping
                // must be repeated in the other.
                IMXAVConfig.VideoQuality cqual = IMXAVConfig.VideoQuality.Low;
                switch (quality) {
                    case Low:
                        break;
                    case Standard:
                        cqual = IMXAVConfig.VideoQuality.Standard;
                        break;
                    case High:
                        cqual = IMXAVConfig.VideoQuality.High;
                        break;
                    case HD:
                        cqual = IMXAVConfig.VideoQuality.HD;
                        break;
                }
                avProvider.reRequestVideo(participant.getParticipantId(), cqual, (ViewGroup) e.getKey());
            }
        }
    }

    public void setParticipant(Participant participant) {
        this.participant = participant;
    }

    public void setVideoBlocked(boolean videoBlocked) {
        this.videoBlocked = videoBlocked;
    }

    public void setVideoDimension(VideoDimension videoDimension) {
        this.dimension = videoDimension;
    }

    public void setVideoTrackType(VideoTrackType type) {
        this.type = type;
    }
}
