/*
 * Groups the message types of a login exchange. AccessTokenRequest carries credentials and
 * identifiers plus a nested SessionLog that describes the client. AccessTokenResponse receives the
 * token, login flags, errors and a list of OrgListBean organizations. AccessTokenErrorResponse
 * holds a separate code-and-string error form. Every nested type is a non-static inner class, so
 * code outside AccessToken must create one through an instance, for example accessToken.new
 * SessionLog(); OrgListBean likewise needs an AccessTokenResponse. The classes hold data only, and
 * Gson annotations map the response fields to JSON keys.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AccessToken {

	/**
	 * Login request body: credentials, app and domain identifiers, optional org and
	 * session-override values, and a client SessionLog. No field has SerializedName, so if Gson
	 * writes it with default naming the keys are the field names as written.
	 */
	public class AccessTokenRequest {
		String app_id;
		String domainname;
		private String org_id;
		private String override_session;
		String password;
		/**
		 * Stays null until setUser_session_log is called, because this class never creates a
		 * SessionLog itself.
		 */
		SessionLog user_session_log;
		String username;

		public String getApp_id() {
			return app_id;
		}

		public String getDomainname() {
			return domainname;
		}

		public String getOrg_id() {
			return org_id;
		}

		public String getOverride_session() {
			return override_session;
		}

		public String getPassword() {
			return password;
		}

		public SessionLog getUser_session_log() {
			return user_session_log;
		}

		public String getUsername() {
			return username;
		}

		public void setApp_id(String app_id) {
			this.app_id = app_id;
		}

		public void setDomainname(String domainname) {
			this.domainname = domainname;
		}

		public void setOrg_id(String org_id) {
			this.org_id = org_id;
		}

		public void setOverride_session(String override_session) {
			this.override_session = override_session;
		}

		public void setPassword(String password) {
			this.password = password;
		}

		public void setUser_session_log(SessionLog user_session_log) {
			this.user_session_log = user_session_log;
		}

		public void setUsername(String username) {
			this.username = username;
		}

	}

	/**
	 * Reply to the login request, adding its own fields to those inherited from BaseResponse.
	 * Flags such as is_password_generated and login_count_exceeded arrive as strings.
	 * is_first_login and no_of_session_allowed are primitives, so they read as false and 0 when
	 * their keys are absent.
	 */
	public class AccessTokenResponse extends BaseResponse {

		@SerializedName("access_token")
		String access_token;
		@SerializedName("access_token_generated")
		String access_token_generated;
		/**
		 * Primitive int, so a reply without this key leaves 0, which looks the same as an explicit
		 * 0 from the server.
		 */
		@SerializedName("error_code")
		private int error_code;
		@SerializedName("errors")
		String errors;
		@SerializedName("is_first_login")
		boolean is_first_login;
		@SerializedName("is_password_generated")
		String is_password_generated;
		@SerializedName("login_count_exceeded")
		String login_count_exceeded;
		/**
		 * This field and org_list carry no SerializedName annotation, unlike the other response fields.
		 */
		private boolean multiple_users_matched;
		@SerializedName("no_of_session_allowed")
		int no_of_session_allowed;
		/**
		 * No default value, so this stays null rather than empty when the reply carries no org
		 * list; check it before iterating.
		 */
		private List<OrgListBean> org_list;
		@SerializedName("response")
		private String response;
		@SerializedName("status")
		private String status;
		@SerializedName("unique_id")
		String unique_id;

		public String getAccess_token() {
			return access_token;
		}

		public String getAccess_token_generated() {
			return access_token_generated;
		}

		public int getError_code() {
			return error_code;
		}

		public String getErrors() {
			return errors;
		}

		public boolean getIs_first_login() {
			return is_first_login;
		}

		public String getIs_password_generated() {
			return is_password_generated;
		}

		public String getLogin_count_exceeded() {
			return login_count_exceeded;
		}

		public int getNo_of_session_allowed() {
			return no_of_session_allowed;
		}

		public List<OrgListBean> getOrg_list() {
			return org_list;
		}

		public String getResponse() {
			return response;
		}

		public String getStatus() {
			return status;
		}

		public String getUnique_id() {
			return unique_id;
		}

		public boolean isMultiple_users_matched() {
			return multiple_users_matched;
		}

		public void setAccess_token(String access_token) {
			this.access_token = access_token;
		}

		public void setAccess_token_generated(String access_token_generated) {
			this.access_token_generated = access_token_generated;
		}

		/**
		 * Only this setter returns the object instead of void, so it can be used inline, for
		 * example returning response.setError_code(code) from a builder step.
		 */
		public AccessTokenResponse setError_code(int error_code) {
			this.error_code = error_code;
			return this;
		}

		public void setErrors(String errors) {
			this.errors = errors;
		}

		public void setIs_first_login(boolean is_first_login) {
			this.is_first_login = is_first_login;
		}

		public void setIs_password_generated(String is_password_generated) {
			this.is_password_generated = is_password_generated;
		}

		public void setLogin_count_exceeded(String login_count_exceeded) {
			this.login_count_exceeded = login_count_exceeded;
		}

		public void setMultiple_users_matched(boolean multiple_users_matched) {
			this.multiple_users_matched = multiple_users_matched;
		}

		public void setNo_of_session_allowed(int no_of_session_allowed) {
			this.no_of_session_allowed = no_of_session_allowed;
		}

		public void setOrg_list(List<OrgListBean> org_list) {
			this.org_list = org_list;
		}

		public void setResponse(String response) {
			this.response = response;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public void setUnique_id(String unique_id) {
			this.unique_id = unique_id;
		}

		/**
		 * One organization entry in org_list, holding an id and a display name. Its fields have no
		 * SerializedName, so under Gson's default naming their keys are org_id and org_name.
		 */
		public class OrgListBean {
			private String org_id;
			private String org_name;

			public String getOrg_id() {
				return org_id;
			}

			public String getOrg_name() {
				return org_name;
			}

			public void setOrg_id(String org_id) {
				this.org_id = org_id;
			}

			public void setOrg_name(String org_name) {
				this.org_name = org_name;
			}
		}
	}

	/**
	 * Separate error shape with camel-case keys. Its errorCode is a String, while
	 * AccessTokenResponse keeps error_code as an int, so the two cannot be compared without
	 * converting one of them.
	 */
	public class AccessTokenErrorResponse {
		String errorCode;
		String errorString;

		public String getErrorCode() {
			return errorCode;
		}

		public String getErrorString() {
			return errorString;
		}

		public void setErrorCode(String errorCode) {
			this.errorCode = errorCode;
		}

		public void setErrorString(String errorString) {
			this.errorString = errorString;
		}

	}

	/**
	 * Client description nested inside AccessTokenRequest. It identifies the platform, app
	 * version, browser, device, IP and login type, plus a list of free-form custom fields.
	 */
	public class SessionLog {
		private String app_version;

		private String browser;
		private String channel_of_origin;
		private List<String> custom_fields;
		private String device_info;

		private String device_model;

		private String ip_addr;

		private String login_type;
		private String platform;

		/**
		 * Prefills fixed defaults so callers set only what differs: a new SessionLog reports
		 * channel_of_origin and platform Android, app_version 1.0.0, login_type Login and browser
		 * N/A. device_info and device_model stay null until set. custom_fields starts as an empty
		 * list, so entries can be added through getCustom_fields at once.
		 */
		public SessionLog() {
			this.channel_of_origin = "Android";
			this.platform = "Android";
			this.ip_addr = "";
			this.app_version = "1.0.0";
			this.login_type = "Login";
			this.browser = "N/A";
			this.custom_fields = new ArrayList<>();
		}

		public String getApp_version() {
			return app_version;
		}

		public String getBrowser() {
			return browser;
		}

		public String getChannel_of_origin() {
			return channel_of_origin;
		}

		public List<String> getCustom_fields() {
			return custom_fields;
		}

		public String getDevice_info() {
			return device_info;
		}

		public String getDevice_model() {
			return device_model;
		}

		public String getIp_addr() {
			return ip_addr;
		}

		public String getLogin_type() {
			return login_type;
		}

		public String getPlatform() {
			return platform;
		}

		public void setApp_version(String app_version) {
			this.app_version = app_version;
		}

		public void setBrowser(String browser) {
			this.browser = browser;
		}

		public void setChannel_of_origin(String channel_of_origin) {
			this.channel_of_origin = channel_of_origin;
		}

		public void setCustom_fields(List<String> custom_fields) {
			this.custom_fields = custom_fields;
		}

		public void setDevice_info(String device_info) {
			this.device_info = device_info;
		}

		public void setDevice_model(String device_model) {
			this.device_model = device_model;
		}

		public void setIp_addr(String ip_addr) {
			this.ip_addr = ip_addr;
		}

		public void setLogin_type(String login_type) {
			this.login_type = login_type;
		}

		public void setPlatform(String platform) {
			this.platform = platform;
		}

	}

}
