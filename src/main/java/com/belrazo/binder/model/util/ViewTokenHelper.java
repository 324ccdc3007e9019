/*
 * Static helpers that turn a view token, invitation token or binder id into one JsonRequest and
 * hand it to the binder SDK. Results come back asynchronously through a response listener that
 * wraps the caller's Interactor.Callback. Each method builds the request under a command name,
 * gives it a fresh random UUID as request id, adds data items, logs, and sends through the SDK it
 * gets from SdkFactory at that moment. Apart from the TAG constant, the class holds no state. When
 * the key input is empty, six methods report code 404 to a non-null callback, four return without
 * calling it, and unloadViewBinder sends anyway.
 */
package com.belrazo.binder.model.util;

import android.text.TextUtils;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.core.internal.ActorMemberResponseListener;
import com.belrazo.core.internal.BinderFileCreateListener;
import com.belrazo.core.internal.CallbackResponseListener;
import com.belrazo.core.internal.DecodedDataResponseListener;
import com.belrazo.core.internal.FileUploadResponseListener2;
import com.belrazo.core.internal.IsExistResponseListener;
import com.belrazo.core.internal.InteractorResponseListener;
import com.belrazo.core.internal.JsonMapResponseListener;
import com.belrazo.core.internal.JsonMapResponseListener2;
import com.belrazo.core.internal.ResponseToMapListener;
import com.belrazo.core.internal.SelfUserIdResponseListener;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.util.Log;

import app.text.StringChecks;

import java.util.Map;
import java.util.UUID;

/**
 * helper to get info and send commands by view token
 */
public class ViewTokenHelper {

    /**
     * read detail info of a viewBinder
     *
     * @param viewToken the secret key of the view binder
     */
    public static void readViewBinder(String viewToken, final Interactor.Callback<Map<String, String>> callback) {
        // An empty token stops here before any request is built. The error reaches the caller only
        // when a callback is supplied, so with a null callback the call does nothing.
        if (StringChecks.isEmpty(viewToken)) {
            if (callback != null) {
                callback.onError(404, "No view token");
            }
            return;
        }

        JsonRequest req = new JsonRequest("READ_BOARD_BY_ACCESS_TOKEN");
        req.setRequestId(UUID.randomUUID().toString());
        req.addDataItem("access_token", viewToken);
        // the request carries the access token, so it is not logged
        Log.i(TAG, "readViewBinder: sending request");
        // ResponseToMapListener wraps the callback, which expects a Map<String, String> result.
        // Nothing is returned directly; the outcome arrives only through the listener.
        SdkFactory.getBinderSdk().sendRequest(req, new ResponseToMapListener(callback));
    }

    /**
     * check if the binder exists
     *
     * @param viewBinderId viewBinderId
     */
    public static void existBinder(final String viewBinderId, final Interactor.Callback<Boolean> callback) {
        // The binder id is logged before validation, so a null or empty id still shows up in the
        // log.
        Log.i(TAG, "checkUserInBinder: binderId={}", viewBinderId);
        if (StringChecks.isEmpty(viewBinderId)) {
            Log.w(TAG, "checkUserInBinder: no binder id");
            if (callback != null) {
                callback.onError(404, "No binder id");
            }
            return;
        }
        JsonRequest req = new JsonRequest("QUERY_BOARD_EXISTS");
        req.setRequestId(UUID.randomUUID().toString());
        // Only this method and fetchAnonymousUser attach the current SDK user id as the request's
        // object id.
        req.setObjectId(SdkFactory.getBinderSdk().getUserId());
        req.addDataItem("board_id", viewBinderId);
        Log.i(TAG, "existBinder: req={}", req);
        SdkFactory.getBinderSdk().sendRequest(req, new IsExistResponseListener(callback));
    }

