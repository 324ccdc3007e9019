/*
 * Relays the outcome of a file-presenting request to the provider's pending agentShareCallback,
 * then sets that field to null, so a callback is notified at most once by this object. If no
 * callback is pending, only the clearing happens.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.fileshare.FilePresentingProviderImpl;

public final class FilePresentingCallback implements ApiCallback<Void>
{
    public final FilePresentingProviderImpl provider;

    public FilePresentingCallback(FilePresentingProviderImpl provider) {
        this.provider = provider;
    }

    public void onCompleted(Void response) {
        if (this.provider.agentShareCallback != null) {
            this.provider.agentShareCallback.onCompleted(null);
        }
        this.provider.agentShareCallback = null;
    }

    /**
     * On failure the pending callback is notified of the error and then cleared.
     */
    public void onFailed(SessionError error) {
        if (this.provider.agentShareCallback != null) {
            this.provider.agentShareCallback.onFailed(error);
        }
        this.provider.agentShareCallback = null;
    }
}
