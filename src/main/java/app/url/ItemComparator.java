package app.url;

/**
 * Under the app's name: the kind of jsoup's authentication shim AuthInstaller is (jsoup's own
 * AuthShim is package-private); AuthInstaller implements none of its members.
 */
public interface ItemComparator {
}
