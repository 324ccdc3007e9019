/*
 * Opens a DataStore named "firebaseDataStore" through an EncryptedDataStoreHolder, and defines one
 * string key, "firebaseToken", shared by every instance.
 */
package app.push;

import app.crypto.EncryptedDataStoreHolder;

import androidx.datastore.core.DataStore;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public final class TokenStore {
    public static final Preferences.Key TOKEN_KEY;

    /**
     * Opened once per instance in the constructor, so each TokenStore keeps its own handle.
     */
    public final DataStore dataStore;

    static {
        TOKEN_KEY = PreferencesKeys.stringKey("firebaseToken");
    }

    public TokenStore(EncryptedDataStoreHolder holder) {
        this.dataStore = holder.openStore("firebaseDataStore");
    }
}
