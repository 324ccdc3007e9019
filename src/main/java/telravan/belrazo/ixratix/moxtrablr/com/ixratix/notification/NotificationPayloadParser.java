/*
 * Turns a JSON notification payload into a NotificationPayload and sorts it by category into a
 * chat (type 2) or meeting (type 3) notification. Null is returned for each payload that is not
 * handled: an unlinked SDK, empty input, JSON that Gson rejects, or any category outside the two
 * lists.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.notification;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.belrazo.sdk.ChatClient;

import app.text.StringChecks;
import com.google.gson.reflect.TypeToken;

public final class NotificationPayloadParser {

    public static NotificationPayload parse(final String notificationPayload) {
        // The SDK link state is checked before any parsing, so an unlinked client returns null
        // even for a valid payload.
        if (!ChatClient.isLinked()) {
            return null;
        }
        if (StringChecks.isEmpty(notificationPayload)) {
            return null;
        }
        try {
            Gson gson = new Gson();
            // A new Gson instance maps the JSON keys onto the annotated fields, and keys that
            // match no field are ignored.
            NotificationPayload payload = gson.fromJson(notificationPayload,
                    TypeToken.get(NotificationPayload.class));
            String category = NotificationPayload.getCategory(payload);
            switch (category) {
                // meeting notifications
                case "meet_invite":
                // Meeting categories mark the payload as type 3, which handleRemoteNotification
                // opens by its meeting id.
                case "sch_meet_invite":
                case "sch_meet_update":
                case "sch_meet_accept":
                case "sch_meet_reject":
                case "sch_meet_cancel":
                    payload.type = 3;
                    return payload;
                // chat notifications
                case "sys_rm_change":
                case "trans_received":
                case "trans_executed":
                case "trans_rejected":
                case "trans_expired":
                case "trans_confirmed":
                case "trans_declined":
                case "trans_failed":
                case "trans_deleted":
                case "trans_proposal":
                case "trans_assigned":
                case "todo_assigned":
                case "todo_update":
                case "todo_add":
                case "todo_complete":
                case "todo_due":
                case "todo_remind":
                case "todo_reopen":
                case "todo_comment":
                case "todo_attachment_add":
                case "ooo_message":
                case "voice_message":
                case "signature_action_required":
                case "signature_completed":
                case "signature_declined":
                case "message":
                case "document_add":
                case "document_comment":
                case "add_file":
                case "add_image":
                case "add_video":
                case "add_file_comment":
                case "annotate":
                    payload.type = 2;
                    return payload;
                // These two categories are recognised but, like unknown ones, lead to null.
                case "customer_ping_message":
                case "badge":
                    break;
                }
            return null;
        } catch (JsonSyntaxException je) {
            // Malformed JSON has its stack trace printed and also ends in null.
            je.printStackTrace();
        }

        return null;
    }
}
