/*
 * Holds a session key and a unique id as two strings, sent under keys equal to their field names
 * because neither is annotated.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

public class RemoveScheduleMeetparticipantsRequest {

    private String session_key;
    private String unique_id;

    public String getSession_key() {
        return session_key;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public void setSession_key(String session_key) {
        this.session_key = session_key;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }



}
