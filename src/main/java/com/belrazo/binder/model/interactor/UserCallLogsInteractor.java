package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.UserCallLog;
import com.belrazo.binder.model.entity.UserObject;
import java.util.List;

public interface UserCallLogsInteractor extends Interactor {
    void init(UserObject user, OnUserCallLogCallback callback);
    void cleanup();
    void updateCallLog(UserCallLog log, int callStatus, String meetId, String meetBinderId, Interactor.Callback<Void> cb);
    void updateCallLog(UserCallLog log, int callStatus, Interactor.Callback<Void> cb);
    void createCallLog(CallLogParam param, Interactor.Callback<UserCallLog> cb);
    void deleteCallLog(UserCallLog log, Interactor.Callback<Void> cb);
    void clearLogs();
    void retrieveCallLogs(Interactor.Callback<List<UserCallLog>> cb);
    void subscribeCallLogs(Interactor.Callback<List<UserCallLog>> cb);

    interface OnUserCallLogCallback {
        void onUserCallLogsCreated(List<UserCallLog> logs);
        void onUserCallLogsDeleted(List<UserCallLog> logs);
        void onUserCallLogsUpdated(List<UserCallLog> logs);
    }

    /** What createCallLog sends: call type, status and client type, the meet, and the peer. */
    class CallLogParam {
        public int callType;
        public int callStatus;
        public int clientType;
        public String meetBinderId;
        public String meetId;
        public String peerUserId;
        public int peerClientType;
        public String peerSipAddress;
    }
}
