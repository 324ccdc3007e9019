/*
 * Three non-static inner classes describe a nested reply. CustomerInfoResponse holds a code and a
 * list of Data. Each Data holds a profile url, a unique id and a list of CustomerBinderDetails.
 * Each of those holds a binder id, a binder type id and a list of User. Code outside CustomerInfo
 * needs a CustomerInfo instance to create any of them.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CustomerInfo {
     public class Data {

        /**
         * Starts as an empty list for objects built with new, but an explicit JSON null replaces
         * it with null, so callers should not count on it being non-null.
         */
        @SerializedName("customer_binder_details")
        public List<CustomerBinderDetails> customer_binder_details = new ArrayList<>();

        @SerializedName("profile_url")
        public String profile_url;

        /**
         * Package-private, unlike the two public fields above, so code in other packages must use
         * getUnique_id.
         */
        @SerializedName("unique_id")
        String unique_id;

        public List<CustomerBinderDetails> getCustomer_binder_details() {
            return customer_binder_details;
        }

        public void setCustomer_binder_details(List<CustomerBinderDetails> customer_binder_details) {
            this.customer_binder_details = customer_binder_details;
        }

        public String getProfile_url() {
            return profile_url;
        }

        public void setProfile_url(String profile_url) {
            this.profile_url = profile_url;
        }

        public String getUnique_id() {
            return unique_id;
        }

        public void setUnique_id(String unique_id) {
            this.unique_id = unique_id;
        }
    }

    public class CustomerInfoResponse {


        @SerializedName("code")
        public String code;

        /**
         * Same rule as the binder list: it starts empty, and it becomes null if the reply sends
         * null.
         */
        @SerializedName("data")
        public List<Data> data = new ArrayList<>();

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public List<Data> getData() {
            return data;
        }

        public void setData(List<Data> data) {
            this.data = data;
        }

    }
    public class CustomerBinderDetails {

        @SerializedName("binder_id")
        public String binder_id;

        @SerializedName("binder_type_id")
        public String binder_type_id;

        @SerializedName("users")
        public List<User> users = new ArrayList<>();

        public String getBinder_id() {
            return binder_id;
        }

        public void setBinder_id(String binder_id) {
            this.binder_id = binder_id;
        }

        public String getBinder_type_id() {
            return binder_type_id;
        }

        public void setBinder_type_id(String binder_type_id) {
            this.binder_type_id = binder_type_id;
        }

        /**
         * getUser and setUser read and write the "users" list.
         */
        public List<User> getUser() {
            return users ;
        }

        public void setUser(List<User> users) {
            this.users  = users;
        }
    }
}
