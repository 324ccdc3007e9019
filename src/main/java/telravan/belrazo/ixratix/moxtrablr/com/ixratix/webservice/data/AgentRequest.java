/*
 * Holds a code and errors string pair that Gson maps from keys of the same names; the fields are
 * public as well as wrapped by accessors.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

public class AgentRequest
{

    @SerializedName("code")
    public String code;
    @SerializedName("errors")
    public String errors;

    public String getCode() {
        return code;
    }

    public String getErrors() {
        return errors;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setErrors(String errors) {
        this.errors = errors;
    }
}
