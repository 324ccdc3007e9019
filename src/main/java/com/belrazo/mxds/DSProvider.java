/*
 * Declares what a sharing provider exposes: starting, joining and quitting a conference, capturing
 * a root view or a MediaProjection, pausing, resuming and stopping capture, and reading the
 * attendee bitmap.
 */
package com.belrazo.mxds;

import android.graphics.Bitmap;
import android.media.projection.MediaProjection;
import android.view.View;
import android.view.ViewGroup;

public interface DSProvider {
    void StartDSConference();

    void QuitDSConference();

    void JoinDSConference(ViewGroup viewGroup);

    void UpdateSharedView(View view);

    boolean startMediaProjection(MediaProjection projection);

    Bitmap getAttendeeBitmap();

    boolean isPresenter();

    void StartCapture(View rootView);

    void PauseCatpure();

    void resumeCapture();

    void StopCapture();

    void refreshSharing();
}
