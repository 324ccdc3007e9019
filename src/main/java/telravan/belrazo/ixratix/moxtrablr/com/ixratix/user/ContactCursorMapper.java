/*
 * Builds one ContactModel from a query cursor by copying named columns into its fields.
 * readContact is static, so it never touches the dbHelper inherited from BaseDao. Errors are
 * printed and rethrown unchecked.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.user;

import android.database.Cursor;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.CursorReader;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ContactModel;

public final class ContactCursorMapper extends BaseDao {

    /** Reads every row into the same contact, so the last row's values win. */

    public static ContactModel readContact(Cursor cursor) {
        // When the cursor has no rows left, this fresh contact is still returned unchanged rather
        // than null.
        final ContactModel contact = new ContactModel();
        try {
            CursorReader reader = new CursorReader(cursor);
            // Reading starts from the cursor's current position and leaves it past the last row.
            while (cursor.moveToNext()) {
                contact.setFirst_name(reader
                        .getString("first_name"));
                contact.setLast_name(reader
                        .getString("last_name"));
                contact.setProfile_url(reader
                        .getString("profile_url"));
                contact.setCustomer_number(reader
                        .getString("customer_number"));
                contact.setUnique_id((reader
                        .getString("unique_id")));
                contact.setP_account_no((reader
                        .getString("p_account_no")));
                // The column names do not always match the setters: category_name fills category,
                // and login_session_status fills loginsessionstatus.
                contact.setCategory((reader
                        .getString("category_name")));
                contact.setBranch_name((reader
                        .getString("branch_name")));
                contact.setBranch_code((reader
                        .getString("branch_code")));
                contact.setPam_code((reader
                        .getString("pam_code")));
                contact.setRm_user_id((reader
                        .getString("rm_user_id")));
                contact.setSrm_user_id((reader
                        .getString("srm_user_id")));
                contact.setLoginsessionstatus((reader
                        .getString("login_session_status")));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Only the exception's text is kept, so the original stack trace is not chained to the
            // new exception.
            throw new RuntimeException(ex.toString());
        }
        return contact;
    }

}
