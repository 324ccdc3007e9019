/*
 * Groups a contact model slot with a cursor mapper and a local database writer; both helpers are
 * created once in the constructor and kept in final fields for callers to use directly.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.data;

import java.util.ArrayList;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ContactModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.user.ContactCursorMapper;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.user.LocalDatabaseWriter;

public final class ContactHolder {
    public ContactModel contact;
    public final ContactCursorMapper sessionStore;
    public final LocalDatabaseWriter employeeStore;

    public ContactHolder() {
        new ArrayList<>();
        sessionStore = new ContactCursorMapper();
        employeeStore = new LocalDatabaseWriter();
    }
}
