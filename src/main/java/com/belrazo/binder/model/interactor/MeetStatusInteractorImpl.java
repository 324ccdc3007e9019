/*
 * Holds at most one meet join-status subscription for one binder. init stores the binder and
 * callback, subscribe registers a listener and sends a long request, and unsubscribe or cleanup
 * tears it down. init must come first, since subscribe and unsubscribe read the binder's session
 * key.
 */
package com.belrazo.binder.model.interactor;

import app.text.StringChecks;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.util.Log;

import java.util.UUID;

public class MeetStatusInteractorImpl implements MeetStatusInteractor {
  public final MxBinderSdk binderSdk;
  public UserBinder binder;
  public OnMeetStatusCallback callback;
  public String subscribeId;

  public MeetStatusInteractorImpl() {
    this.binderSdk = SdkFactory.getBinderSdk();
  }

  @Override
  public void cleanup() {
    unsubscribe();
  }

  @Override
  public void init(UserBinder binder, OnMeetStatusCallback callback) {
    this.binder = binder;
    this.callback = callback;
  }

  @Override
  public void subscribe() {
    JsonRequest req = new JsonRequest("SUBSCRIBE_MEET_JOIN_STATUS");
    // One id serves as the request id, the listener registration key and later the unsubscribe
    // request id.
    this.subscribeId = UUID.randomUUID().toString();
    req.setRequestId(this.subscribeId);
    req.addDataItem("meet_key", this.binder.getSessionKey());

    Log.i("MeetStatusInteractorImpl", "subscribe(), req={}", new Object[] { req });
    // The listener is registered before the request goes out, so one exists for this id first.
    this.binderSdk.registerSubscribeListener(this.subscribeId, new MeetStatusSubscribeListener(this));
    this.binderSdk.sendLongRequest(req);
  }

  @Override
  public void unsubscribe() {
    // Nothing is sent when no id is held, so cleanup before subscribe, or a second cleanup, is a
    // no-op.
    if (!StringChecks.isEmpty(this.subscribeId)) {
      JsonRequest req = new JsonRequest("UNSUBSCRIBE_MEET_JOIN_STATUS");
      req.setRequestId(this.subscribeId);
      req.addDataItem("meet_key", this.binder.getSessionKey());

      this.binderSdk.sendRequest(req, null);
      this.binderSdk.unregisterSubscribeListener(this.subscribeId);
      this.subscribeId = null;
    }
  }
}
