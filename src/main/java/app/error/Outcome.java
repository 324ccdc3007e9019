package app.error;

/**
 * How an operation ended.
 */
public abstract class Outcome {
}
