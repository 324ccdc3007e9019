package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

/**
 * Request body with no SerializedName keys, so the snake_case field names are the only names these
 * values carry. Renaming a field changes the name that anything mapping by field name sees. All
 * four fields stay null until set.
 */
public class SRRequest {
    //region vars
    private String binder_id;
    private String request_id;
    private String rm_unique_id;
    private String timeline_invite;
    //endregion

    //region getterSetter
    public String getBinder_id() {
        return binder_id;
    }

    public String getRequest_id() {
        return request_id;
    }

    public String getRm_unique_id() {
        return rm_unique_id;
    }

    public String getTimeline_invite() {
        return timeline_invite;
    }

    public void setBinder_id(String binder_id) {
        this.binder_id = binder_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public void setRm_unique_id(String rm_unique_id) {
        this.rm_unique_id = rm_unique_id;
    }

    public void setTimeline_invite(String timeline_invite) {
        this.timeline_invite = timeline_invite;
    }
    //endregion
}
