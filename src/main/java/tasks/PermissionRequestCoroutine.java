package tasks;

/** A fresh per-thread value that DefaultValues case 19 gives; it holds nothing until its user fills it. */
public final class PermissionRequestCoroutine {
}
