package rtsp;

/**
 * Makes the data channel a track's RTP packets arrive on (media3's RtpDataChannel.Factory); the
 * loader wrapper and its load info only hand it on.
 */
public interface ComposeCallback {
}
