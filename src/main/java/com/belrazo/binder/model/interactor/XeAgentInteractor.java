package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.Entry;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.XeAgent;
import java.util.List;

public interface XeAgentInteractor extends Interactor {
    void init(UserObject object, XeAgentInteractor.OnXeAgentCallback callback);
    String getAgentDownloadLink();
    void subscribeAgents(Interactor.Callback<List<XeAgent>> callback);
    void refreshAgentRootFolder(XeAgent agent);
    void listAgentRootFolder(XeAgent agent, XeAgentInteractor.OnListAgentRootFolderCallback callback);
    void setPasscode(XeAgent agent, String passcode);
    void clearPasscode(XeAgent agent);
    void refreshFolder(XeAgent agent, Entry entry);
    void listFolder(Entry entry, XeAgentInteractor.OnListFolderCallback callback);
    void importEntryTo(XeAgent agent, Entry entry, String destBinderId, Interactor.Callback<Void> callback);
    void cleanup();

    interface OnListAgentRootFolderCallback {
        void onListAgentRootFolderRequestSuccess(XeAgent xeAgent);
        void onListAgentRootFolderRequestFailed(int errorCode, String message);
    }

    interface OnListFolderCallback {
        void onListFolderRequestFailed(int errorCode, String message);
        void onListFolderRequestSuccess(Entry entry);
    }

    interface OnXeAgentCallback {
        void cleanup();
        void initialize(Object object);
        void onAgentsCreated(List agents);
        void onAgentsDeleted(List agents);
        void onAgentsUpdated(List agents);
        void requestDownloadLink();
    }
}
