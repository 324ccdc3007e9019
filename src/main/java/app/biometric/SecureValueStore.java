package app.biometric;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

/**
 * The encrypted store the biometric values live in (BiometricCrypto's), as the bridge tasks that
 * read and write those values see it.
 */
public interface SecureValueStore {
    DataStore<Preferences> getDataStore();
}
