package androidx.compose.runtime;

/** The recomposer's states (RecomposerSharedState.u), from shut down to pending work. */
public enum RecomposerStatus {
    ShutDown,
    ShuttingDown,
    Inactive,
    InactivePendingWork,
    Idle,
    PendingWork
}
