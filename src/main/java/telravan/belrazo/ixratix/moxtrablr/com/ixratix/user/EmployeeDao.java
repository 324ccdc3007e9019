/*
 * Reads and updates rows of the EMPLOYEE table through the inherited dbHelper and turns them into
 * EmployeeModel objects. Status lists are written row by row, matched on unique_id, and lookups
 * hand their cursor either to readEmployees, which builds a filtered list, or to readEmployee,
 * which builds one model. For the logged-in user, several fields are taken from
 * ChatClient.getMyProfile() and PreferenceManager instead of the table. The public myProfile field
 * is overwritten by getEmployeesWithProfile and readEmployee, so it holds whichever profile was
 * fetched last. The two update methods report failure by returning false, while the read methods
 * print the error and rethrow it as a RuntimeException.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.user;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.common.model.MyProfile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.CursorReader;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UserStatusListResponse;

public final class EmployeeDao
    extends BaseDao
{

    /**
     * Reassigned from ChatClient.getMyProfile() on every call to readEmployee and
     * getEmployeesWithProfile, and shared by all callers of this instance.
     */
    public MyProfile myProfile;
    public String    avatarUrl = null;

    /**
     * Sets is_connected to "Y" and stores binderId on the row whose unique_id is uniqueId. Returns
     * true even when no row matches, because the update count is not checked. Returns false only
     * when an exception is thrown.
     */
    public final boolean markConnected(String uniqueId, String binderId)
    {
        ContentValues contentvalues = new ContentValues();
        contentvalues.put("is_connected", "Y");
        contentvalues.put("binder_id", binderId);
        try
        {
            // Doubling each single quote keeps an apostrophe inside the SQL literal, so O'Neil
            // becomes 'O''Neil'. String.valueOf turns a null id into the text "null", and the
            // clause then matches only a row whose id is literally that text.
            String where = (new StringBuilder("unique_id=")).append(" '").append(String.valueOf(uniqueId).replace("'", "''")).append("'").toString();
            dbHelper.update("EMPLOYEE", contentvalues, where);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Each entry writes its remarks, out-of-office range, colour and a status name pair onto the
     * row that has its unique_id. The list must hold UserStatusListResponse.user_status elements,
     * or the cast in the loop fails. The first exception ends the loop and returns false, and the
     * rows already updated stay changed.
     */
    public final boolean updateUserStatuses(List list)
    {
        try
        {
            for (UserStatusListResponse.user_status user_status : (List<UserStatusListResponse.user_status>) list)
            {
                ContentValues contentvalues = new ContentValues();
                contentvalues.put("status_remarks", user_status.getStatus_remarks());
                contentvalues.put("ooo_to_date", Long.valueOf(user_status.getOoo_to_date()));
                contentvalues.put("ooo_from_date", Long.valueOf(user_status.getOoo_from_date()));
                // The match ignores case, so "asm-4" is also stored as Busy. A null status id
                // throws here, and the method returns false. The label resources do not follow the
                // id order: ASM-4 uses LBL3 and ASM-6 uses LBL2.
                if (user_status.getStatus_id().equalsIgnoreCase("ASM-1"))
                {
                    contentvalues.put("avail_status_display_name", MEPAppConfig.getContext().getString(R.string.ASU_SERV_LBL1));
                    contentvalues.put("avail_status_name", "Available");
                } else
                if (user_status.getStatus_id().equalsIgnoreCase("ASM-4"))
                {
                    contentvalues.put("avail_status_display_name", MEPAppConfig.getContext().getString(R.string.ASU_SERV_LBL3));
                    contentvalues.put("avail_status_name", "Busy");
                } else
                if (user_status.getStatus_id().equalsIgnoreCase("ASM-6"))
                {
                    contentvalues.put("avail_status_display_name", MEPAppConfig.getContext().getString(R.string.ASU_SERV_LBL2));
                    contentvalues.put("avail_status_name", "Offline");
                } else
                if (user_status.getStatus_id().equalsIgnoreCase("ASM-5"))
                {
                    contentvalues.put("avail_status_display_name", MEPAppConfig.getContext().getString(R.string.ASU_SERV_LBL4));
                    contentvalues.put("avail_status_name", "Out-Of-Office");
                } else
                {
                    // Any other status id stores the server's status_name in both the internal
                    // name column and the display column.
                    contentvalues.put("avail_status_name", user_status.getStatus_name());
                    contentvalues.put("avail_status_display_name", user_status.getStatus_name());
                }
                contentvalues.put("status_color_code", user_status.getStatus_color_code());
                // Quoted the same way as in markConnected. The number of rows changed is not
                // checked, so an id with no row is skipped silently.
                String where = (new StringBuilder("unique_id=")).append(" '").append(String.valueOf(user_status.getUnique_id()).replace("'", "''")).append("'").toString();
                dbHelper.update("EMPLOYEE", contentvalues, where);
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Returns everyone except Customer, Agent and IT Admin, sorted by first name. mode is
     * passed on to readEmployees. Rows whose role_name is NULL are left out as well, since NULL !=
     * ? is never true in SQL.
     */
    public final ArrayList getEmployees(int mode)
    {
        try
        {
            // The three roles are bound in order to the three ? placeholders of the query below.
            String as[] = new String[3];
            as[0] = "Customer";
            as[1] = "Agent";
            as[2] = "IT Admin";
            List list = Arrays.asList(as);
            Cursor cursor = dbHelper.query(" select * from EMPLOYEE where role_name != ? AND role_name != ? AND role_name != ? ORDER BY first_name ASC", (String[])list.toArray(new String[list.size()]));
            try
            {
                return readEmployees(cursor, mode);
            }
            finally
            {
                // The finally block closes the cursor even when readEmployees throws.
                cursor.close();
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            // Only the message text is passed on. The original stack trace is printed here, but it
            // is not chained to the new exception.
            throw new RuntimeException(exception.toString());
        }
    }

    /**
     * Runs one parameterised query on unique_id and lets readEmployee build the model. When no row
     * matches, the caller gets an EmployeeModel with its fields unset rather than null.
     */
    public final EmployeeModel getEmployee(String uniqueId)
    {
        try
        {
            Cursor cursor = dbHelper.query(" select * from EMPLOYEE where unique_id = ? ", uniqueId);
            EmployeeModel employeemodel = readEmployee(cursor);
            cursor.close();
            return employeemodel;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            throw new RuntimeException(exception.toString());
        }
    }

    // Mode 1 keeps only available employees; the current user is always skipped.
    public static ArrayList readEmployees(Cursor cursor, int mode)
    {
        try
        {
            // The logged-in user is found with endsWith, so any row whose unique_id is a suffix of
            // the profile id is also skipped. For example, a profile id "abc123" drops rows with
            // "123" as well as "abc123".
            ArrayList arraylist = new ArrayList();
            CursorReader cursorreader = new CursorReader(cursor);
            // moveToNext starts from the cursor's current position, so a fresh cursor is read from
            // its first row.
            while (cursor.moveToNext()) 
            {
                EmployeeModel employeemodel = new EmployeeModel();
                // Only mode 1 filters on availability. Any other value falls to the else branch,
                // which keeps every row except the current user's.
                if (mode == 1)
                {
                    // The Available check ignores case, and a null avail_status_name throws, which
                    // ends the call as a RuntimeException. ChatClient.getMyProfile() is called
                    // again for each row.
                    if (cursorreader.getString("avail_status_name").equalsIgnoreCase("Available") && !ChatClient.getMyProfile().getUniqueId().endsWith(cursorreader.getString("unique_id")))
                    {
                        employeemodel.setRole_name(cursorreader.getString("role_name"));
                        employeemodel.setAvail_status_display_name(cursorreader.getString("avail_status_display_name"));
                        employeemodel.setRole_display_name(cursorreader.getString("role_display_name"));
                        employeemodel.setAvail_status_name(cursorreader.getString("avail_status_name"));
                        employeemodel.setBelrazo_on_boarded(cursorreader.getString("belrazo_on_boarded"));
                        employeemodel.setIs_connected(cursorreader.getString("is_connected"));
                        employeemodel.setFirst_name(cursorreader.getString("first_name"));
                        employeemodel.setLast_name(cursorreader.getString("last_name"));
                        employeemodel.setProfile_url(cursorreader.getString("profile_url"));
                        employeemodel.setUnique_id(cursorreader.getString("unique_id"));
                        employeemodel.setStatus_remarks(cursorreader.getString("status_remarks"));
                        employeemodel.setExternal_id(cursorreader.getString("external_id"));
                        employeemodel.setStatus_color_code(cursorreader.getString("status_color_code"));
                        employeemodel.setCategory(cursorreader.getString("category"));
                        // Every model built by this method is flagged as a section, and the
                        // out-of-office dates are not copied.
                        employeemodel.setSection(true);
                        employeemodel.setEmail(cursorreader.getString("email"));
                        employeemodel.setBinder_id(cursorreader.getString("binder_id"));
                        employeemodel.setPhone_no(cursorreader.getString("phone"));
                        arraylist.add(employeemodel);
                    }
                } else
                if (!ChatClient.getMyProfile().getUniqueId().endsWith(cursorreader.getString("unique_id")))
                {
                    employeemodel.setRole_name(cursorreader.getString("role_name"));
                    employeemodel.setAvail_status_display_name(cursorreader.getString("avail_status_display_name"));
                    employeemodel.setRole_display_name(cursorreader.getString("role_display_name"));
                    employeemodel.setAvail_status_name(cursorreader.getString("avail_status_name"));
                    employeemodel.setBelrazo_on_boarded(cursorreader.getString("belrazo_on_boarded"));
                    employeemodel.setIs_connected(cursorreader.getString("is_connected"));
                    employeemodel.setFirst_name(cursorreader.getString("first_name"));
                    employeemodel.setLast_name(cursorreader.getString("last_name"));
                    employeemodel.setProfile_url(cursorreader.getString("profile_url"));
                    employeemodel.setUnique_id(cursorreader.getString("unique_id"));
                    employeemodel.setStatus_remarks(cursorreader.getString("status_remarks"));
                    employeemodel.setExternal_id(cursorreader.getString("external_id"));
                    employeemodel.setStatus_color_code(cursorreader.getString("status_color_code"));
                    employeemodel.setCategory(cursorreader.getString("category"));
                    employeemodel.setSection(true);
                    employeemodel.setEmail(cursorreader.getString("email"));
                    employeemodel.setBinder_id(cursorreader.getString("binder_id"));
                    employeemodel.setPhone_no(cursorreader.getString("phone"));
                    arraylist.add(employeemodel);
                }
            }
            return arraylist;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            throw new RuntimeException(exception.toString());
        }
    }

    /**
     * Runs one query for each non-null id and keeps the order of the input list. Ids with no row
     * are dropped, and an id that appears twice in the input appears twice in the result.
     */
    public final ArrayList getEmployeesByIds(List list)
    {
        ArrayList arraylist = new ArrayList();
        try
        {
            ChatClient.getMyProfile();
            for (String s : (List<String>) list)
            {
                if (s != null)
                {
                    Cursor cursor = dbHelper.query(" select * from EMPLOYEE where unique_id = ? ", s);
                    EmployeeModel employeemodel = new EmployeeModel();
                    // With an empty cursor the new blank model is kept, and its unique_id stays
                    // null.
                    if (cursor.getCount() > 0)
                    {
                        employeemodel = readEmployee(cursor);
                    }
                    // A null unique_id marks an id that was not found, so that model is left out
                    // of the result.
                    if (employeemodel.getUnique_id() != null)
                    {
                        arraylist.add(employeemodel);
                    }
                    cursor.close();
                }
            }
            return arraylist;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            throw new RuntimeException(exception.toString());
        }
    }

    /**
     * For each non-null id, the logged-in user is built from the profile and preferences, and
     * anyone else is read from the table. Unlike getEmployeesByIds, an id with no row still adds a
     * blank EmployeeModel, so the list has one entry for each non-null id, in input order.
     */
    public final ArrayList getEmployeesWithProfile(List list, Context context)
    {
        ArrayList arraylist = new ArrayList();
        try
        {
            myProfile = ChatClient.getMyProfile();
            for (String s : (List<String>) list)
            {
                if (s != null)
                {
                    // The current user is built from the profile instead of the database.
                    if (s.equalsIgnoreCase(myProfile.getUniqueId()))
                    {
                        EmployeeModel employeemodel = new EmployeeModel();
                        employeemodel.setFirst_name(myProfile.getFirstName());
                        employeemodel.setLast_name(myProfile.getLastName());
                        employeemodel.setUnique_id(myProfile.getUniqueId());
                        employeemodel.setRole_display_name(PreferenceManager.getUserRoleDisplayName(context));
                        // The fetch is handed this DAO through SessionIdCallback. The picture URL
                        // is taken from preferences, as in readEmployee.
                        myProfile.fetchAvatar(new SessionIdCallback(this));
                        employeemodel.setProfile_url(PreferenceManager.getIMageUrl(context));
                        employeemodel.setAvail_status_display_name(PreferenceManager.getUserAvailableStatus(context));
                        employeemodel.setRole_display_name(PreferenceManager.getUserRoleDisplayName(context));
                        arraylist.add(employeemodel);
                        continue;
                    }
                    Cursor cursor = dbHelper.query(" select * from EMPLOYEE where unique_id = ? ", s);
                    EmployeeModel employeemodel = new EmployeeModel();
                    if (cursor.getCount() > 0)
                    {
                        employeemodel = readEmployee(cursor);
                    }
                    // Added even when the cursor was empty, so callers must cope with models whose
                    // fields are all unset.
                    arraylist.add(employeemodel);
                    cursor.close();
                }
            }
            return arraylist;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            throw new RuntimeException(exception.toString());
        }
    }

    /**
     * Copies every row of the cursor into one shared model, so when the cursor has several rows
     * the last one wins. Callers here always filter on unique_id. An empty cursor returns a blank
     * model.
     */
    public final EmployeeModel readEmployee(Cursor cursor)
    {
        EmployeeModel employee = new EmployeeModel();
        try
        {
            CursorReader cursorreader = new CursorReader(cursor);
            myProfile = ChatClient.getMyProfile();
            while (cursor.moveToNext())
            {
                // Here the own row is found by comparing with the id in preferences, ignoring
                // case, while readEmployees uses endsWith against the profile id. A null unique_id
                // throws, and the call ends as a RuntimeException.
                boolean isOwnRow = cursorreader.getString("unique_id").equalsIgnoreCase(PreferenceManager.getUniqueId(MEPAppConfig.getContext()));
                if (isOwnRow)
                {
                    // Own row: name, id and picture come from the logged-in profile.
                    employee.setFirst_name(myProfile.getFirstName());
                    if (myProfile.getLastName() != null)
                    {
                        employee.setLast_name(myProfile.getLastName());
                    } else
                    {
                        employee.setLast_name("");
                    }
                    // The own row is always marked onboarded as "Y", whatever the column holds.
                    employee.setBelrazo_on_boarded("Y");
                    employee.setProfile_url(PreferenceManager.getIMageUrl(MEPAppConfig.getContext()));
                    employee.setUnique_id(myProfile.getUniqueId());
                    // The status, role display name and contact fields still come from the row.
                    // role_name is not copied in this branch.
                    employee.setAvail_status_name(cursorreader.getString("avail_status_name"));
                    employee.setAvail_status_display_name(cursorreader.getString("avail_status_display_name"));
                    employee.setStatus_remarks(cursorreader.getString("status_remarks"));
                    employee.setRole_display_name(cursorreader.getString("role_display_name"));
                    // A NULL date column is stored as 0, so a row with no out-of-office start
                    // yields an ooo_from_date of 0L.
                    long oooDate;
                    if (cursorreader.getLong("ooo_from_date") != null)
                    {
                        oooDate = cursorreader.getLong("ooo_from_date").longValue();
                    } else
                    {
                        oooDate = 0L;
                    }
                    employee.setOoo_from_date(oooDate);
                    if (cursorreader.getLong("ooo_to_date") != null)
                    {
                        oooDate = cursorreader.getLong("ooo_to_date").longValue();
                    } else
                    {
                        oooDate = 0L;
                    }
                    employee.setOoo_to_date(oooDate);
                    employee.setExternal_id(cursorreader.getString("external_id"));
                    employee.setStatus_color_code(cursorreader.getString("status_color_code"));
                    employee.setCategory(cursorreader.getString("category"));
                    employee.setEmail(cursorreader.getString("email"));
                    employee.setBinder_id(cursorreader.getString("binder_id"));
                    employee.setPhone_no(cursorreader.getString("phone"));
                    employee.setIs_connected(cursorreader.getString("is_connected"));
                    // Skips the general mapping below, which would otherwise overwrite the profile
                    // values with the table's values.
                    continue;
                }
                // Any other row takes every field from its columns. A NULL last_name becomes "",
                // so callers get no null there.
                employee.setFirst_name(cursorreader.getString("first_name"));
                if (cursorreader.getString("last_name") != null)
                {
                    employee.setLast_name(cursorreader.getString("last_name"));
                } else
                {
                    employee.setLast_name("");
                }
                employee.setBelrazo_on_boarded(cursorreader.getString("belrazo_on_boarded"));
                employee.setProfile_url(cursorreader.getString("profile_url"));
                employee.setUnique_id(cursorreader.getString("unique_id"));
                employee.setAvail_status_name(cursorreader.getString("avail_status_name"));
                employee.setAvail_status_display_name(cursorreader.getString("avail_status_display_name"));
                employee.setStatus_remarks(cursorreader.getString("status_remarks"));
                employee.setRole_display_name(cursorreader.getString("role_display_name"));
                employee.setRole_name(cursorreader.getString("role_name"));
                // Same NULL-to-0 rule as in the own-row branch, applied to ooo_from_date and
                // ooo_to_date.
                long oooDate;
                if (cursorreader.getLong("ooo_from_date") != null)
                {
                    oooDate = cursorreader.getLong("ooo_from_date").longValue();
                } else
                {
                    oooDate = 0L;
                }
                employee.setOoo_from_date(oooDate);
                if (cursorreader.getLong("ooo_to_date") != null)
                {
                    oooDate = cursorreader.getLong("ooo_to_date").longValue();
                } else
                {
                    oooDate = 0L;
                }
                employee.setOoo_to_date(oooDate);
                employee.setExternal_id(cursorreader.getString("external_id"));
                employee.setStatus_color_code(cursorreader.getString("status_color_code"));
                employee.setCategory(cursorreader.getString("category"));
                employee.setEmail(cursorreader.getString("email"));
                employee.setBinder_id(cursorreader.getString("binder_id"));
                employee.setPhone_no(cursorreader.getString("phone"));
                employee.setIs_connected(cursorreader.getString("is_connected"));
            }
            return employee;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            throw new RuntimeException(exception.toString());
        }
    }
}