    /**
     * fetch a anonymous user from server
     *
     * @param viewToken view token
     * @param callback  callback
     */
    public static void fetchAnonymousUser(String viewToken, final Interactor.Callback<BinderMember> callback) {
        // This local constant shadows the class field TAG with the same text, so the log output
        // does not change.
        final String TAG = "ViewTokenHelper";
        Log.i(TAG, "fetchAnonymousUser: viewBinderId={}", viewToken);
        if (StringChecks.isEmpty(viewToken)) {
            if (callback != null) {
                callback.onError(404, "No view binder id");
            }
            return;
        }
        JsonRequest req = new JsonRequest("QUERY_ANONYMOUS_ACTOR");
        req.setRequestId(UUID.randomUUID().toString());
        req.setObjectId(SdkFactory.getBinderSdk().getUserId());
        // The view token goes under access_board_id here, the same key used by copyAllFilesTo,
        // querySignatureInfo, unloadViewBinder and queryAnonymousSelfUser.
        req.addDataItem("access_board_id", viewToken);
        Log.i(TAG, "fetchAnonymousUser: req={}", req);
        // Unlike most listeners here, this one also receives the view token along with the
        // callback.
        SdkFactory.getBinderSdk().sendRequest(req, new ActorMemberResponseListener(viewToken, callback));
    }


    /**
     * copy all files from viewToken to the binderId
     *
     * @param viewToken the id of the view binder
     * @param binderId  the id of binder to which files are going to be copied.
     */
    public static void copyAllFilesTo(String viewToken, String binderId, String accessLink, long accessedSequenceNo, String filesInfo, final Interactor.Callback<String> callback) {
        Log.i(TAG, "copyAllFilesTo: viewBinderId={}, dstBinderId={}", viewToken, binderId);
        // The checks run in order: a missing view token is reported before a missing destination
        // id, and each check returns before anything is sent. accessLink and filesInfo are not
        // checked and are sent as given.
        if (StringChecks.isEmpty(viewToken)) {
            if (callback != null) {
                callback.onError(404, "No view binder id");
            }
            return;
        }
        if (StringChecks.isEmpty(binderId)) {
            if (callback != null) {
                callback.onError(404, "No destination binder id");
            }
            return;
        }

        JsonRequest req = new JsonRequest("COPY_FILE_FROM_BOARD");
        req.setRequestId(UUID.randomUUID().toString());
        req.addDataItem("access_board_id", viewToken);
        req.addDataItem("new_board_id", binderId);
        req.addDataItem("access_token", accessLink);
        req.addDataItem("sequence", accessedSequenceNo);
        // filesInfo is sent under the client_uuid key, not under a key of its own name.
        req.addDataItem("client_uuid", filesInfo);
        // the request carries the access token, so it is not logged
        Log.i(TAG, "copyAllFilesTo: sending request");
        SdkFactory.getBinderSdk().sendRequest(req, new FileUploadResponseListener2(callback));
    }


    /**
     * get is signature enabled
     *
     * @param viewToken the id of the view binder
     */
    public static void querySignatureInfo(String viewToken, long sequenceId, final Interactor.Callback<Map<String, String>> callback) {
        Log.i(TAG, "querySignatureInfo: viewBinderId={}, sequence={}", viewToken, sequenceId);
        if (StringChecks.isEmpty(viewToken)) {
            if (callback != null) {
                callback.onError(404, "No view binder id");
            }
            return;
        }

        JsonRequest req = new JsonRequest("ANONYMOUS_QUERY_IS_SIGNATURE");
        req.setRequestId(UUID.randomUUID().toString());
        req.addDataItem("access_board_id", viewToken);
        req.addDataItem("sequence", sequenceId);
        Log.i(TAG, "querySignatureInfo: req={}", req);
        // The result is delivered as a map through JsonMapResponseListener. No local parsing
        // happens in this method.
        SdkFactory.getBinderSdk().sendRequest(req, new JsonMapResponseListener(callback));
    }

    /**
     * unload the view binder on the server
     */
    public static void unloadViewBinder(String viewToken, final Interactor.Callback<Void> callback) {
        Log.i(TAG, "unloadViewBinder: viewBinderId={}", viewToken);
        // There is no empty check, so a null or empty view token is still logged and sent as
        // access_board_id. The callback learns the outcome only from the listener.
        JsonRequest req = new JsonRequest("UNLOAD_ACCESS_TOKEN_BOARD");
        req.setRequestId(UUID.randomUUID().toString());
        req.addDataItem("access_board_id", viewToken);
        Log.i(TAG, "unloadViewBinder: req={}", req);
        SdkFactory.getBinderSdk().sendRequest(req, new CallbackResponseListener(callback));
    }

