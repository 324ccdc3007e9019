package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import java.util.List;

/**
 * Body of the request that adds a user to a chat or changes a member's role; Users and User are made through an instance (root.new Users()).
 */
public class AddUserRequest {
    private List<Users> users;

    public List<Users> getUsers() {
        return users;
    }

    public void setUsers(List<Users> users) {
        this.users = users;
    }

    public class User {
        private String unique_id;

        public String getUnique_id() {
            return unique_id;
        }

        public void setUnique_id(String unique_id) {
            this.unique_id = unique_id;
        }
    }

    public class Users {
        private User user;
        private boolean read_only;

        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }

        public boolean isRead_only() {
            return read_only;
        }

        public void setRead_only(boolean read_only) {
            this.read_only = read_only;
        }
    }
}
