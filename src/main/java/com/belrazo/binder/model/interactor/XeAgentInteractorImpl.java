/*
 * Sends agent requests for the current user through the binder SDK: a subscription to the user's
 * agent list, folder listings, passcode setting and importing an entry into a binder. init must
 * run before subscribeAgents, which reads the object id from the stored UserObject. At most one
 * agent-list subscription is live at a time; subscribeAgents replaces it and cleanup ends it.
 * One-off requests each get a fresh random request id and a response listener built for that call.
 */
package com.belrazo.binder.model.interactor;

import app.text.StringChecks;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.Entry;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.XeAgent;
import com.belrazo.core.internal.PasscodeResponseListener;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class XeAgentInteractorImpl implements XeAgentInteractor {
    /**
     * Returned as is by getAgentDownloadLink; being static and mutable, any value assigned to it
     * is shared by every instance.
     */
    public static String AGENT_DOWNLOAD_URL = "";

    private static final String TAG = "XeAgentInteractorImpl";

    public final MxBinderSdk sdk;
    /**
     * Id of the live agent-list subscription, used both as the request id and as the key of its
     * registered listener; null or empty when none is active.
     */
    public String subscribeId;
    public XeAgentInteractor.OnXeAgentCallback callback;
    public UserObject userObject;
    public final HashMap entries = new HashMap<>();

    /**
     * The SDK is fetched once here, so every request from this instance goes through the same
     * MxBinderSdk.
     */
    public XeAgentInteractorImpl() {
        this.sdk = SdkFactory.getBinderSdk();
    }

    @Override
    public void init(UserObject object, XeAgentInteractor.OnXeAgentCallback callback) {
        this.userObject = object;
        this.callback = callback;
    }

    @Override
    public String getAgentDownloadLink() {
        return AGENT_DOWNLOAD_URL;
    }

    @Override
    public void subscribeAgents(final Interactor.Callback<List<XeAgent>> callback) {
        // Drop any earlier subscription before starting a new one
        if (!StringChecks.isEmpty(subscribeId)) {
            sdk.unregisterSubscribeListener(subscribeId);
            subscribeId = null;
        }

        JsonRequest req = new JsonRequest("RETRIEVE_LIST");
        // Registering the listener under the same UUID that becomes the request id is what lets
        // the SDK route this long request's replies, including later pushes, to
        // XeAgentSubscribeListener.
        subscribeId = UUID.randomUUID().toString();
        sdk.registerSubscribeListener(subscribeId, new XeAgentSubscribeListener(this, callback));

        req.setRequestId(subscribeId);
        req.setObjectId(userObject.getObjectId());
        // The subscribe flag and sendLongRequest set this call apart from the one-off requests
        // below, which use sendRequest.
        req.setSubscribe(true);
        req.addDataItem("property", "agents");
        Log.i(TAG, "subscribeAgents(), req={}", req);
        sdk.sendLongRequest(req);
    }

    @Override
    public void refreshAgentRootFolder(XeAgent agent) {
    }

    @Override
    public void listAgentRootFolder(XeAgent agent, final XeAgentInteractor.OnListAgentRootFolderCallback callback) {
        // Invalid input is only logged: the method returns without calling the callback, so the
        // caller gets no reply at all.
        if (agent == null) {
            Log.w(TAG, "<agent> cannot be null!");
            return;
        }

        JsonRequest req = new JsonRequest("AGENT_REQUEST_LIST_FOLDER");
        req.setRequestId(UUID.randomUUID().toString());
        // Listing an agent's root sends the agent's own id as item id, while listFolder sends the
        // same command with an entry's id.
        req.setItemId(agent.getId());
        req.setObjectId(agent.getObjectId());
        Log.i(TAG, "listAgentRootFolder(), req={}", req);
        sdk.sendRequest(req, new XeAgentRootFolderListener(agent, callback));
    }

    @Override
    public void setPasscode(XeAgent agent, String passcode) {
        // The passcode is checked before the agent, so a null agent with an empty passcode logs
        // only the passcode warning.
        if (StringChecks.isEmpty(passcode)) {
            Log.w(TAG, "<passcode> cannot be empty!");
            return;
        }
        if (agent == null) {
            Log.w(TAG, "<agent> cannot be null!");
            return;
        }
        JsonRequest req = new JsonRequest("AGENT_REQUEST_SET_PASSCODE");
        req.setRequestId(UUID.randomUUID().toString());
        req.setItemId(agent.getId());
        req.setObjectId(agent.getObjectId());
        req.addDataItem("passcode", passcode);
        // The request carries the passcode, so only the agent id is logged
        Log.i(TAG, "setPasscode(), agent={}", agent.getId());
        sdk.sendRequest(req, new PasscodeResponseListener());
    }

    @Override
    public void clearPasscode(XeAgent agent) {
    }

    @Override
    public void refreshFolder(XeAgent agent, Entry entry) {
    }

    @Override
    public void listFolder(Entry entry, final XeAgentInteractor.OnListFolderCallback callback) {
        if (entry == null) {
            Log.w(TAG, "<entry> cannot be null!");
            return;
        }
        JsonRequest req = new JsonRequest("AGENT_REQUEST_LIST_FOLDER");
        req.setRequestId(UUID.randomUUID().toString());
        req.setItemId(entry.getId());
        req.setObjectId(entry.getObjectId());
        Log.i(TAG, "listFolder(), req={}", req);
        sdk.sendRequest(req, new ListFolderResponseListener(entry, callback));
    }

    @Override
    public void importEntryTo(XeAgent agent, Entry entry, String destBinderId, final Interactor.Callback<Void> callback) {
        if (agent == null || entry == null) {
            Log.w(TAG, "<agent> or <entry> cannot be null!");
            return;
        }
        if (StringChecks.isEmpty(destBinderId)) {
            Log.w(TAG, "<destBinderId> cannot be empty!");
            return;
        }
        JsonRequest req = new JsonRequest("AGENT_REQUEST_UPLOAD_RESOURCE");
        req.setRequestId(UUID.randomUUID().toString());
        req.setItemId(agent.getId());
        req.setObjectId(agent.getObjectId());
        // The destination binder and entry ids travel as data items, while the agent id and its
        // object id address the request.
        req.addDataItem("board_id", destBinderId);
        req.addDataItem("entry_id", entry.getId());
        Log.i(TAG, "importEntryTo(), req={}", req);
        sdk.sendRequest(req, new ImportEntryResponseListener(callback));
    }

    @Override
    public void cleanup() {
        // Clearing subscribeId after unregistering makes a second cleanup, or a later
        // subscribeAgents, skip the unregister step.
        if (!StringChecks.isEmpty(subscribeId)) {
            sdk.unregisterSubscribeListener(subscribeId);
            subscribeId = null;
        }
    }
}
