/*
 * Shared request and result codes plus the string key "addedContacts"; REQ_SELECT_CONTACTS works
 * out to 10001 + 0 = 10001.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.common;

public interface MEPConstants {
    int REQ_CODE_BASE = 10001;
    int REQ_SELECT_CONTACTS = REQ_CODE_BASE + 0;
    int BACK_TO_ADD_BINDER = 1002;
    int BACK_TO_UPDATE_SCHEDULE = 1003;
    int BACK_TO_CREATE_SCHEDULE = 1005;
    int BACK_TO_BINDER_SETTINGS = 1006;
    String EXTRA_ADDED_CONTACTS = "addedContacts";

}
