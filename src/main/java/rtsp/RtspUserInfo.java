package rtsp;

/** The user name and password an RTSP URI carries. */
public final class RtspUserInfo {
    public final String username;
    public final String password;

    public RtspUserInfo(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
