package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.LiveSessionInteractorImpl;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.meetsdk.MxSession;
import com.belrazo.util.Log;

import java.util.List;

/**
 * The meet's comments subscription (LiveSessionInteractorImpl.subscribeEvents): the chat counts as
 * started with the first comment the meet's board lists, which is posted to the server log and told
 * once to the component-started listener, as checkVideoAudioStatus does for video and audio.
 */
public final class ChatSubscribeListener implements MxBinderSdk.OnSubscribeListener {
    public final LiveSessionInteractorImpl interactor;

    public ChatSubscribeListener(LiveSessionInteractorImpl interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onResponse(JsonResponse response, String requestId) {
        onComments(response);
    }

    @Override
    public void onExecute(JsonResponse response, String requestId) {
        onComments(response);
    }

    private void onComments(JsonResponse response) {
        if (response == null || response.getCodeType() != JsonResponse.ResponseCodeType.SUCCESS) {
            return;
        }
        JsonResponseData data = response.getDatas();
        List<JsonResponseData> comments = data == null ? null : data.datasWithKey("comments");
        if (comments == null || comments.isEmpty() || interactor.chatStarted) {
            return;
        }
        interactor.chatStarted = true;
        Log.d("LiveSessionInteractorImpl", "onComments chat started");
        interactor.postServerLog("LiveSessionInteractorImpl", "onComments chat component started");
        if (interactor.componentStartedListener != null) {
            interactor.componentStartedListener.onComponentStarted(MxSession.ComponentType.Chat);
        }
    }
}
