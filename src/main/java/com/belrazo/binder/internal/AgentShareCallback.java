/*
 * Continues an agent file share once joining the file share has finished. On success it asks the
 * manager's file presenting provider to share the agent's files for the entry. On failure it hands
 * the error to the caller's callback and then logs it.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.Entry;
import com.belrazo.binder.model.entity.XeAgent;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

import java.util.ArrayList;

public final class AgentShareCallback implements ApiCallback<Void> {
    public final LiveMeetManager manager;
    public final XeAgent agent;
    public final Entry entry;
    /**
     * Caller's callback; may be null. On success it reaches the provider only wrapped in a
     * MeetCallbackWrapper together with the manager.
     */
    public final ApiCallback callback;

    public AgentShareCallback(LiveMeetManager manager, XeAgent agent, Entry entry, ApiCallback callback) {
        this.manager = manager;
        this.agent = agent;
        this.entry = entry;
        this.callback = callback;
    }

    @Override // com.belrazo.meetsdk.ApiCallback
    public final void onCompleted(Void result) {
        ArrayList list = LiveMeetManager.ignoreViewNames;
        Log.i("LiveMeetManager", "Start share agent files, join file share successfully!");
        this.manager.getFilePresentingProvider().shareAgentFiles(this.agent, this.entry, new MeetCallbackWrapper(this.manager, this.callback));
    }

    @Override // com.belrazo.meetsdk.ApiCallback
    public final void onFailed(SessionError error) {
        // The error reaches the caller before the log line is written; error must be non-null,
        // since its message is read below.
        ApiCallback apiCallback = this.callback;
        if (apiCallback != null) {
            apiCallback.onFailed(error);
        }
        ArrayList list = LiveMeetManager.ignoreViewNames;
        Log.e("LiveMeetManager", new StringBuilder("start share agent files failded, join file share failed and error code is ")
                .append(error).append(", error message is ").append(error.getErrorMessage()).toString());
    }
}
