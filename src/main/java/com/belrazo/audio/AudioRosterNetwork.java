package com.belrazo.audio;

/**
 * Network quality the audio engine reports for one peer, identified by SSRC.
 */
public class AudioRosterNetwork {
    public enum NetworkQuality {
        Good(0), Medium(1), Weak(2), Bad(3);

        private final int value;

        NetworkQuality(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public long ssrc;
    public NetworkQuality quality = NetworkQuality.Good;

    public AudioRosterNetwork(long ssrc, NetworkQuality quality) {
        this.ssrc = ssrc;
        this.quality = quality;
    }

    @Override
    public String toString() {
        return "AudioRosterNetwork:{ssrc=" + ssrc + " quality=" + quality + "}";
    }
}
