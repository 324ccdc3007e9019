package pending;

/**
 * The block androidx.lifecycle.r_2 body 1 captures. That body never gets to run it (it ends by
 * throwing), so it names no member.
 */
public final class PendingBlock {
}
