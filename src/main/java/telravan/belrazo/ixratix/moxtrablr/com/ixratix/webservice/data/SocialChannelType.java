/*
 * Holds a response listing social channels. Each DataBean has a name, a type, a display order, an
 * icon URL, an is_active string and several string ids. DataBean also has an isSelected boolean
 * that defaults to false; the isSelected getter reads it and setSelected writes it. No field
 * carries SerializedName, so field names serve as keys.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import java.util.List;

public class SocialChannelType extends BaseResponse {

    /**
     * Stays null until set, and getData hands out the same list, not a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String channel_name;
        private String channel_type;
        /**
         * An int that is 0 when never set; nothing in this class sorts channels by it.
         */
        private int display_order;
        private String icon_url;
        private boolean isSelected;
        /**
         * is_active is kept as text, not a boolean, so callers compare its string value
         * themselves.
         */
        private String is_active;
        private String om_id;
        private String org_id;
        private String soc_id;

        public String getChannel_name() {
            return channel_name;
        }

        public String getChannel_type() {
            return channel_type;
        }

        public int getDisplay_order() {
            return display_order;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public String getIs_active() {
            return is_active;
        }

        public String getOm_id() {
            return om_id;
        }

        public String getOrg_id() {
            return org_id;
        }

        public String getSoc_id() {
            return soc_id;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }

        public void setChannel_type(String channel_type) {
            this.channel_type = channel_type;
        }

        public void setDisplay_order(int display_order) {
            this.display_order = display_order;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public void setIs_active(String is_active) {
            this.is_active = is_active;
        }

        public void setOm_id(String om_id) {
            this.om_id = om_id;
        }

        public void setOrg_id(String org_id) {
            this.org_id = org_id;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setSoc_id(String soc_id) {
            this.soc_id = soc_id;
        }
    }
}
