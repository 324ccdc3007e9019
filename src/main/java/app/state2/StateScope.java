package app.state2;

/** The scope a state holder is kept in; DEFAULT where none is named. */
public enum StateScope {
    DEFAULT
}
