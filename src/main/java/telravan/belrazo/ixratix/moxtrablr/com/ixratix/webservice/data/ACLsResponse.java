/*
 * Holds a JSON reply that Gson maps into a string code and a list of Data entries, each carrying a
 * single acl_id value.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ACLsResponse
{

	@SerializedName("code")
	private String code;
	
	/**
	 * The list starts empty, so a newly constructed response returns an empty list rather than
	 * null until setData or deserialization replaces it.
	 */
	@SerializedName("data")
	private List<Data> data = new ArrayList<Data>();

	public String getCode() {
		return code;
	}

	public List<Data> getData() {
		return data;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setData(List<Data> data) {
		this.data = data;
	}

	public class Data
	{

		@SerializedName("acl_id")
		private String acl_id;

		public String getAcl_id() {
			return acl_id;
		}

		public void setAcl_id(String acl_id) {
			this.acl_id = acl_id;
		}

	}
}
