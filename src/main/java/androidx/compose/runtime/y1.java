package androidx.compose.runtime;

/** The recomposer's states (d2_2.u), from shut down to pending work. */
public enum y1 {
    ShutDown,
    ShuttingDown,
    Inactive,
    InactivePendingWork,
    Idle,
    PendingWork
}
