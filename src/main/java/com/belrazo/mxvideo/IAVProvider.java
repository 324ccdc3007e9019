/*
 * Declares the video-session operations that MXAVProvider implements by forwarding to native code.
 * These cover roster changes, joining and leaving, control of the user's own camera, and remote
 * video requests tied to a ViewGroup. Most calls return a boolean result, and camera type and
 * video status are read back through getters.
 */
package com.belrazo.mxvideo;

import android.view.ViewGroup;

import com.belrazo.mxtp.NetworkProxy;

public interface IAVProvider {

    boolean appRosterJoined(IMXAVConfig.MXRoster roster);
    boolean appRosterLeft(IMXAVConfig.MXRoster roster);
    boolean appRosterUpdated(IMXAVConfig.MXRoster roster);

    int getCurrentCameraType();
    boolean isMyVideoStarted();
    IMXAVConfig.MXVideoStatus getVideoStatus();

    boolean joinVideo(IMXAVConfig.VideoConfig videoConfig, NetworkProxy networkProxy);
    boolean leaveVideo();
    boolean pauseMyVideo();
    boolean previewCapture(long l);
    boolean reRequestVideo(String s, IMXAVConfig.VideoQuality videoQuality, ViewGroup viewGroup);
    boolean requestVideo(String s, IMXAVConfig.VideoQuality videoQuality, ViewGroup viewGroup);
    boolean resmueMyVideo();
    boolean setCurrentCameraType(int i);
    boolean setSpotlight(String s);
    boolean startMyVideo(int i);
    boolean stopMyVideo();
    boolean unRequestVideo(String s, ViewGroup viewGroup);


}
