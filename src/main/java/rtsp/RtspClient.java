package rtsp;

import android.util.SparseArray;

import ab.RtspPlaybackFailure;

/**
 * An RTSP session's client as its request sender (ResourceHolder's kind 20) uses it: the user agent
 * and session id its requests carry, the authentication asked for and the URI's user, the requests
 * awaiting a response by CSeq, the channel requests go out on, and the failure it was told of.
 */
public final class RtspClient {
    public final String userAgent;
    public final RtspMessageChannel messageChannel;
    public final SparseArray<RtspRequest> pendingRequests = new SparseArray<>();
    public String sessionId;
    public RtspAuthInfo authInfo;
    public RtspUserInfo userInfo;
    public RtspPlaybackFailure error;

    public RtspClient(String userAgent, RtspMessageChannel messageChannel) {
        this.userAgent = userAgent;
        this.messageChannel = messageChannel;
    }

    public static void dispatchError(RtspClient client, RtspPlaybackFailure failure) {
        client.error = failure;
    }
}
