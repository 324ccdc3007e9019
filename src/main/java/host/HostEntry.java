package host;

/** An entry of a host; app.ui2.ViewFactory's constructor takes one and keeps nothing of it. */
public final class HostEntry {
}
