package app.net;

import java.util.Set;

import app.collections.k;

public abstract class UrlSchemes {
    /**
     * Four scheme names, all lower case, fixed when the class loads.
     */
    public static final Set SCHEMES = k.X(new String[]{"http", "https", "file", "content"});
}
