package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import app.annotations.b_2;

public class UserInfoMe {



    @b_2("code")
    public String code;
    @b_2("data")
    public Data data;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data is an inner, non-static class, so it can be built only through a UserInfoMe instance.
     * created_time is held as a string and is not parsed here.
     */
    public class Data {

        @b_2("created_time")
        public String created_time;

        public String getCreated_time() {
            return created_time;
        }

        public void setCreated_time(String created_time) {
            this.created_time = created_time;
        }
    }



}
