/*
 * Plain holder for a binder name and a unique_ids string, both set and read only through its
 * accessors.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

public class AddBinder {

	private String binder_name;
	private String unique_ids;

	public String getBinder_name() {
		return binder_name;
	}

	public String getUnique_ids() {
		return unique_ids;
	}

	public void setBinder_name(String binder_name) {
		this.binder_name = binder_name;
	}

	public void setUnique_ids(String unique_ids) {
		this.unique_ids = unique_ids;
	}
}
