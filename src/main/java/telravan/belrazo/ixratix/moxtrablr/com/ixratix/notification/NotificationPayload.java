/*
 * Gson target for a decoded notification payload, holding its category and the meeting, chat and
 * feed ids.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.notification;

import com.google.gson.annotations.SerializedName;

class NotificationPayload {

    /**
     * Set by NotificationPayloadParser after parsing: 2 for chat categories, 3 for meeting
     * categories.
     */
    public int type;
    /**
     * Defaults to an empty string, so a payload with no category key gives the parser's switch a
     * non-null value that matches no case.
     */
    @SerializedName("category")
    private String category = "";

    @SerializedName("meet_id")
    private String meetId;

    @SerializedName("binder_id")
    private String binderId;

    @SerializedName("feed_id")
    private String feedId;

    @SerializedName("action-loc-key")
    private String actionLocKey;

    public NotificationPayload() {

    }

    public static String getCategory(NotificationPayload payload) {
        return payload.category;
    }

    public final String getFeedId() {
        return feedId;
    }

    public final String getMeetId() {
        return meetId;
    }

    public final String getBinderId() {
        return binderId;
    }
}
