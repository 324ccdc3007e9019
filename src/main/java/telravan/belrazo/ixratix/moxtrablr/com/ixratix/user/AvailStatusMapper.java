/*
 * Turns availability-status rows into lookup tables keyed by status name. One method maps each
 * name to a colour code. The other maps each name to a display label, taking it from the column
 * that matches the language code stored in preferences. Both methods advance the given cursor from
 * its current position to the end, so it is left exhausted. Any exception is printed and rethrown
 * as a RuntimeException that carries only its text.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.user;

import android.database.Cursor;

import java.util.Hashtable;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;

public final class AvailStatusMapper extends BaseDao {

    /**
     * A missing column leaves its value null, so the row is dropped. A repeated name keeps the
     * colour from the later row. An empty cursor gives an empty table.
     */
    public static Hashtable loadStatusColors(final Cursor cursor) {
        Hashtable result;
        try {
            int index;
            result = new Hashtable();
            while (cursor.moveToNext()) {
                String avail_status_name = null;
                String status_color_code = null;
                index = cursor.getColumnIndex("avail_status_name");
                if (index != -1) {
                    avail_status_name = cursor.getString(index);
                }
                index = cursor.getColumnIndex("status_color_code");
                if (index != -1) {
                    status_color_code = cursor.getString(index);
                }
                // Rows with a null name or colour code are skipped.
                if (avail_status_name != null && status_color_code != null) {
                    // Hashtable throws on a null key or value, so the check above also keeps this
                    // put from failing.
                    result.put(avail_status_name, status_color_code);
                }
            }
            return result;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex.toString());
        }
    }

    /**
     * The column is chosen by case-insensitive match. For example, "zh_CN" or "zh-Hans" reads
     * zh_Hans, "ZH_TW" or "zh-Hant" reads zh_Hant, and any other code reads en. A repeated name
     * keeps the label from the later row.
     */
    public static Hashtable loadLocalizedStatusNames(final Cursor cursor) {
        Hashtable result;
        try {
            int index;
            result = new Hashtable();
            while (cursor.moveToNext()) {
                String avail_status_name = null;
                String status_name = null;
                // Both the underscore and hyphen forms of each language code are accepted, and the
                // preference is read again for every row.
                if (PreferenceManager.getISO(MEPAppConfig.getContext(), "en").equalsIgnoreCase("zh_CN")
                        || PreferenceManager.getISO( MEPAppConfig.getContext(),"en").equalsIgnoreCase("zh-Hans")) {
                    index = cursor.getColumnIndex("avail_status_name");
                    if (index != -1) {
                        avail_status_name = cursor.getString(index);
                    }
                    index = cursor.getColumnIndex("zh_Hans");
                    if (index != -1) {
                        status_name = cursor.getString(index);
                    }
                } else {
                    if (PreferenceManager.getISO( MEPAppConfig.getContext(),"en").equalsIgnoreCase("zh_TW")
                            || PreferenceManager.getISO( MEPAppConfig.getContext(),"en").equalsIgnoreCase("zh-Hant")) {
                        index = cursor.getColumnIndex("avail_status_name");
                        if (index != -1) {
                            avail_status_name = cursor.getString(index);
                        }
                        index = cursor.getColumnIndex("zh_Hant");
                        if (index != -1) {
                            status_name = cursor.getString(index);
                        }
                    } else {
                        // Every code not matched above, including "en" itself, falls through to
                        // the en column.
                        index = cursor.getColumnIndex("avail_status_name");
                        if (index != -1) {
                            avail_status_name = cursor.getString(index);
                        }
                        index = cursor.getColumnIndex("en");
                        if (index != -1) {
                            status_name = cursor.getString(index);
                        }
                    }
                }
                // Rows with a null name or label are skipped.
                if (avail_status_name != null && status_name != null) {
                    result.put(avail_status_name, status_name);
                }
            }
            return result;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex.toString());
        }
    }
}
