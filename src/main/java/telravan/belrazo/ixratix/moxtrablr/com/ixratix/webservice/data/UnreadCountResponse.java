/*
 * Reads an unread-feed count from a JSON reply whose data object holds a single integer.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

public class UnreadCountResponse {

    @SerializedName("code")
    private String code;

    @SerializedName("data")
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    /**
     * unread_feeds has no annotation, so the key must be unread_feeds; a missing key gives 0, and
     * a missing data object leaves getData null.
     */
    public static class DataBean{
        private int unread_feeds;

        public int getUnread_feeds() {
            return unread_feeds;
        }

        public void setUnread_feeds(int unread_feeds) {
            this.unread_feeds = unread_feeds;
        }
    }
}
