/*
 * On a successful chat load for setTags, renames every tag key with an 'API_' prefix and passes
 * the new map to createUniqueTags. A SetTagsCallback wrapping this object carries the work on from
 * there. On a failed load, the caller's callback gets the error in SDK form.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.sdk.chat.impl.ChatDetailImpl;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Callback of loading the chat for setTags():
 * 1) the chat is loaded
 * 2) call createUniqueTags to process tags
 */
public final class SetTagsCallback2 implements ApiCallback<BinderObject> {
    public final ChatDetailImpl chat;
    public final Map tags;
    public final ApiCallback callback;

    public SetTagsCallback2(ChatDetailImpl chat, Map tags, ApiCallback callback) {
        this.chat = chat;
        this.tags = tags;
        this.callback = callback;
    }

    @Override
    public void onCompleted(BinderObject binderObject) {
        Log.i("ChatDetailImpl", "setTags() load success.");
        Map<String, String> tagsMap = new HashMap<String, String>();
        // tags is a raw Map, so every key and value must be a String or the loop throws
        // ClassCastException.
        Set<String> keys = this.tags.keySet();
        for (String key : keys) {
            String value = (String) this.tags.get(key);
            // Example: {'color': 'red'} becomes {'API_color': 'red'}; a null value is kept as
            // null.
            tagsMap.put("API_" + key, value);
        }
        chat.binderInteractor.createUniqueTags(tagsMap, new SetTagsCallback(this));
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("ChatDetailImpl", "setTags: loadBinder onError() called with: errorCode = {}, message = {}", errorCode, message);
        errorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        // The message is rebuilt from the converted code, so the loader's own message reaches only
        // the log.
        message = ErrorCodeUtils.convertToSDKErrorMessage(errorCode);
        callback.onError(errorCode, message);
    }
}
