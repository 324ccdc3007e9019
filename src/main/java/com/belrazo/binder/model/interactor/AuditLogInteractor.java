/*
 * Contract for subscribing to the user's operation log: callers pass a callback to init, call
 * subscribe, receive each logged action as an AuditLogEvent, and end with cleanup.
 */
package com.belrazo.binder.model.interactor;

import java.util.Map;

/**
 * 用于订阅用户操作日志的Interactor
 */

public interface AuditLogInteractor extends Interactor{

    //操作日志数据结构
    class AuditLogEvent{
        public int actionId;               //操作ID
        public String binderId;            //Binder的ID
        public long feedId;                //Feed的ID
        public Map<String, Object> extraInfo;        //额外信息
    }

    //日志事件回调
    interface OnAuditLogCallback {
        void onLogEvent(AuditLogEvent event);
    }

    void init(AuditLogInteractor.OnAuditLogCallback callback);

    void cleanup();

    //订阅用户操作日志
    void subscribe();

}
