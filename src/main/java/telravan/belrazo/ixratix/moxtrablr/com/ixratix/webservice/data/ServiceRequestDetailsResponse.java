/*
 * Wraps a response whose "data" key holds a list of Users.Relationship entries, stored and
 * returned as the same list reference with no copy.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ServiceRequestDetailsResponse extends BaseResponse {
    @SerializedName(value = "data")
    private List<Users.Relationship> data;

    public List<Users.Relationship> getData() {
        return data;
    }

    public void setData(List<Users.Relationship> data) {
        this.data = data;
    }
}
