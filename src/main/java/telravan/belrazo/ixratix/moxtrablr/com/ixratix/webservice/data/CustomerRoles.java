/*
 * Wraps a reply that has a code, a count, a version and a data object. The data object's
 * RoleMaster key holds a list of RoleMasterModel entries.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.RoleMasterModel;

import com.google.gson.annotations.SerializedName;

public class CustomerRoles {

    @SerializedName("data")
    private Data data;

    @SerializedName("code")
    private String code;

    /**
     * count and version are ints, so a missing key leaves 0, which cannot be told apart from an
     * actual zero.
     */
    @SerializedName("count")
    private int count;

    @SerializedName("version")
    private int version;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Non-static inner class, so creating one in code needs a CustomerRoles instance. The
     * capitalised JSON key RoleMaster must match exactly.
     */
    public class Data {
        @SerializedName("RoleMaster")
        public List<RoleMasterModel> RoleMaster;

        public List<RoleMasterModel> getRoleMaster() {
            return RoleMaster;
        }

        public void setRoleMaster(List<RoleMasterModel> RoleMaster) {
            this.RoleMaster = RoleMaster;
        }
    }
}
