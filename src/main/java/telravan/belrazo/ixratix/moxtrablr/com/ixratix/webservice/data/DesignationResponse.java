/*
 * Parses a list of designation fields and picks the label to show for the device's default locale.
 * Each field has an id, a name, an active flag, an on_contacts value and a list of per-language
 * display values. getLocalizedDisplayName makes the choice: it uses getTraditionalValue for
 * traditional Chinese locales, then each entry's getValueForLanguage, then English, then
 * field_name. Both bean classes implement Serializable, so instances can go through Java
 * serialization.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import com.google.gson.annotations.SerializedName;

public class DesignationResponse extends BaseResponse {

    @SerializedName("data")
    private List<DesignationDataBean> data;

    public List<DesignationDataBean> getData() {
        return data;
    }

    public void setData(List<DesignationDataBean> data) {
        this.data = data;
    }

    /**
     * Java serialization of a bean also needs its field_display_value list to be serializable;
     * Gson fills List fields with an ArrayList, which is.
     */
    public static class DesignationDataBean implements Serializable {
        @SerializedName("field_id")
        private String field_id;

        @SerializedName("field_name")
        private String field_name;

        @SerializedName("field_display_value")
        private List<FieldDisplayValueBean> field_display_value;

        @SerializedName("on_contacts")
        private String on_contacts;

        @SerializedName("is_active")
        private boolean is_active;

        public String getField_id() {
            return field_id;
        }

        public void setField_id(String field_id) {
            this.field_id = field_id;
        }

        public String getField_name() {
            return field_name;
        }

        public void setField_name(String field_name) {
            this.field_name = field_name;
        }

        public List<FieldDisplayValueBean> getField_display_value() {
            return field_display_value;
        }

        public void setField_display_value(List<FieldDisplayValueBean> field_display_value) {
            this.field_display_value = field_display_value;
        }

        public String getOn_contacts() {
            return on_contacts;
        }

        public void setOn_contacts(String on_contacts) {
            this.on_contacts = on_contacts;
        }

        public boolean isIs_active() {
            return is_active;
        }

        public void setIs_active(boolean is_active) {
            this.is_active = is_active;
        }
        /**
         * Resolution order: field_name if the list is null or empty. Otherwise, for a traditional
         * Chinese locale, the first entry with a traditional value; then the first entry
         * with a value for the default locale's language, then the first entry with a non-null en,
         * then field_name. The language pass scans every entry before the English pass runs. For
         * example, with locale "es" and entries [{en:"A"}, {es:"B"}], the result is "B".
         */
        public String getLocalizedDisplayName() {
            // Checked first so the loops below never iterate over a null list.
            if (field_display_value == null || field_display_value.isEmpty()) {
                return field_name; // Fallback to field_name
            }

            // Read on every call, so a change of default locale takes effect on the next call
            // without rebuilding the bean.
            Locale locale = Locale.getDefault();
            // This is only the language part, e.g. "zh" for both zh-CN and zh-TW; script and region
            // choose between simplified and traditional below.
            String currentLanguage = locale.getLanguage();
            // getScript returns an empty string, not null, when no script is set, so isEmpty can
            // be called here without a null check.
            String script = locale.getScript();
            String country = locale.getCountry();
            // Worked cases: zh-Hant-CN is traditional through its script, and zh-TW with no script
            // is traditional through its region. zh-Hans-TW is not, because a non-empty script
            // other than Hant overrides the region.
            boolean traditional = "zh".equals(currentLanguage)
                    && ("Hant".equals(script) || (script.isEmpty()
                    && ("TW".equals(country) || "HK".equals(country) || "MO".equals(country))));
            if (traditional) {
                // Takes the first entry that has any traditional value, even if an earlier entry
                // has only simplified text. If no entry has one, the language pass below runs with
                // "zh" and tries simplified keys first, so locale zh-TW with entries [{zh_cn:"X"}]
                // yields "X".
                for (FieldDisplayValueBean displayValue : field_display_value) {
                    String value = getTraditionalValue(displayValue);
                    if (value != null) {
                        return value;
                    }
                }
            }
            // Try to find value based on the device's language
            for (FieldDisplayValueBean displayValue : field_display_value) {
                // Returns null for any language other than en, es and zh, so a locale such as fr
                // always falls through to the English pass.
                String value = displayValue.getValueForLanguage(currentLanguage);
                if (value != null) {
                    return value; // Return the appropriate value based on language
                }
            }

            // If no match found based on language, return English value or fallback to field_name
            for (FieldDisplayValueBean displayValue : field_display_value) {
                // For an en locale this repeats the language pass and cannot find anything new, so
                // it ends at field_name.
                if (displayValue.getEn() != null) {
                    return displayValue.getEn();
                }
            }

            return field_name; // Default fallback to field_name
        }

        /**
         * Prefers zh_tw, then zh_Hant, then the hyphenated zh-Hant key, and returns null when all
         * three are null.
         */
        private static String getTraditionalValue(FieldDisplayValueBean displayValue) {
            if (displayValue.getZh_tw() != null) {
                return displayValue.getZh_tw();
            }
            if (displayValue.getZh_Hant() != null) {
                return displayValue.getZh_Hant();
            }
            return displayValue.getZhHant();
        }
        public static class FieldDisplayValueBean implements  Serializable{

            /**
             * The annotation still applies across the blank line. The hyphenated key zh-Hans maps
             * to zhHans and the underscore key zh_Hans maps to zh_Hans, so both spellings from the
             * service are kept.
             */
            @SerializedName("zh-Hans")

            private String zhHans;
            @SerializedName("zh-Hant")

            private String zhHant;
            @SerializedName("zh_Hans")

            private String zh_Hans;
            @SerializedName("zh_Hant")

            private String zh_Hant;
            @SerializedName("en")

            private String en;
            @SerializedName("es")

            private String es;
            /**
             * zh_cn and zh_tw are a third pair of Chinese keys, ranked first in the simplified and
             * traditional orders respectively.
             */
            @SerializedName("zh_cn")
            private String zh_cn;

            @SerializedName("zh_tw")
            private String zh_tw;

            public String getZh_cn() {
                return zh_cn;
            }

            public void setZh_cn(String zh_cn) {
                this.zh_cn = zh_cn;
            }

            public String getZh_tw() {
                return zh_tw;
            }

            public void setZh_tw(String zh_tw) {
                this.zh_tw = zh_tw;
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

            /**
             * Matches only the language code. For "zh" it tries the simplified keys zh_cn, zh_Hans
             * and zh-Hans before the traditional zh_tw, zh_Hant and zh-Hant, so an entry with only
             * traditional text still answers a simplified locale. An empty string counts as
             * present and is returned.
             */
            public String getValueForLanguage(String language){
                if ("en".equals(language) && en != null) {
                    return en;
                } else if ("es".equals(language) && es != null) {
                    return es;
                } else if ("zh".equals(language)) {
                     if (zh_cn != null) {
                        return zh_cn;
                     }
                     else if (zh_Hans != null) {
                        return zh_Hans;
                     }else if (zhHans != null) {
                        return zhHans;
                     }
                     else if (zh_tw != null) {
                        return zh_tw;
                    }
                     else if (zh_Hant != null) {
                        return zh_Hant;
                    }
                    else if (zhHant != null) {
                        return zhHant;
                    }
                }
                return null; // Return null if no matching value is found


            }
        }
    }
}
