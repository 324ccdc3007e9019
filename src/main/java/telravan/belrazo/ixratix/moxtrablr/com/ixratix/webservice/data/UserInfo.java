/*
 * Wraps a user list reply: code, optional errors and response text, and a Data block with count,
 * version and the Users list. code and data are public fields with accessors as well, so both
 * paths reach the same values.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class UserInfo {



    @SerializedName("code")
    public String code;
    @SerializedName("data")
    public Data data;
    /**
     * errors and response are private and reached only through their accessors, unlike the public
     * code and data.
     */
    @SerializedName("errors")
    private String errors;
    @SerializedName("response")
    private String response ;


    /**
     * Non-static inner class, so outside code must create it as userInfo.new Data(); each instance
     * holds a hidden reference to a UserInfo.
     */
    public class Data {
        /**
         * count is taken from the JSON as given; nothing here checks it against users.size().
         */
        @SerializedName("count")
        public int count;
        @SerializedName("users")
        public List<Users> users;
        @SerializedName("version")
        public int version;

        public int getCount() {
            return count;
        }

        public List<Users> getUsers() {
            return users;
        }

        public int getVersion() {
            return version;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setUsers(List<Users> users) {
            this.users = users;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getErrors() {
        return errors;
    }

    public String getResponse() {
        return response;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setErrors(String errors) {
        this.errors = errors;
    }

    public void setResponse(String response) {
        this.response = response;
    }


}
