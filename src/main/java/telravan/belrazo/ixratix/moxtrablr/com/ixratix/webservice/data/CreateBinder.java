/*
 * Groups two JSON shapes as inner classes under one empty holder. The request carries a binder
 * name and a list of unique ids. The response returns the binder id and name, a code, and two
 * parallel sets of rm and srm details. Both inner classes are non-static, so code outside
 * CreateBinder must create them through an instance, as new CreateBinder().new
 * CreateBinderRequest().
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CreateBinder {

    public class CreateBinderRequest {

        /**
         * These names, underscores included, are the JSON keys under Gson's default naming, so
         * they must match the service exactly.
         */
        private String binder_name;
        private List<String> unique_idList;

        public String getBinder_name() {
            return binder_name;
        }

        public void setBinder_name(String binder_name) {
            this.binder_name = binder_name;
        }

        public List<String> getUnique_idList() {
            return unique_idList;
        }

        /**
         * Keeps the caller's list reference rather than a copy, so later changes to that list show
         * through this request; null is stored as is.
         */
        public void setUnique_idList(List<String> unique_idList) {
            this.unique_idList = unique_idList;
        }
    }

    /**
     * Every field is a String, including code, so a numeric value arrives as its text and has to
     * be compared as a string.
     */
    public class CreateBinderResponse {

        @SerializedName("binder_id")
        private String binder_id;

        @SerializedName("binder_name")
        private String binder_name;

        @SerializedName("code")
        private String code;

        /**
         * The rm_ and srm_ groups each have avail status, name, profile url and unique id, and
         * they are filled independently, so one group can be null while the other is set.
         */
        @SerializedName("rm_avail_status")
        private String rm_avail_status;

        @SerializedName("rm_name")
        private String rm_name;

        @SerializedName("rm_profile_url")
        private String rm_profile_url;

        @SerializedName("rm_unique_id")
        private String rm_unique_id;

        @SerializedName("srm_avail_status")
        private String srm_avail_status;

        @SerializedName("srm_name")
        private String srm_name;

        @SerializedName("srm_profile_url")
        private String srm_profile_url;

        @SerializedName("srm_unique_id")
        private String srm_unique_id;

        public String getBinder_id() {
            return binder_id;
        }

        public void setBinder_id(String binder_id) {
            this.binder_id = binder_id;
        }

        public String getBinder_name() {
            return binder_name;
        }

        public void setBinder_name(String binder_name) {
            this.binder_name = binder_name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getRm_avail_status() {
            return rm_avail_status;
        }

        public void setRm_avail_status(String rm_avail_status) {
            this.rm_avail_status = rm_avail_status;
        }

        public String getRm_name() {
            return rm_name;
        }

        public void setRm_name(String rm_name) {
            this.rm_name = rm_name;
        }

        public String getRm_profile_url() {
            return rm_profile_url;
        }

        public void setRm_profile_url(String rm_profile_url) {
            this.rm_profile_url = rm_profile_url;
        }

        public String getRm_unique_id() {
            return rm_unique_id;
        }

        public void setRm_unique_id(String rm_unique_id) {
            this.rm_unique_id = rm_unique_id;
        }

        public String getSrm_avail_status() {
            return srm_avail_status;
        }

        public void setSrm_avail_status(String srm_avail_status) {
            this.srm_avail_status = srm_avail_status;
        }

        public String getSrm_name() {
            return srm_name;
        }

        public void setSrm_name(String srm_name) {
            this.srm_name = srm_name;
        }

        public String getSrm_profile_url() {
            return srm_profile_url;
        }

        public void setSrm_profile_url(String srm_profile_url) {
            this.srm_profile_url = srm_profile_url;
        }

        public String getSrm_unique_id() {
            return srm_unique_id;
        }

        public void setSrm_unique_id(String srm_unique_id) {
            this.srm_unique_id = srm_unique_id;
        }
    }


}
