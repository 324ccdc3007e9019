package state;

/** The state a StateMapper maps a value to (ScannerCallback's default map kind). */
public final class StateSnapshot {
}
