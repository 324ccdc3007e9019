package androidx.media3.session.legacy;

/** A legacy session's controller; a is its implementation (a PlatformMediaController). */
public final class LegacyController {
    public Object a;
}
