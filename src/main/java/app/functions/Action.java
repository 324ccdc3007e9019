package app.functions;

/**
 * A function of no arguments (Kotlin's Function0 under the name these classes use).
 */
public interface Action extends es.a_2, es.Action {
}
