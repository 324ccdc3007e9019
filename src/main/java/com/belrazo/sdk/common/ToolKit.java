/*
 * Static helpers for SDK callers: one process-wide chat filter that callers set and read back, and
 * a way to save a local file into a chat through MethodWrapper.
 */
package com.belrazo.sdk.common;

import android.os.Bundle;

import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.common.impl.MethodWrapper;

import java.util.List;

public final class ToolKit {
    public static ChatsFilter selectChatsFilter;

    public static ChatsFilter getSelectChatsFilter() {
        return selectChatsFilter;
    }

    public static void saveFileToChat(Chat chat, String filePath, String fileName,
            ApiCallback<Void> callback) {
        // The null folder makes importFileToChat pass no binder folder to the upload.
        new MethodWrapper().importFileToChat(chat, null, filePath, fileName, callback);
    }

    public static void setSelectChatsFilter(ChatsFilter selectChatsFilter) {
        ToolKit.selectChatsFilter = selectChatsFilter;
    }

    public interface ChatsFilter {
        List<Chat> filter(List<Chat> initialList, Bundle bundle);
    }
}
