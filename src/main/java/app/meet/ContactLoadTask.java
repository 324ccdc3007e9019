package app.meet;

/**
 * The load a set of references came from.
 */
public class ContactLoadTask {
}
