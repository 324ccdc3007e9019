package nk;

import javax.inject.Provider;

/**
 * Dagger's internal Provider (dagger.internal.Provider) under the short name the app's copies of
 * the Firebase Sessions factories (app.supplier) use: a javax.inject Provider.
 */
public interface c_2<T> extends Provider<T> {
}
