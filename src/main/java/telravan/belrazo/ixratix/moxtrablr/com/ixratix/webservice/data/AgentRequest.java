package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import app.annotations.b_2;

public class AgentRequest
{

    /**
     * The fields are public and also have accessors; both paths reach the same values.
     */
    @b_2("code")
    public String code;
    @b_2("errors")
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
