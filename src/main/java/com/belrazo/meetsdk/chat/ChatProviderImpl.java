/*
 * Keeps a local cache of the chat messages of a live session's binder and keeps it current from
 * server pushes. joinChat marks the component valid, registers a ChatProviderSubscribeListener
 * under requestId and sends a subscribing request for the binder's comments. onChatsOperated takes
 * a response carrying comment operations, adds or removes entries in messagesById and messages,
 * and passes new and deleted messages to chatEventListener. sendMessage, deleteChat and
 * getMessages refuse to work while componentValid is false. cleanup clears the caches, unregisters
 * the listener and drops the sdk and interactor references.
 */
package com.belrazo.meetsdk.chat;

import com.belrazo.meetsdk.SessionError;
import com.google.android.gms.internal.places.a_2;
import com.belrazo.binder.model.entity.MxChatMessage;
import com.belrazo.binder.model.interactor.LiveSessionInteractor;
import com.belrazo.core.internal.BooleanResultResponseListener;
import com.belrazo.core.internal.ChatMessageComparator;
import com.belrazo.core.internal.ChatProviderSubscribeListener;
import com.belrazo.core.internal.ChatSendResponseListener;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.ChatMessage;
import com.belrazo.meetsdk.ChatProvider;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.meetsdk.internal.MxComponent;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class ChatProviderImpl implements ChatProvider, MxComponent {
    private static final String TAG = "ChatProviderImpl";

    public OnChatEventListener chatEventListener;
    public OnChatLeftListener chatLeftListener;
    /**
     * messagesById and messages hold the same message objects: the map serves lookups by comment
     * id, and the list is kept sorted by messageComparator. Only onChatsOperated and cleanup
     * change them.
     */
    public final HashMap<String, ChatMessage> messagesById = new HashMap<String, ChatMessage>();
    public final ArrayList<ChatMessage> messages = new ArrayList<ChatMessage>();
    /**
     * Stays false until joinChat runs and becomes false again in cleanup. Every public operation
     * checks it first.
     */
    public boolean componentValid = false;
    /**
     * A random UUID for each instance, used both as the subscription request's id and as the key
     * of its subscribe listener, so cleanup unregisters exactly this provider's listener.
     */
    public final String requestId;
    public MxBinderSdk binderSdk;
    public LiveSessionInteractor liveSessionInteractor;
    public final ChatMessageComparator messageComparator = new ChatMessageComparator();

    public ChatProviderImpl(MxBinderSdk sdk, LiveSessionInteractor sessionInteractor) {
        Log.w(TAG, "ChatProviderImpl ");
        this.binderSdk = sdk;
        this.liveSessionInteractor = sessionInteractor;
        this.requestId = UUID.randomUUID().toString();
    }

    @Override
    public boolean isComponentValid() {
        return componentValid;
    }

    @Override
    public void cleanup() {
        Log.w(TAG, "cleanup, mEventLisener=" + chatEventListener + " mLiveSessionInteractor=" + liveSessionInteractor + " mBinderSdk=" + binderSdk);
        postLogToServer("cleanup");
        // The component is invalidated first, so an onChatsOperated call that arrives during
        // teardown is ignored rather than refilling the cleared caches.
        this.componentValid = false;
        this.chatEventListener = null;
        messagesById.clear();
        messages.clear();
        if (binderSdk != null) {
            // Unregistering uses binderSdk, so it must happen before the field is nulled. After
            // cleanup both binderSdk and liveSessionInteractor are null, and joinChat dereferences
            // them without a null check.
            binderSdk.unregisterSubscribeListener(requestId);
            binderSdk = null;
        }
        liveSessionInteractor = null;
    }

    /**
     * Requires non-null binderSdk and liveSessionInteractor. The listener and the valid flag are
     * set before subscribing, so a push that arrives right after registration passes
     * onChatsOperated's checks.
     */
    public void joinChat(OnChatEventListener listener, ApiCallback<Void> callback) {
        Log.w(TAG, "setOnChatEventListener listener=" + listener);
        postLogToServer("joinChat");
        this.chatEventListener = listener;
        this.componentValid = true;
        //subscribe event
        postLogToServer("subscribeChatMessages");
        // Asks for the binder's comments property with subscribe set, so the server keeps sending
        // changes after the initial list.
        JsonRequest req = new JsonRequest("RETRIEVE_LIST");
        req.setRequestId(requestId);
        req.setObjectId(liveSessionInteractor.getBinderId());
        req.setSubscribe(true);
        req.addDataItem("property", "comments");
        //subscribe chat message.
        binderSdk.registerSubscribeListener(requestId, new ChatProviderSubscribeListener(this));
        binderSdk.sendLongRequest(req);
        // Success is reported as soon as the request is handed to the sdk, without waiting for the
        // server's reply.
        if (callback != null) {
            callback.onCompleted(null);
        }
    }

    @Override
    public void quitChat(ApiCallback<Void> callback) {
        postLogToServer("quitChat");
        // The leave listener is cleared after one call, so it fires at most once. Neither
        // componentValid nor the subscription changes here; only cleanup undoes those.
        if (componentValid) {
            if (chatLeftListener != null) {
                chatLeftListener.onChatLeft();
                chatLeftListener = null;
            }
            if (callback != null) {
                callback.onCompleted(null);
            }
        } else {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_COMPONENT_INVALID));
            }
            Log.e(TAG, "quitChat failed because of invalid component");
        }
    }


    @Override
    public List<ChatMessage> getMessages() {
        if (!componentValid) {
            Log.e(TAG, "Component invalid and return empty message list!");
            return new ArrayList<ChatMessage>();
        }
        // The caller gets a fresh sorted copy, so changing it never touches the cache. While
        // invalid, the result is an empty list, never null.
        ArrayList<ChatMessage> msgs = new ArrayList<ChatMessage>(messages);
        Collections.sort(msgs, messageComparator);
        return msgs;
    }

    @Override
    public void sendMessage(String msg, final ApiCallback<Void> callback) {
        postLogToServer("sendMessage msg=" + msg + " mComponentValid=" + componentValid);
        if (!componentValid) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_COMPONENT_INVALID));
            }
            Log.e(TAG, "sendMessage failed because of invalid component");
            return;
        }
        // The new message is not added to the local cache here; it appears once the server pushes
        // the created comment through onChatsOperated.
        JsonRequest req = a_2.u("CREATE_COMMENT");
        req.setObjectId(liveSessionInteractor.getBinderId());
        req.addDataItem("text", msg);

        binderSdk.sendBytesRequest(req,
                new ChatSendResponseListener(callback));
    }

    /**
     * The argument must be an MxChatMessage, because its id comes from a cast; any other
     * ChatMessage implementation throws ClassCastException. The boolean result comes through
     * BooleanResultResponseListener.
     */
    public void deleteChat(ChatMessage chatMessage, final ApiCallback<Boolean> callback) {
        if (!componentValid) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_COMPONENT_INVALID));
            }
            Log.e(TAG, "sendMessage failed because of invalid component");
            return;
        }
        JsonRequest req = a_2.u("DELETE_COMMENT");
        req.setObjectId(liveSessionInteractor.getBinderId());
        req.addDataItem("comment_id", ((MxChatMessage) chatMessage).getId());
        binderSdk.sendRequest(req,
                new BooleanResultResponseListener(callback));
    }

    @Override
    public void postLogToServer(String log) {
        // The log goes to the server while an interactor exists and to the local log otherwise.
        // cleanup logs before it nulls the interactor, so its own entry still reaches the server.
        if (liveSessionInteractor != null) {
            liveSessionInteractor.postServerLog(TAG,
                    log);
        } else {
            Log.w(TAG, log);
        }
    }

    public final void onChatsOperated(JsonResponseData respData) {
        if (!componentValid) {
            Log.e(TAG, "do not handle onChatsOperated because of invalid component");
            return;
        }
        postLogToServer("onChatsOperated respData=" + respData);
        // Each item in the comments list carries an id and an operation.
        List<JsonResponseData> jsons = respData.datasWithKey("comments");
        ArrayList<ChatMessage> newMsgs = new ArrayList<ChatMessage>();
        ArrayList<ChatMessage> updatedMsgs = new ArrayList<ChatMessage>();
        ArrayList<ChatMessage> deletedMsgs = new ArrayList<ChatMessage>();
        String sessionId = liveSessionInteractor.getBinderId();
        boolean updated = false;
        for (JsonResponseData json : jsons) {
            String id = json.stringValueWithKey("id");
            String op = json.stringValueWithKey("operation");
            // An id already in the cache is handled by its operation. An unknown id is always
            // treated as a new message, whatever its operation. Example: a push of id "a" with any
            // operation adds "a"; a later push of "a" with DELETE removes it from both
            // collections.
            ChatMessage chatMessage = messagesById.get(id);
            if (null != chatMessage) {
                if ("DELETE".equals(op)) {
                    chatMessage = messagesById.remove(id);
                    if (chatMessage != null) {
                        messages.remove(chatMessage);
                        deletedMsgs.add(chatMessage);
                    }
                } else if ("UPDATE".equals(op)) {
                    chatMessage = messagesById.get(id);
                    if (chatMessage != null) {
                        // Updated messages are collected but never passed to the listener; the
                        // cached object is the same one, so readers see its current state.
                        updatedMsgs.add(chatMessage);
                    }
                } else {
                    Log.e(TAG, "onChatsOperated Invalid Chat!!!");
                }
                continue;
            }
            // A new message is built from the sdk, the binder id and the comment id.
            chatMessage = new MxChatMessage(binderSdk, sessionId, id);
            newMsgs.add(chatMessage);
            messagesById.put(id, chatMessage);
            messages.add(chatMessage);
            updated = true;
        }
        // Only additions need a re-sort; removals leave the list in order.
        if (updated) {
            Collections.sort(messages, messageComparator);
        }
        // The cache has already been updated, so a missing listener loses only the notification,
        // not the data.
        if (chatEventListener == null) {
            Log.e(TAG, "onChatsOperated NO Event Listener!");
            return;
        }
        if (newMsgs.size() > 0) {
            // New messages are sorted on their own so the listener receives them in the same order
            // as getMessages.
            Collections.sort(newMsgs, messageComparator);
            chatEventListener.onReceiveMessages(this, newMsgs);
        }
        if (deletedMsgs.size() > 0) {
            chatEventListener.onDeleteMessages(this, deletedMsgs);
        }
    }

    @Override
    public void onSessionReconnecting() {

    }

    @Override
    public void onSessionReconnected() {

    }

    @Override
    public void onSessionReconnectingTimeout() {

    }

    public void setChatLeftListener(OnChatLeftListener listener) {
        this.chatLeftListener = listener;
    }

    public interface OnChatLeftListener {
        void onChatLeft();
    }
}
