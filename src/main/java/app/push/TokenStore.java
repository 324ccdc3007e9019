package app.push;

import app.crypto.EncryptedDataStoreHolder;

import q5.y_2;

import u5.e_2;

public final class TokenStore {
    public static final e_2 TOKEN_KEY;

    public final y_2 dataStore;

    static {
        // Renaming this key or the store name below loses access to tokens already saved.
        TOKEN_KEY = a.a_2.L("firebaseToken");
    }

    public TokenStore(EncryptedDataStoreHolder holder) {
        this.dataStore = holder.openStore("firebaseDataStore");
    }
}
