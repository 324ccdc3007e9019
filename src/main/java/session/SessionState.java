package session;

/**
 * A session's state as the screens hold it: androidx.lifecycle.r_2 body 8 puts each one it is handed
 * into the screen's state holder. It names no member.
 */
public final class SessionState {
}
