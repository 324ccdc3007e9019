/*
 * Holds the current password, the new one and its confirmation as three strings under their
 * annotated keys. The class stores them as given and does not compare newpassword with
 * confpassword.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

public class PasswordInfo {

    /**
     * Each key is pinned by its annotation and matches the field name.
     */
    @SerializedName(value = "confpassword")
    private String confpassword;
    @SerializedName(value = "newpassword")
    private String newpassword;
    @SerializedName(value = "password")
    private String password;

    public String getConfpassword() {
        return confpassword;
    }

    public String getNewpassword() {
        return newpassword;
    }

    public String getPassword() {
        return password;
    }

    public void setConfpassword(String confpassword) {
        this.confpassword = confpassword;
    }

    public void setNewpassword(String newpassword) {
        this.newpassword = newpassword;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
