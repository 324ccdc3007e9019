package com.belrazo.audio;

import com.belrazo.mxtp.TPConfig;

/**
 * What joinAudio hands to the audio engine: the transport settings of the conference and whether
 * this user joins muted.
 */
public class AudioConfig {
    public TPConfig tpConfig = new TPConfig();
    public boolean bJoinMuted;

    @Override
    public String toString() {
        return "AudioConfig{" + tpConfig + " bJoinMuted=" + bJoinMuted + "}";
    }
}
