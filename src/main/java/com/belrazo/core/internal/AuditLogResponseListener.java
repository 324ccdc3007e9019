/*
 * Turns a successful subscription response that carries an "audit_log" object into an
 * AuditLogEvent and hands it to the interactor's log callback. A failed response, a missing data
 * block or a missing audit_log object produces nothing. Action id, board id and feed id are copied
 * as they are, and extra_info entries become a string map.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.AuditLogInteractor;
import com.belrazo.binder.model.interactor.AuditLogInteractorImpl;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.text.StringChecks;

public final class AuditLogResponseListener implements MxBinderSdk.OnSubscribeListener {
   public final AuditLogInteractorImpl interactor;

   public AuditLogResponseListener(AuditLogInteractorImpl interactor) {
      this.interactor = interactor;
   }

   /**
    * Execution notices are ignored; only onResponse can produce an event.
    */
   public final void onExecute(JsonResponse response, String requestId) {
   }

   public final void onResponse(JsonResponse response, String requestId) {
      AuditLogInteractorImpl impl = this.interactor;
      if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
         JsonResponseData datas = response.getDatas();
         if (datas != null) {
            JsonResponseData auditLog = datas.dataWithKey("audit_log");
            if (auditLog != null) {
               // The map is always attached to the event, so without extra_info the event gets an
               // empty map rather than null.
               HashMap extraInfo = new HashMap();
               int actionId = auditLog.intValueWithKey("action_id");
               String binderId = auditLog.stringValueWithKey("board_id");
               long feedId = auditLog.longValueWithKey("feed_id");
               Object extraData = auditLog.dataWithKey("extra_info");
               if (extraData != null) {
                  List keys = ((JsonResponseData)extraData).getKeys();
                  if (keys != null) {
                     Iterator iterator = keys.iterator();
                     while(true) {
                        if(!(iterator.hasNext())) {
                           break;
                        }

                        Object key = iterator.next();
                        String value = ((JsonResponseData)extraData).stringValueWithKey(((String)key));
                        // Keys whose value is empty are left out, so the map holds only non-empty
                        // strings.
                        if(StringChecks.isEmpty(value)) {
                           continue;
                        }

                        extraInfo.put(((String)key), value);
                     }
                  }
               }

               AuditLogInteractor.AuditLogEvent event = new AuditLogInteractor.AuditLogEvent();
               event.actionId = actionId;
               event.binderId = binderId;
               event.feedId = feedId;
               event.extraInfo = extraInfo;
               // The event is built before the callback is checked; with no registered callback it
               // is dropped here.
               if(impl.logCallback == null) {
                  return;
               }

               impl.logCallback.onLogEvent(event);
            }
         }
      }
   }
}
