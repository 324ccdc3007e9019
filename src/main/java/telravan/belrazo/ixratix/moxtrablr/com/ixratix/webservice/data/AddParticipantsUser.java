/*
 * Carries the same session key, message and users payload as AddParticipants, but each User sits
 * directly in the list. Written by field names this gives users[i].unique_id, with no user wrapper
 * level.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import java.util.ArrayList;
import java.util.List;

public class AddParticipantsUser {
	public String message;
	public String session_key;
	public List<User> users;

	/**
	 * Starts with an empty list so callers can append User entries through getUsers straight away.
	 */
	public AddParticipantsUser() {
		this.users = new ArrayList<>();
	}

	public String getMessage() {
		return message;
	}

	public String getSession_key() {
		return session_key;
	}

	public List<User> getUsers() {
		return users;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setSession_key(String session_key) {
		this.session_key = session_key;
	}

	public void setUsers(List<User> users) {
		this.users = users;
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
