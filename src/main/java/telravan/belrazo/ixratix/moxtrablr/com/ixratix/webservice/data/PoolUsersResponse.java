/*
 * Models a paged list of pool users: page and pagination numbers beside a data object that wraps
 * the EmployeeModel list.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import java.io.Serializable;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;

import com.google.gson.annotations.SerializedName;

public class PoolUsersResponse extends BaseResponse {

    /**
     * A boxed Integer, so a missing key gives null, and unboxing page or pagination into an int
     * then throws NullPointerException.
     */
    @SerializedName(value = "page")
    private Integer page;
    @SerializedName(value = "pagination")
    private Integer pagination;
    @SerializedName(value = "data")
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getPagination() {
        return pagination;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPagination(Integer pagination) {
        this.pagination = pagination;
    }

    /**
     * Java serialization of this object succeeds only if the EmployeeModel instances in the list
     * are serializable too.
     */
    public static class DataDTO implements Serializable {
        /**
         * Null, not empty, when the payload has no employees key.
         */
        @SerializedName(value = "employees")
        private List<EmployeeModel> employees;

        public List<EmployeeModel> getEmployees() {
            return employees;
        }

        public void setEmployees(List<EmployeeModel> employees) {
            this.employees = employees;
        }

    }


}
