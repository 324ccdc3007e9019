/*
 * Reply shaped for Gson, holding a code string and a data object whose only content is a list of
 * BinderUser members. Both levels expose public fields alongside matching accessors.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class BinderDetail {
    @SerializedName(value = "code")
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

    public class Data {
        /**
         * This annotation applies to the field below despite the blank line, mapping it to users,
         * and the list is null when absent.
         */
        @SerializedName(value = "users")

        public List<BinderUser> users;

        public List<BinderUser> getUsers() {
            return users;
        }

        public void setUsers(List<BinderUser> users) {
            this.users = users;
        }
    }
}
