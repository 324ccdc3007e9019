package com.belrazo.audio;

/**
 * One peer in a roster update, identified by SSRC, with mute state.
 */
public class AudioRoster {
	// SSRC for this peer
	public long ssrc;

	// if this peer is muted
	public boolean isMuted;

	public AudioRoster(long ssrc, boolean isMuted) {
		this.ssrc = ssrc;
		this.isMuted = isMuted;
	}

	@Override
	public String toString() {
		return "AudioRoster:{ [ssrc=" + ssrc + "]" +
				" [isMuted=" + isMuted + "]}";
	}
}
