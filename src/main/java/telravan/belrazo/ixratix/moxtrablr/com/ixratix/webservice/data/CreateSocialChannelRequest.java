/*
 * Carries three string values, an external unique id, an internal unique id and a type, set
 * through setters and read through getters.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

public class CreateSocialChannelRequest {

    private String external_unique_id;
    private String internal_unique_id;
    private String type;

    public String getExternal_unique_id() {
        return external_unique_id;
    }

    public String getInternal_unique_id() {
        return internal_unique_id;
    }

    public String getType() {
        return type;
    }

    public void setExternal_unique_id(String external_unique_id) {
        this.external_unique_id = external_unique_id;
    }

    public void setInternal_unique_id(String internal_unique_id) {
        this.internal_unique_id = internal_unique_id;
    }

    public void setType(String type) {
        this.type = type;
    }

}
