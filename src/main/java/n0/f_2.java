package n0;

/**
 * Under the app's short name: the type MultiTypeHolder's counter kind (6) takes and doesn't use.
 */
public final class f_2 {
}
