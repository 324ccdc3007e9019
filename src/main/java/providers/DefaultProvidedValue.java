package providers;

/** A provided value with nothing set (app.locals.LocalProvider kind 4 makes a new one each time). */
public final class DefaultProvidedValue {
}
