/*
 * Parsed contacts reply: code, count and version scalars, plus a data object holding the
 * ContactModel list under customers. Unlike the call-status reply, the top-level fields here are
 * private and reached only through accessors.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ContactModel;

import com.google.gson.annotations.SerializedName;

public class Contacts {

    @SerializedName("code")
    private String code;
    @SerializedName("count")
    private int count;
    @SerializedName("version")
    private int version;

    @SerializedName("data")
    private Data data;

    public String getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public Data getData() {
        return data;
    }

    public int getVersion() {
        return version;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Non-static inner class whose customers list is null when the key is absent. The count is
     * stored separately and is never checked against the list size.
     */
    public class Data {
        @SerializedName(value = "customers")
        public List<ContactModel> customers;

        public List<ContactModel> getCustomers() {
            return customers;
        }

        public void setCustomers(List<ContactModel> customers) {
            this.customers = customers;
        }
    }
}
