/*
 * Supplies the group, filter, employees and extras that showContacts passes back to
 * onContactSelected.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts;

import android.os.Bundle;

import java.util.List;

public interface ContactListParams {
    List getEmployees();

    Bundle getExtras();

    void setFilter(String filter);

    void setTitle(String title);

    String getGroupId();

    String getFilter();

}
