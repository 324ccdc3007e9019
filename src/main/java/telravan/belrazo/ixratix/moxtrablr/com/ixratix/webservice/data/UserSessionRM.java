/*
 * Groups, as two inner classes, the code returned by a user session call and the Input fields
 * describing the app, device, browser, platform and login type. The outer class has no state of
 * its own; it only scopes the two types. Both are non-static inner classes, so creating one needs
 * an outer object, as in new UserSessionRM().new Input(). No field is annotated, so JSON keys
 * follow the field names.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

public class UserSessionRM {

    /**
     * Only a code string is mapped; Gson ignores any other key in the reply.
     */
    public class UserSessionRMResponse{
        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }



    public class Input{

        private String app_id;
        private String app_version;
        private String browser;
        private String channel_of_origin;
        /**
         * A String array, so it serializes as a JSON array; if left null, Gson's default omits the
         * key.
         */
        private String[] custom_fields;
        private String device_info;
        private String device_model;
        /**
         * ip_addr is a plain string the caller sets; nothing here reads an address from the
         * device.
         */
        private String ip_addr;
        private String login_type;
        private String platform;


        public String getApp_id() {
            return app_id;
        }

        public String getApp_version() {
            return app_version;
        }

        public String getBrowser() {
            return browser;
        }

        public String getChannel_of_origin() {
            return channel_of_origin;
        }

        /**
         * Returns the stored array itself, so a caller writing into it changes this Input.
         */
        public String[] getCustom_fields() {
            return custom_fields;
        }

        public String getDevice_info() {
            return device_info;
        }

        public String getDevice_model() {
            return device_model;
        }

        public String getIp_addr() {
            return ip_addr;
        }

        public String getLogin_type() {
            return login_type;
        }

        public String getPlatform() {
            return platform;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public void setApp_version(String app_version) {
            this.app_version = app_version;
        }

        public void setBrowser(String browser) {
            this.browser = browser;
        }

        public void setChannel_of_origin(String channel_of_origin) {
            this.channel_of_origin = channel_of_origin;
        }

        public void setCustom_fields(String[] custom_fields) {
            this.custom_fields = custom_fields;
        }

        public void setDevice_info(String device_info) {
            this.device_info = device_info;
        }

        public void setDevice_model(String device_model) {
            this.device_model = device_model;
        }

        public void setIp_addr(String ip_addr) {
            this.ip_addr = ip_addr;
        }

        public void setLogin_type(String login_type) {
            this.login_type = login_type;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }
    }
}
