package app.url;

import java.net.Authenticator;

import app.wrapper.LibraryMembers;

public final class AuthInstaller implements ItemComparator {
    public static final ThreadLocal localValue = new ThreadLocal<>();

    static {
        // Loading this class replaces the process-wide default Authenticator used by every
        // java.net connection.
        // jsoup's AuthenticationHandler, package-private in the served jsoup: made and set by name.
        Authenticator authenticator = (Authenticator) LibraryMembers.create("org.jsoup.helper.AuthenticationHandler");
        LibraryMembers.set(authenticator, "attemptCount", 0);
        Authenticator.setDefault(authenticator);
    }
}
