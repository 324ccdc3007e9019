/*
 * Adds to BaseResponse an ACL_RES block listing acl_id values and a USER_RES block of type Users.
 * With no annotations, the upper-case field names themselves must match the JSON keys.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import java.util.List;

public class UserDetailsResponse extends BaseResponse {


    private ACLRESBean ACL_RES;

    private Users USER_RES;

    public ACLRESBean getACL_RES() {
        return ACL_RES;
    }

    public Users getUSER_RES() {
        return USER_RES;
    }

    public void setACL_RES(ACLRESBean ACL_RES) {
        this.ACL_RES = ACL_RES;
    }

    public void setUSER_RES(Users USER_RES) {
        this.USER_RES = USER_RES;
    }

    /**
     * Static nested, so it needs no outer instance; data is null when the block has no data key.
     */
    public static class ACLRESBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }
        public static class DataBean{
            private String acl_id;

            public String getAcl_id() {
                return acl_id;
            }

            public void setAcl_id(String acl_id) {
                this.acl_id = acl_id;
            }
        }
    }

}
