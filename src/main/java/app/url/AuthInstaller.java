package app.url;

import java.net.Authenticator;

import org.jsoup.helper.AuthenticationHandler;

public final class AuthInstaller implements ItemComparator {
    public static final ThreadLocal localValue = new ThreadLocal<>();

    static {
        // Loading this class replaces the process-wide default Authenticator used by every
        // java.net connection.
        AuthenticationHandler authenticator = new AuthenticationHandler();
        authenticator.b = 0;
        Authenticator.setDefault(authenticator);
    }
}
