package com.google.android.exoplayer2.drm;

import android.os.Looper;

import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * The app's name for ExoPlayer's DRM session (the served DefaultDrmSession, package-private, hence
 * this subclass in its package). i reports a provisioning failure with the error source (1: thrown by
 * the media DRM, 3: provisioning), e releases one reference.
 */
public class AppDrmSession extends DefaultDrmSession {

    public AppDrmSession(UUID uuid, ExoMediaDrm mediaDrm, ProvisioningManager provisioningManager,
            ReferenceCountListener referenceCountListener, List<DrmInitData.SchemeData> schemeDatas,
            int mode, boolean playClearSamplesWithoutKeys, boolean isPlaceholderSession,
            byte[] offlineLicenseKeySetId, HashMap<String, String> keyRequestParameters,
            MediaDrmCallback callback, Looper playbackLooper,
            LoadErrorHandlingPolicy loadErrorHandlingPolicy, PlayerId playerId) {
        super(uuid, mediaDrm, provisioningManager, referenceCountListener, schemeDatas, mode,
                playClearSamplesWithoutKeys, isPlaceholderSession, offlineLicenseKeySetId,
                keyRequestParameters, callback, playbackLooper, loadErrorHandlingPolicy, playerId);
    }

    public final void i(int errorSource, Exception error) {
        onProvisionError(error, errorSource == 1);
    }

    public final void e(DrmSessionEventListener.EventDispatcher eventDispatcher) {
        release(eventDispatcher);
    }
}
