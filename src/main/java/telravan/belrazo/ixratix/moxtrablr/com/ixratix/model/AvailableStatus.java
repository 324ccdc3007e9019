/*
 * Holds one availability status as parsed by Gson, with each field bound to its JSON key by
 * @SerializedName. The outer class is Serializable. The nested AvailStatusConf carries the status
 * text for each language. Getters and setters only copy values, with no checks or conversion.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class AvailableStatus implements Serializable {

    @SerializedName("avail_status_name")
    private String avail_status_name;

    @SerializedName("avail_status_id")
    private String avail_status_id;

    @SerializedName("avail_status_conf")
    private AvailStatusConf avail_status_conf;

    /**
     * Flags such as is_static and is_splash_message_reqd are kept as the raw strings from the
     * JSON, not as booleans, so callers must compare text.
     */
    @SerializedName("is_static")
    private String is_static;

    @SerializedName("status_color_code")
    private String status_color_code;

    /**
     * The Java field name differs from its JSON key; the annotation is what binds the two.
     */
    @SerializedName("is_splash_message_reqd")
    private String isSplashMessageReqd;

    @SerializedName("avail_status_display_name")
    private String avail_status_display_name;

    public String getAvail_status_name() {
        return avail_status_name;
    }

    public void setAvail_status_name(String avail_status_name) {
        this.avail_status_name = avail_status_name;
    }

    public String getAvail_status_id() {
        return avail_status_id;
    }

    public void setAvail_status_id(String avail_status_id) {
        this.avail_status_id = avail_status_id;
    }

    public AvailStatusConf getAvail_status_conf() {
        return avail_status_conf;
    }

    public void setAvail_status_conf(AvailStatusConf avail_status_conf) {
        this.avail_status_conf = avail_status_conf;
    }

    public String getIs_static() {
        return is_static;
    }

    public void setIs_static(String is_static) {
        this.is_static = is_static;
    }

    public String getStatus_color_code() {
        return status_color_code;
    }

    public void setStatus_color_code(String status_color_code) {
        this.status_color_code = status_color_code;
    }

    public String getIsSplashMessageReqd() {
        return isSplashMessageReqd;
    }

    public void setIsSplashMessageReqd(String isSplashMessageReqd) {
        this.isSplashMessageReqd = isSplashMessageReqd;
    }

    public String getAvail_status_display_name() {
        return avail_status_display_name;
    }

    public void setAvail_status_display_name(String avail_status_display_name) {
        this.avail_status_display_name = avail_status_display_name;
    }

    /**
     * A non-static inner class holding one string per language code. Each field stays null when
     * its key is absent from the JSON.
     */
    public class AvailStatusConf
    {
        @SerializedName("en")
        private String en;

        @SerializedName("es")
        private String es;

        /**
         * Hyphenated and underscored Chinese codes map to separate fields. A reader that wants one
         * script may need to check both fields of the pair.
         */
        @SerializedName("zh-Hans")
        private String zhHans;

        @SerializedName("zh-Hant")
        private String zhHant;

        @SerializedName("zh_Hans")
        private String zh_Hans;

        @SerializedName("zh_Hant")
        private String zh_Hant;

        public String getEn() {
            return en;
        }

        public void setEn(String en) {
            this.en = en;
        }

        public String getEs() {
            return es;
        }

        public void setEs(String es) {
            this.es = es;
        }

        public String getZhHans() {
            return zhHans;
        }

        public void setZhHans(String zhHans) {
            this.zhHans = zhHans;
        }

        public String getZhHant() {
            return zhHant;
        }

        public void setZhHant(String zhHant) {
            this.zhHant = zhHant;
        }

        public String getZh_Hans() {
            return zh_Hans;
        }

        public void setZh_Hans(String zh_Hans) {
            this.zh_Hans = zh_Hans;
        }

        public String getZh_Hant() {
            return zh_Hant;
        }

        public void setZh_Hant(String zh_Hant) {
            this.zh_Hant = zh_Hant;
        }
    }
}
