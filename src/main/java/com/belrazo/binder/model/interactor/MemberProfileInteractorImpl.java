/*
 * Sends requests about one other user through the SDK given to init: starting a conversation,
 * listing shared binders, looking up email registration status and deleting the contact. init must
 * run first, because every method reads binderSdk and all but startConversation read the stored
 * user. Each response reaches the caller only through a listener wrapping its callback; cleanup
 * does nothing.
 */
package com.belrazo.binder.model.interactor;

import app.text.StringChecks;
import com.google.android.gms.internal.places.a_2;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MemberProfileInteractorImpl implements MemberProfileInteractor {
  protected UserObject mUserObject;
  public MxBinderSdk binderSdk;

  @Override
  public void init(MxBinderSdk binderSdk, UserObject userObject) {
    this.binderSdk = binderSdk;
    this.mUserObject = userObject;
  }

  @Override
  public void cleanup() {}

  @Override
  public void startConversation(UserObject userObj, Interactor.Callback<UserBinder> callback) {
    JsonRequest request = new JsonRequest("CREATE_CONVERSATION");
    request.setRequestId(UUID.randomUUID().toString());
    String email = userObj.getEmail();
    // A user with both an email and a user id sends both lists, each holding one value. A user
    // with neither sends no recipient items at all.
    if (!StringChecks.isEmpty(email)) {
      List<String> emails = new ArrayList<String>();
      emails.add(email);
      request.addDataItem("emails", emails);
    }

    String userId = userObj.getUserId();
    if (!StringChecks.isEmpty(userId)) {
      List<String> userIds = new ArrayList<String>();
      userIds.add(userId);
      request.addDataItem("user_ids", userIds);
    }
    Log.i("MemberProfileInteractorImpl", "startConversation(), request={}", new Object[] { request });
    // The listener is given this interactor as well as the callback.
    this.binderSdk.sendRequest(request, new MemberProfileResponseListener(this, callback));
  }

  @Override
  public void fetchSharedBinders(Interactor.Callback<List<UserBinder>> callback) {
    JsonRequest request = a_2.u("RETRIEVE_SHARED_BOARDS");
    // The object id is the signed-in user's id from the SDK, while user_id names the stored user.
    request.setObjectId(this.binderSdk.getUserId());
    request.addDataItem("user_id", this.mUserObject.getUserId());
    Log.i("MemberProfileInteractorImpl", "fetchSharedBinders(), request={}", new Object[] { request });
    this.binderSdk.sendRequest(request, new SharedBindersResponseHandler(this, callback));
  }

  @Override
  public void lookupEmailStatus(Interactor.Callback<Integer> callback) {
    JsonRequest request = new JsonRequest("LOOKUP_EMAIL_REGISTER_STATUS");
    request.setObjectId(this.binderSdk.getUserId());
    request.setRequestId(UUID.randomUUID().toString());
    request.addDataItem("email", this.mUserObject.getEmail());
    Log.i("MemberProfileInteractorImpl", "lookupEmailStatus(), request={}", new Object[] { request });
    this.binderSdk.sendRequest(request, new RegisterStatusResponseHandler(callback));
  }

  @Override
  public void removeContact(Interactor.Callback<UserObject> callback) {
    JsonRequest req = a_2.u("DELETE_CONTACT");
    // Here the object id comes from the stored user's getObjectId and contact_id from its getId,
    // not from the SDK user as in the requests above.
    req.setObjectId(this.mUserObject.getObjectId());
    req.addDataItem("contact_id", this.mUserObject.getId());

    Log.i("MemberProfileInteractorImpl", "removeContact(), request={}", new Object[] { req });
    this.binderSdk.sendRequest(req, new RequestDoneCallbackListener(callback));
  }
}
