package rtsp;

/**
 * One media track of an RTSP session (media3's RtspMediaTrack): what a track's loader loads; the
 * loader wrapper and its load info only hand it on.
 */
public final class MeetDetailFragment {
}
