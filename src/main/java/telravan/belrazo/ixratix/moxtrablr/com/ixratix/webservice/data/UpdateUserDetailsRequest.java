/*
 * Carries locale, unique_id and user_id for a user details update; with no annotations, JSON keys
 * follow field names, and fields never set stay null.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

public class UpdateUserDetailsRequest {

    private String locale;
    private String unique_id;
    private String user_id;


    public String getLocale() {
        return locale;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
