package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import java.util.List;

import app.annotations.b_2;

public class UserInfo {



    @b_2("code")
    public String code;
    @b_2("data")
    public Data data;
    /**
     * errors and response are private, unlike code and data, so they are reachable only through
     * their getters and setters.
     */
    @b_2("errors")
    private String errors;
    @b_2("response")
    private String response ;


    /**
     * Data is an inner, non-static class, so creating one needs an enclosing instance, for example
     * new UserInfo().new Data().
     */
    public class Data {
        @b_2("count")
        public int count;
        @b_2("users")
        public List<Users> users;
        @b_2("version")
        public int version;

        public int getCount() {
            return count;
        }

        public List<Users> getUsers() {
            return users;
        }

        public int getVersion() {
            return version;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setUsers(List<Users> users) {
            this.users = users;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getErrors() {
        return errors;
    }

    public String getResponse() {
        return response;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setErrors(String errors) {
        this.errors = errors;
    }

    public void setResponse(String response) {
        this.response = response;
    }


}
