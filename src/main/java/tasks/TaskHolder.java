package tasks;

/** A fresh per-thread value that DefaultValues case 21 gives; it holds nothing until its user fills it. */
public final class TaskHolder {
}
