/*
 * Reads a code and a Data block holding only created_time, which stays a String, so no date
 * parsing happens here.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

public class UserInfoMe {



    @SerializedName("code")
    public String code;
    @SerializedName("data")
    public Data data;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so building one outside UserInfoMe takes userInfoMe.new Data().
     */
    public class Data {

        @SerializedName("created_time")
        public String created_time;

        public String getCreated_time() {
            return created_time;
        }

        public void setCreated_time(String created_time) {
            this.created_time = created_time;
        }
    }



}
