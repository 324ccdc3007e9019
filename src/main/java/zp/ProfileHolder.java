package zp;

/**
 * The session manager's type (SessionManager2): the holder of the signed-in session's tokens that
 * the network client's token interceptor comes from.
 */
public interface ProfileHolder {
    ServiceLocator Companion = ServiceLocator.INSTANCE;
}
