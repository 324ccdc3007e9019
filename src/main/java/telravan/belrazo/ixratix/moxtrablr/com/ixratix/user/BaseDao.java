/*
 * Base for the data-access classes here. Construction opens a SecureDatabase helper from the
 * app-wide context, and dbHelper stays null when no context is available.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.user;

import android.content.Context;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.SecureDatabase;

public abstract class BaseDao {

    public SecureDatabase dbHelper;

    public BaseDao() {
        final Context context = MEPAppConfig.getContext();
        if (context != null) {
            dbHelper = new SecureDatabase(context);
        }
    }
}
