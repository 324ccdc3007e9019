/*
 * Defines the encrypted SQLite schema used by the other database classes and keeps it matched to
 * the schema version. The SQLCipher open helper calls onCreate when the database file is first
 * made and onUpgrade when the stored version is lower than the one passed to the constructor.
 * onUpgrade drops every table and then calls onCreate, so both methods must name the same tables.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.database;

import android.content.Context;
import android.database.SQLException;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteOpenHelper;

/**
 * Database Class For Database Creation
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Constructor to Setting Database
     */
    public DatabaseHelper(final Context context) {
        // Opens or creates the named database file with the given passphrase at schema version 7,
        // with no cursor factory, error handler or hook, and with write-ahead logging off. Raising
        // 7 makes the next open run onUpgrade, which wipes all rows.
        super(context, "database_encryption.sqlite", "DATABASE_PASSWORD_PLACEHOLDER",
                null, 7, 0, null, null, false);
    }

    /**
     * To Create table while DataBase Creation
     *
     * @param db database being created
     */
    @Override
    public final void onCreate(final SQLiteDatabase db) {
        // The statements run top to bottom inside one try. If one throws SQLException, the tables
        // after it are not created, and the error is only printed, so the open still returns
        // normally.
        try {
            // IF NOT EXISTS leaves a table that already exists as it is, keeping its old columns.
            // No table here has a key, so repeated inserts add duplicate rows.
            db.execSQL("Create table IF NOT EXISTS USERMASTER(avail_status_id text ,avail_status_display_name text ,profile_url text ,user_name text ,role_display_name text ,last_name text ,avail_status_name text ,belrazo_user_id text ,role_name text ,belrazo_updated_time text ,user_id text ,role_id text ,belrazo_timezone text ,first_name text ,status_remarks text ,belrazo_created_time text ,ooo_alert_message text);");
            db.execSQL("Create table IF NOT EXISTS MISSED_MEET(session_key text);");
            db.execSQL("Create table IF NOT EXISTS CUSTOMERINFO(is_registered text ,is_primary text ,profile_url text ,customer_number text ,internal_user_names text ,belrazo_on_boarded text ,updated_at_millis text ,is_deleted text ,branch_name text ,profile_desc_url text ,pam_code text ,p_account_no text ,first_name text ,unique_id text ,is_active text ,last_name text ,cust_id text ,branch_code text);");
            db.execSQL("Create table IF NOT EXISTS CUSTOMER(srm_user_id text ,rm_user_id text ,pam_name text ,unique_id text ,profile_url text ,customer_number text ,sub_branch_name text ,last_name text ,belrazo_on_boarded text ,is_connected text ,branch_code text ,binder_id text ,p_account_no text ,sub_branch_code text ,branch_name text ,pam_code text ,category_name text ,login_session_status text ,first_name text);");
            db.execSQL("Create table IF NOT EXISTS EMPLOYEE(role_name text ,avail_status_id text ,unique_id text,avail_status_display_name text ,user_id text ,role_id text ,profile_url text ,role_display_name text ,last_name text ,belrazo_on_boarded text ,is_connected text ,first_name text ,avail_status_name text ,status_remarks text ,ooo_to_date integer ,ooo_from_date integer ,external_id text ,category text ,status_color_code text ,email text ,phone text ,binder_id text);");
            db.execSQL("Create table IF NOT EXISTS CUSTOMER_EMPLOYEE(role_name text ,avail_status_id text ,unique_id text,avail_status_display_name text ,user_id text ,role_id text ,profile_url text ,role_display_name text ,last_name text ,belrazo_on_boarded text ,first_name text ,avail_status_name text ,ooo_to_date integer ,ooo_from_date integer);");
            // Columns declared boolean get SQLite's NUMERIC affinity, because SQLite has no
            // boolean storage class. They hold whatever number or value was stored.
            db.execSQL("Create table IF NOT EXISTS CALL_STATUS(scheduled_starts text , scheduled_ends text , total_invitees integer , has_recording boolean , agenda text , join_before_minutes integer , missed_type text , binder_id text , total_participants integer , is_missed text , ends text , session_key text , topic text , starts text , status text , record_multiple_video_channel boolean);");
            db.execSQL("Create table IF NOT EXISTS CALL_PARTICIPANTS(session_key text , roster_id text , unique_id text , org_id boolean , name text , host boolean , id text , starts text , email text , status text);");
            db.execSQL("Create table IF NOT EXISTS CALL_INVITEES_TABLE(session_key text , unique_id text , name text , host boolean , id text , team text , email text , status text);");
            // SCHEDULE_MEETS is the only table with a key. Its session_key must be present and
            // unique, so a second insert with the same session_key fails.
            db.execSQL("Create table IF NOT EXISTS SCHEDULE_MEETS(topic text , agenda text , session_key text primary key NOT NULL , binder_id text , status text , starts text , ends text , scheduled_starts text , scheduled_ends text , participants text , total_participants integer , total_invitees integer , calendar_id integer , download_url text , playback_url text);");
            db.execSQL("Create table IF NOT EXISTS MEET_INVITIES(session_key text , email text , name text , host boolean , unique_id text , id text , status text);");
            db.execSQL("Create table IF NOT EXISTS MEET_PARTICIPANTS(session_key text , name text , email text , starts boolean , unique_id text , roster_id text , id text , host boolean , org_id text , status text);");
            db.execSQL("Create table IF NOT EXISTS AVAILABLE_STATUS(avail_status_id text , status_color_code text , avail_status_display_name text , avail_status_name text , en text , zh_Hant text , zh_Hans text);");
            db.execSQL("Create table IF NOT EXISTS CUSTOMER_ROLES(role_name text ,role_id text ,role_display_name text ,is_customer_accessible text);");
            db.execSQL("Create table IF NOT EXISTS TIMELINE_SCHEDULE_MEETS(session_key text , binder_id text);");
            db.execSQL("Create table IF NOT EXISTS MEETDATES(session_key text , scheduled_starts text);");
            db.execSQL("Create table IF NOT EXISTS CALENDAR_MEETID_TABLES(session_key text , calendar_id text);");
        } catch (final SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Ignores oldVersion and newVersion: every upgrade drops all seventeen tables that onCreate
     * makes and recreates them empty, so stored rows are lost. Unlike onCreate, a failing DROP
     * here is not caught and reaches the code opening the database.
     */
    @Override
    public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS USERMASTER");
        // The drop order differs from the create order. This has no effect, because no table
        // references another.
        db.execSQL("DROP TABLE IF EXISTS CUSTOMER");
        db.execSQL("DROP TABLE IF EXISTS CUSTOMER_ROLES");
        db.execSQL("DROP TABLE IF EXISTS CALENDAR_MEETID_TABLES");
        db.execSQL("DROP TABLE IF EXISTS EMPLOYEE");
        db.execSQL("DROP TABLE IF EXISTS CUSTOMERINFO");
        db.execSQL("DROP TABLE IF EXISTS CUSTOMER_EMPLOYEE");
        db.execSQL("DROP TABLE IF EXISTS CALL_STATUS");
        db.execSQL("DROP TABLE IF EXISTS MISSED_MEET");
        db.execSQL("DROP TABLE IF EXISTS CALL_PARTICIPANTS");
        db.execSQL("DROP TABLE IF EXISTS CALL_INVITEES_TABLE");
        db.execSQL("DROP TABLE IF EXISTS SCHEDULE_MEETS");
        db.execSQL("DROP TABLE IF EXISTS MEET_INVITIES");
        db.execSQL("DROP TABLE IF EXISTS MEET_PARTICIPANTS");
        db.execSQL("DROP TABLE IF EXISTS AVAILABLE_STATUS");
        db.execSQL("DROP TABLE IF EXISTS TIMELINE_SCHEDULE_MEETS");
        // A table added to onCreate must also be dropped here. Otherwise IF NOT EXISTS keeps its
        // old layout after an upgrade.
        db.execSQL("DROP TABLE IF EXISTS MEETDATES");
        // Re-create table
        onCreate(db);
    }

}
