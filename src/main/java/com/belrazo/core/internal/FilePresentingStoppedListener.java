/*
 * Responds to the file presenting provider stopping by logging a warning and then telling the
 * session to reset its file share provider.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.fileshare.MxFilePresentingProvider;
import com.belrazo.meetsdk.internal.MxSessionCoreImpl;
import com.belrazo.util.Log;

public final class FilePresentingStoppedListener implements MxFilePresentingProvider.OnLifecycleEventListener {

    public final MxSessionCoreImpl session;

    public FilePresentingStoppedListener(MxSessionCoreImpl session) {
        this.session = session;
    }

    @Override
    public void onFilePresentingStopped() {
        Log.w("MxSessionCoreImpl",
                "onFilePresentingStopped");
        session.resetFileShareProvider();
    }
}
