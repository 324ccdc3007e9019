/*
 * Wraps a paged employee reply. It holds a code, a count and a version, the paging values
 * total_records, page, response and pagination, and a data object whose employees key holds
 * EmployeeModel entries.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;

import com.google.gson.annotations.SerializedName;

public class Employees {

    @SerializedName("data")
    private Data data;

    @SerializedName("code")
    private String code;

    /**
     * These ints read as 0 when their keys are missing, so 0 cannot tell an absent value from a
     * real zero.
     */
    @SerializedName("count")
    private int count;

    @SerializedName("version")
    private int version;

    private int total_records;
    private String page;
    private String response;
    private String pagination;

    public String getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public Data getData() {
        return data;
    }

    public String getPage() {
        return page;
    }

    public String getPagination() {
        return pagination;
    }

    public String getResponse() {
        return response;
    }

    public int getTotal_records() {
        return total_records;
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

    public void setPage(String page) {
        this.page = page;
    }

    public void setPagination(String pagination) {
        this.pagination = pagination;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setTotal_records(int total_records) {
        this.total_records = total_records;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Non-static inner class, so creating one in code needs an Employees instance. getEmployees
     * returns null when the reply has no employees key.
     */
    public class Data {
        @SerializedName("employees")
        private List<EmployeeModel> employees;

        public List<EmployeeModel> getEmployees() {
            return employees;
        }

        public void setEmployees(List<EmployeeModel> employees) {
            this.employees = employees;
        }
    }
}
