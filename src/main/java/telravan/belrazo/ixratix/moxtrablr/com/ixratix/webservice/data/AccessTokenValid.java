/*
 * Pairs a request and a reply for checking an existing access token. The request carries the token
 * with the client ip, platform and uid. The reply reports authetication_status along with code,
 * errors and response strings. Both types are non-static inner classes, so outside code creates
 * them through an AccessTokenValid instance.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

public class AccessTokenValid {

	public class AccessTokenValidRequest {
		/**
		 * The fields are public and also wrapped by accessors, so either route reads or changes
		 * the same values.
		 */
		public String accesstoken;
		public String ip;
		public String platform;
		public String uid;

		public String getAccesstoken() {
			return accesstoken;
		}

		public String getIp() {
			return ip;
		}

		public String getPlatform() {
			return platform;
		}

		public String getUid() {
			return uid;
		}

		public void setAccesstoken(String accesstoken) {
			this.accesstoken = accesstoken;
		}

		public void setIp(String ip) {
			this.ip = ip;
		}

		public void setPlatform(String platform) {
			this.platform = platform;
		}

		public void setUid(String uid) {
			this.uid = uid;
		}
	}

	public class AccessTokenValidResponse {

		/**
		 * Primitive boolean, so a reply lacking this key reads as false, the same as an explicit
		 * false.
		 */
		@SerializedName("authetication_status")
		private boolean authetication_status;
		@SerializedName("code")
		private String code;
		@SerializedName("errors")
		private String errors;
		@SerializedName("response")
		private String response;

		public String getCode() {
			return code;
		}

		public String getErrors() {
			return errors;
		}

		public String getResponse() {
			return response;
		}

		public boolean isAuthetication_status() {
			return authetication_status;
		}

		public void setAuthetication_status(boolean authetication_status) {
			this.authetication_status = authetication_status;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public void setErrors(String errors) {
			this.errors = errors;
		}

		public void setResponse(String response) {
			this.response = response;
		}

	}
}
