package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import java.util.List;

/**
 * Body of the request that adds org users to a chat.
 */
public class AddOrgUserRequest {
    private List<UsersBean> users;

    public List<UsersBean> getUsers() {
        return users;
    }

    public void setUsers(List<UsersBean> users) {
        this.users = users;
    }

    public static class UserBean {
        private String unique_id;

        public String getUnique_id() {
            return unique_id;
        }

        public void setUnique_id(String unique_id) {
            this.unique_id = unique_id;
        }
    }

    public static class UsersBean {
        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }
    }
}