    /**
     * decode an invitation token
     */
    public static void decodeInvitationToken(String jwt, final Interactor.Callback<Map<String, String>> callback) {
        // the token itself is not logged
        Log.i(TAG, "decodeInvitationToken");
        if (StringChecks.isEmpty(jwt)) {
            if (callback != null) {
                callback.onError(404, "No invitation token");
            }
            return;
        }
        JsonRequest req = new JsonRequest("decode_invitation_token");
        req.setRequestId(UUID.randomUUID().toString());
        req.addDataItem("token", jwt);
        Log.i(TAG, "decodeInvitationToken: sending request");
        // DecodedDataResponseListener delivers the server's answer as the Map the callback
        // expects. No decoding of the token happens on this side.
        SdkFactory.getBinderSdk().sendRequest(req, new DecodedDataResponseListener(callback));
    }

    public static void queryInviteInfoByToken( final String invitationToken,
                                               final int queryInviteActionType,
                                               final Interactor.Callback callback){
        // An empty token returns without calling the callback, unlike the earlier methods, so the
        // caller gets no notification at all.
        if (TextUtils.isEmpty(invitationToken)) {
            return;
        }
        JsonRequest req = new JsonRequest("QUERY_INVITE_INFO_BY_TOKEN");
        req.setRequestId(UUID.randomUUID().toString());
        req.addDataItem("token",invitationToken);
        // The action type is sent exactly as passed. No range check is done here.
        req.addDataItem("QUERY_INVITE_ACTION_TYPE",queryInviteActionType);
        // the request carries the token, so it is not logged
        Log.i(TAG, "queryInviteInfoByToken: sending request");
        SdkFactory.getBinderSdk().sendRequest(req, new InteractorResponseListener(callback));
    }

    //查询匿名用户自己的自己所（运行该请求)在的board信息
    public static void queryAnonymousSelfUser(String viewToken, final Interactor.Callback<String> callback) {
        // An empty view token returns silently, and the callback is never invoked.
        if (TextUtils.isEmpty(viewToken)) {
            return;
        }
        JsonRequest req = new JsonRequest("QUERY_ANONYMOUS_SELF_USER");
        req.setRequestId(UUID.randomUUID().toString());
        req.addDataItem("access_board_id", viewToken);
        Log.i(TAG, "queryAnonymousSelfUser: req={}", req);
        SdkFactory.getBinderSdk().sendRequest(req, new SelfUserIdResponseListener(callback));
    }
    public static void queryAnonymousGroupByToken(String viewToken, final Interactor.Callback<Map<String, String>> callback) {
        if (TextUtils.isEmpty(viewToken)) {
            return;
        }
        JsonRequest req = new JsonRequest("ANONYMOUS_QUERY_GROUP_BY_TOKEN");
        req.setRequestId(UUID.randomUUID().toString());
        // This request uses the key token rather than access_board_id, even though it is given a
        // view token.
        req.addDataItem("token", viewToken);
        // the request carries the token, so it is not logged
        Log.i(TAG, "queryAnonymousGroupByToken: sending request");
        SdkFactory.getBinderSdk().sendRequest(req, new JsonMapResponseListener2(callback));
    }

    /**
     * 查询AnonymousBoard 中分享文件的 信息
     *
     * @param viewToken 向服务器发送查询消息的token
     */

    public static void queryAnonymounsFileByBoard(String viewToken, long sequence, String clientUUID, final Interactor.Callback<BinderFile> callback) {
        if (TextUtils.isEmpty(viewToken)) {
            return;
        }
        JsonRequest req = new JsonRequest("QUERY_ANONYMOUS_FILE");
        req.setRequestId(UUID.randomUUID().toString());
        // The view token goes under board_id, the key existBinder uses for a plain binder id.
        req.addDataItem("board_id", viewToken);
        req.addDataItem("file_sequence", sequence);
        req.addDataItem("file_clientUuid", clientUUID);
        Log.i(TAG, "queryAnonymounsFileByBoard: req={}", req);
        // The listener receives the view token as well as the callback, in the same way as
        // ActorMemberResponseListener.
        SdkFactory.getBinderSdk().sendRequest(req, new BinderFileCreateListener(viewToken, callback));
    }
    /**
     * As a compile-time constant, this can be used by the methods above even though it is declared
     * last.
     */
    private static final String TAG = "ViewTokenHelper";
}
