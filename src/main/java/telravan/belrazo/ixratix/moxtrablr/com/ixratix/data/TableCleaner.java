/*
 * Empties a named table through PlainDao's SecureDatabase helper by deleting with a null where
 * clause and null arguments, which removes every row. A failed delete is printed and swallowed, so
 * the caller gets no error.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.data;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.SecureDatabase;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.user.PlainDao;

public final class TableCleaner {

    public final PlainDao database = new PlainDao();

    public final void clearTable(String tableName) {
        PlainDao plainDao = this.database;
        try {
            SecureDatabase her = plainDao.dbHelper;
            try {
                her.delete(tableName, (String) null, (String[]) null);
            } catch (Exception e1) {
                e1.printStackTrace();
                throw new RuntimeException(e1.toString());
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
