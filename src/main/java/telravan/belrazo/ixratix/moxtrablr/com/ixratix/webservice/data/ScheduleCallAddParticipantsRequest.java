package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import java.util.List;

/**
 * Body of the request that adds participants (and the host) to a scheduled call.
 */
public class ScheduleCallAddParticipantsRequest {
    private String session_key;
    private HostBean host;
    private List<UsersBean> users;

    public String getSession_key() {
        return session_key;
    }

    public void setSession_key(String session_key) {
        this.session_key = session_key;
    }

    public HostBean getHost() {
        return host;
    }

    public void setHost(HostBean host) {
        this.host = host;
    }

    public List<UsersBean> getUsers() {
        return users;
    }

    public void setUsers(List<UsersBean> users) {
        this.users = users;
    }

    public static class HostBean {
        private String unique_id;

        public String getUnique_id() {
            return unique_id;
        }

        public void setUnique_id(String unique_id) {
            this.unique_id = unique_id;
        }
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
