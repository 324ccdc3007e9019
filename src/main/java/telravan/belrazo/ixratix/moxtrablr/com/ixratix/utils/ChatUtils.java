package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

import android.os.Bundle;
import android.text.TextUtils;

import com.belrazo.sdk.chat.model.Chat;

import app.text.StringChecks;
import app.text.TextMatcher;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BinderConfigResponse;

public class ChatUtils {

    /**
     * check for customer channel binder
     *
     * @param chat the chat
     * @return true for customer channel binder, false values
     */
    public static boolean isCustomBinder(Chat chat) {
        // The value is upper-cased before comparing, so "yes" and "Yes" match. A missing or empty
        // tag gives false. The chat must not be null.
        Map<String, String> tags = chat.getTags();
        if (tags != null && tags.containsKey("CustomerBinder")) {
            String name = tags.get("CustomerBinder");
            if (!TextUtils.isEmpty(name) && TextUtils.equals("YES", name.toUpperCase())) {
                return true;
            }
        }

        return false;
    }

    /**
     * check for service binder
     *
     * @param chat the chat
     * @return true for Service binder, false values
     */
    public static boolean isServiceBinder(Chat chat) {
        return checkBinderByTag(chat, "is_service_binder");
    }

    /**
     * check for service binder
     *
     * @param chat the binder configuration response
     * @return true for Service binder, false values
     */
    public static boolean isServiceBinder(BinderConfigResponse chat) {
        return checkBinderByTag(chat, "is_service_binder");
    }

    /**
     * check for channel binder
     *
     * @param response the binder configuration response
     * @return true for channel binder, false values
     */
    public static boolean isChannelBinder(BinderConfigResponse response) {
        return checkBinderByTag(response, "is_channel_binder");
    }

    /**
     * True if either the tag or the data flag says social. The tag is checked first.
     */
    public static boolean isSocialBinder(BinderConfigResponse response) {
        boolean isSocialBinder = checkBinderByTag(response, "is_social_binder");
        if (response != null && response.getData() != null) {
            isSocialBinder = isSocialBinder || response.getData().is_social_binder();
        }
        return isSocialBinder;
    }

    /**
     * check for binder type
     *
     * @param chat the chat
     * @return true for matched binder type, false values
     */
    public static boolean checkBinderByTag(Chat chat, String key) {
        // Null chat or empty key gives false.
        if (chat == null || StringChecks.isEmpty(key)) {
            return false;
        }
        Map<String, String> tags = chat.getTags();
        if (tags != null) {
            for (String k : tags.keySet()) {
                // The first matching key decides the result. Later keys are never examined.
                if (k != null && TextMatcher.CASE_SENSITIVE.contentEquals(k, key)) {
                    return TextMatcher.CASE_SENSITIVE.contentEquals(tags.get(k), "Y") ||
                            TextMatcher.CASE_SENSITIVE.contentEquals(tags.get(k), "Yes");
                }
            }
        }

        return false;
    }

    /**
     * check for binder type
     *
     * @param response the BinderConfigResponse
     * @return true for matched binder type, false values
     */
    public static boolean checkBinderByTag(BinderConfigResponse response, String key) {
        // Null tag entries are skipped. The first tag whose name matches decides the result.
        if (response == null || response.getData() == null || StringChecks.isEmpty(key)) {
            return false;
        }
        List<BinderConfigResponse.DataBean.TagsBean> tags = response.getData().getTags();
        if (tags != null) {
            for (BinderConfigResponse.DataBean.TagsBean tag : tags) {
                if (tag != null) {
                    String name = tag.getName();
                    if (TextMatcher.CASE_SENSITIVE.contentEquals(name, key)) {
                        String value = tag.getValue();
                        // Only "Y" or "Yes", compared with VALUE_MATCHER, count as true.
                        return TextMatcher.CASE_SENSITIVE.contentEquals(value, "Y") ||
                                TextMatcher.CASE_SENSITIVE.contentEquals(tag.getValue(), "Yes");

                    }
                }
            }
        }

        return false;
    }

    /**
     * Edits the given list in place through its iterator and returns that same list, so the list
     * must support removal. A null or empty list is returned unchanged. Entries must not be null.
     */
    public static List<Chat> filterChats(List<Chat> binders, Bundle bundle) {
        if (binders == null || binders.isEmpty()) {
            return binders;
        }
        Iterator<Chat> iterator = binders.iterator();
        while (iterator.hasNext()) {
            Chat chat = iterator.next();
            Map<String, String> tags = chat.getTags();
            // Customer binders are dropped only when the bundle sets copy_todo.
            if (bundle != null && bundle.getBoolean("copy_todo")) {
                if (tags != null && tags.containsKey("CustomerBinder")) {
                    String TextMatcherValue = tags.get("CustomerBinder");
                    if (TextMatcher.IGNORE_CASE.contentEquals("YES", TextMatcherValue)) {
                        iterator.remove();
                        continue;
                    }
                }
            }
            // Any DELETED tag removes the chat, whatever its value.
            if (tags != null && tags.containsKey("DELETED")) {
                iterator.remove();
            }
        }
        return binders;
    }
}
