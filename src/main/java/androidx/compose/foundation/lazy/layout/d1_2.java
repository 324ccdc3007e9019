package androidx.compose.foundation.lazy.layout;

/**
 * The value FunctionDispatcher kind 7 takes and ignores (a do-nothing callback's argument); nothing
 * reads a member of it.
 */
public final class d1_2 {
}
