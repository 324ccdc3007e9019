package nk;

/**
 * Dagger's internal Factory (dagger.internal.Factory) under the short name the app's copies of the
 * Firebase Sessions factories (app.supplier) implement: a provider that builds its value on get.
 */
public interface b_2<T> extends c_2<T> {
}
