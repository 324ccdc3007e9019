/*
 * Holds a LocalDatabaseWriter. When MEPAppConfig supplies an application context, construction
 * also builds a SecureDatabase for it without keeping a reference; when the context is null, that
 * step is skipped.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.data;

import android.content.Context;

import java.util.ArrayList;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.SecureDatabase;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.user.LocalDatabaseWriter;

public final class SessionStore {

    public final LocalDatabaseWriter employeeStore;

    public SessionStore() {
        new ArrayList<>();
        Context context = MEPAppConfig.getContext();
        if (context != null) new SecureDatabase(context);
        employeeStore = new LocalDatabaseWriter();
    }
}
