/*
 * Request body for adding users to a session: a session key, a message and a users list. Each list
 * entry wraps a User under a user field, so written out by field names the nesting is
 * users[i].user.unique_id.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import java.util.ArrayList;
import java.util.List;

public class AddParticipants {

	public String message;
	public String session_key;
	public List<Participant> users;

	/**
	 * Creates the list up front so callers can add Participant entries through getUsers without a
	 * null check.
	 */
	public AddParticipants() {
		this.users = new ArrayList<>();
	}

	public String getMessage() {
		return message;
	}

	public String getSession_key() {
		return session_key;
	}

	public List<Participant> getUsers() {
		return users;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setSession_key(String session_key) {
		this.session_key = session_key;
	}

	public void setUsers(List<Participant> users) {
		this.users = users;
	}

	/**
	 * Non-static inner class, so creating one needs an enclosing instance, as in request.new
	 * Participant().
	 */
	public class Participant {
		public User user;

		public User getUser() {
			return user;
		}

		public void setUser(User user) {
			this.user = user;
		}

	}

	public class User {
		public String org_id;
		public String unique_id;

		public String getOrg_id() {
			return org_id;
		}

		public String getUnique_id() {
			return unique_id;
		}

		public void setOrg_id(String org_id) {
			this.org_id = org_id;
		}

		public void setUnique_id(String unique_id) {
			this.unique_id = unique_id;
		}

	}
}
