package tasks;

/** A fresh per-thread value that DefaultValues case 12 gives; it holds nothing until its user fills it. */
public final class PermissionState {
}
