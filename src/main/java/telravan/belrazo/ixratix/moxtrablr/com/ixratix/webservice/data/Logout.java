/*
 * Pairs a logout request and a logout response as non-static inner classes under an empty holder.
 * Code outside Logout creates them through an instance, as new Logout().new LogoutRequest().
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

public class Logout {
    public class LogoutRequest {

        public String accesstoken;
        public String ip;
        public String uid;
        public String platform;
        public String isadmin;
        public String skip_token_revoke;

        public String getAccesstoken() {
            return accesstoken;
        }

        public void setAccesstoken(String accesstoken) {
            this.accesstoken = accesstoken;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getIsadmin() {
            return isadmin;
        }

        public void setIsadmin(String isadmin) {
            this.isadmin = isadmin;
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public String getSkip_token_revoke() {
            return skip_token_revoke;
        }

        public void setSkip_token_revoke(String skip_token_revoke) {
            this.skip_token_revoke = skip_token_revoke;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
    public class LogoutResponse  {

       /**
        * Package-private, so code outside this package reads it with getCode; it is null if the
        * reply omits it.
        */
       @SerializedName("code")
        String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
