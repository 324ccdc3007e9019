package tasks;

/** A fresh per-thread value that DefaultValues case 11 gives; it holds nothing until its user fills it. */
public final class CoverDownloadListener {
}
