package com.belrazo.binder.internal;

/**
 * Enum defining URI scheme types.
 */
public enum UriScheme {
    HTTP("http"),
    HTTPS("https"),
    FILE("file"),
    CONTENT("content"),
    ASSETS("assets"),
    DRAWABLE("drawable"),
    ANDROID_RESOURCE("android.resource"),
    UNKNOWN(""),;

    public final String prefix;

    UriScheme(String scheme) {
        prefix = scheme + "://";
    }

    /**
     * Used when full url is not provided. It appends the url by prefix type.
     *
     * @param url to append
     * @return '{scheme}://' with appended url
     */
    public final String withPrefix(String url) {
        // A url that already starts with the prefix is returned unchanged. A null url becomes the
        // prefix followed by "null".
        return (url != null && url.startsWith(prefix) ? url : prefix + url);
    }
}
