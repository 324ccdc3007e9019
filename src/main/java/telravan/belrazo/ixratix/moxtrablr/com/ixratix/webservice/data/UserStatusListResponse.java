/*
 * Reads a versioned list of per-user status entries, each with a unique_id, status id, name,
 * remarks, color code and out-of-office from and to dates. The list accessors are named
 * getUser_statusList and setUser_statusList, yet they read and write the field user_status, whose
 * JSON key is user_status.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class UserStatusListResponse {

    @SerializedName("version")
    private int version;

    /**
     * Starts as an empty ArrayList, so a new object, or one Gson builds through this no-arg
     * constructor when the key is missing, returns an empty list rather than null;
     * setUser_statusList can still store null.
     */
    @SerializedName("user_status")
    private List<user_status> user_status = new ArrayList<>();


    /**
     * Returns the stored list itself, so a caller's edits change this response.
     */
    public List<UserStatusListResponse.user_status> getUser_statusList()  {
        return user_status;
    }

    public int getVersion() {
        return version;
    }

    public void setUser_statusList(List<UserStatusListResponse.user_status> user_statusList) {
        this.user_status = user_statusList;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * The type shares its name with the field above, which Java allows since types and fields are
     * looked up separately; it is non-static, so outside code creates one with response.new
     * user_status().
     */
    public class user_status {
        /**
         * Both out-of-office dates are longs, so a missing key gives 0 for that date.
         */
        @SerializedName("ooo_from_date")
        private long ooo_from_date;
        @SerializedName("ooo_to_date")
        private long ooo_to_date;
        /**
         * The two dates and status_color_code are private while the other status fields are
         * public, so other classes reach those three only through the getters and setters.
         */
        @SerializedName("status_color_code")
        private String status_color_code;
        @SerializedName("status_id")
        public String status_id;
        @SerializedName("status_name")
        public String status_name;
        @SerializedName("status_remarks")
        public String status_remarks;
        @SerializedName("unique_id")
        public String unique_id;


        public long getOoo_from_date() {
            return ooo_from_date;
        }

        public long getOoo_to_date() {
            return ooo_to_date;
        }

        public String getStatus_color_code() {
            return status_color_code;
        }

        public String getStatus_id() {
            return status_id;
        }

        public String getStatus_name() {
            return status_name;
        }

        public String getStatus_remarks() {
            return status_remarks;
        }

        public String getUnique_id() {
            return unique_id;
        }

        public void setOoo_from_date(long ooo_from_date) {
            this.ooo_from_date = ooo_from_date;
        }

        public void setOoo_to_date(long ooo_to_date) {
            this.ooo_to_date = ooo_to_date;
        }

        public void setStatus_color_code(String status_color_code) {
            this.status_color_code = status_color_code;
        }

        public void setStatus_id(String status_id) {
            this.status_id = status_id;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public void setStatus_remarks(String status_remarks) {
            this.status_remarks = status_remarks;
        }

        public void setUnique_id(String unique_id) {
            this.unique_id = unique_id;
        }
    }
}
