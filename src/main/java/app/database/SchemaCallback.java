/*
 * Creates, drops and checks the SQLite schema for one of two Room databases; which one is fixed by
 * the constructor that runs. Each lifecycle hook switches on variant: 0 handles the m_c and jo
 * tables, and any other value handles the NOTIFICATIONS table with its unique index.
 * createAllTables also records the schema's identity hash in room_master_table. onValidateSchema
 * compares the live tables with an expected TableInfo built column by column. The DDL strings and
 * the expected TableInfo describe the same tables, so they must change together.
 */
package app.database;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.alnonia.mss.sdk.db.MSSDatabase_Impl;
import com.sc.next.android.pushNotification.data.database.NotificationsDatabase_Impl;

import d9.RoomDatabaseBase;

import fs.k;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import kotlin.collections.CollectionsKt;

// Schema delegate shared by the MSS database (variant 0) and the notifications database (variant 1).
public final class SchemaCallback extends RoomOpenDelegate {

    /**
     * Only the constructors set this field, 0 for the MSS database and 1 for notifications. Each
     * constructor also sets database to the matching concrete type, which keeps the casts in
     * onOpen valid.
     */
    public final int variant;
    public final RoomDatabaseBase database;

    public SchemaCallback(MSSDatabase_Impl mSSDatabase_Impl) {
        // This is schema version 3. The first hash must equal the one createAllTables writes into
        // room_master_table for variant 0, because Room compares the two when the database opens.
        super(3, "207686c3dfa9953742b52a0641c94ae5", "39e2f326b42e08f5b84d1449501f3b81");
        this.variant = 0;
        this.database = mSSDatabase_Impl;
    }

    @Override
    public final void createAllTables(SQLiteConnection sQLiteConnection) {
        switch (this.variant) {
            case 0:
                k.f(sQLiteConnection, "connection");
                // Both columns are NOT NULL text and k is the primary key, so each k value appears
                // at most once.
                SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `m_c` (`k` TEXT NOT NULL, `v` TEXT NOT NULL, PRIMARY KEY(`k`))");
                // Because _id is AUTOINCREMENT, SQLite never reuses an id, even after rows are
                // deleted. questionList is stored as a single TEXT value.
                SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `jo` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `functionCode` TEXT NOT NULL, `journeyId` INTEGER NOT NULL, `doesPopEmotionalRating` INTEGER NOT NULL, `questionList` TEXT NOT NULL)");
                SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash. INSERT OR REPLACE overwrites that row if
                // createAllTables runs again after dropAllTables, which leaves this table in
                // place.
                SQLite.execSQL(sQLiteConnection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '207686c3dfa9953742b52a0641c94ae5')");
                return;
            default:
                k.f(sQLiteConnection, "connection");
                // Every column is nullable. notif_id is declared INTEGER PRIMARY KEY, which
                // aliases the SQLite rowid, so inserting a NULL id makes SQLite assign one,
                // usually one above the largest existing rowid.
                SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `NOTIFICATIONS` (`notif_id` INTEGER, `serverNotifID` TEXT, `status` TEXT, `topic` TEXT, `timeStamp` TEXT, `date` TEXT, `month` TEXT, `time` TEXT, `subject` BLOB, `description` BLOB, `messageType` TEXT, `pinned` INTEGER, `linkInfo` BLOB, `routeInfo` BLOB, `payload` BLOB, `deeplinkEnabled` TEXT, `version` TEXT, `channel` TEXT, PRIMARY KEY(`notif_id`))");
                // Duplicate serverNotifID values are rejected. Several rows can still hold NULL
                // here, because SQLite unique indexes treat NULLs as distinct.
                SQLite.execSQL(sQLiteConnection, "CREATE UNIQUE INDEX IF NOT EXISTS `unique_notification_id` ON `NOTIFICATIONS` (`serverNotifID`)");
                SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                SQLite.execSQL(sQLiteConnection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '71852974144d7c3d47d92cef2c94a37a')");
                return;
        }
    }

    @Override
    public final void dropAllTables(SQLiteConnection sQLiteConnection) {
        switch (this.variant) {
            case 0:
                k.f(sQLiteConnection, "connection");
                // Only the entity tables are dropped; room_master_table stays.
                SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `m_c`");
                SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `jo`");
                return;
            default:
                k.f(sQLiteConnection, "connection");
                SQLite.execSQL(sQLiteConnection, "DROP TABLE IF EXISTS `NOTIFICATIONS`");
                return;
        }
    }

    @Override
    public final void onCreate(SQLiteConnection sQLiteConnection) {
        // Neither variant does anything after the k.f call.
        switch (this.variant) {
            default:
                k.f(sQLiteConnection, "connection");
                return;
        }
    }

    @Override
    public final void onOpen(SQLiteConnection sQLiteConnection) {
        // Passes the open connection to i on the concrete database type that matches variant.
        switch (this.variant) {
            case 0:
                k.f(sQLiteConnection, "connection");
                ((MSSDatabase_Impl) this.database).i(sQLiteConnection);
                return;
            default:
                k.f(sQLiteConnection, "connection");
                ((NotificationsDatabase_Impl) this.database).i(sQLiteConnection);
                return;
        }
    }

    @Override
    public final void onPostMigrate(SQLiteConnection sQLiteConnection) {
        switch (this.variant) {
            default:
                k.f(sQLiteConnection, "connection");
                return;
        }
    }

    @Override
    public final void onPreMigrate(SQLiteConnection sQLiteConnection) {
        switch (this.variant) {
            case 0:
                k.f(sQLiteConnection, "connection");
                // Both variants run this same call before a migration.
                DBUtil.dropFtsSyncTriggers(sQLiteConnection);
                return;
            default:
                k.f(sQLiteConnection, "connection");
                DBUtil.dropFtsSyncTriggers(sQLiteConnection);
                return;
        }
    }

    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection sQLiteConnection) {
        switch (this.variant) {
            case 0:
                k.f(sQLiteConnection, "connection");
                // Describes the expected m_c layout: both columns NOT NULL, k at primary-key
                // position 1, v outside the key, and no foreign keys or indices.
                Map linkedHashMap = new LinkedHashMap();
                linkedHashMap.put("k", new TableInfo.Column("k", "TEXT", true, 1, null, 1));
                linkedHashMap.put("v", new TableInfo.Column("v", "TEXT", true, 0, null, 1));
                TableInfo tableStartInfo = new TableInfo("m_c", linkedHashMap, new LinkedHashSet(), new LinkedHashSet());
                TableInfo readTableSchema = TableInfo.read(sQLiteConnection, "m_c");
                // Returns at the first mismatch, so a broken m_c hides any problem in jo. The
                // message carries both the expected and the found layout.
                if (!tableStartInfo.equals(readTableSchema)) {
                    return new RoomOpenDelegate.ValidationResult(false, "m_c(com.alnonia.mss.sdk.db.entity.MSSConfigEntity).\n Expected:\n" + tableStartInfo + "\n Found:\n" + readTableSchema);
                }
                Map linkedHashMap2 = new LinkedHashMap();
                // _id is the primary key at position 1, and all five jo columns are NOT NULL, as
                // in the CREATE TABLE.
                linkedHashMap2.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                linkedHashMap2.put("functionCode", new TableInfo.Column("functionCode", "TEXT", true, 0, null, 1));
                linkedHashMap2.put("journeyId", new TableInfo.Column("journeyId", "INTEGER", true, 0, null, 1));
                linkedHashMap2.put("doesPopEmotionalRating", new TableInfo.Column("doesPopEmotionalRating", "INTEGER", true, 0, null, 1));
                linkedHashMap2.put("questionList", new TableInfo.Column("questionList", "TEXT", true, 0, null, 1));
                TableInfo tableStartInfo2 = new TableInfo("jo", linkedHashMap2, new LinkedHashSet(), new LinkedHashSet());
                TableInfo readTableSchema2 = TableInfo.read(sQLiteConnection, "jo");
                // When both tables match, the result is valid with a null message.
                return !tableStartInfo2.equals(readTableSchema2) ? new RoomOpenDelegate.ValidationResult(false, "jo(com.alnonia.mss.sdk.db.entity.Journey).\n Expected:\n" + tableStartInfo2 + "\n Found:\n" + readTableSchema2) : new RoomOpenDelegate.ValidationResult(true, (String) null);
            default:
                k.f(sQLiteConnection, "connection");
                Map linkedHashMap3 = new LinkedHashMap();
                // notif_id is nullable here because its DDL has no NOT NULL. Marking it true would
                // make validation fail against the table that createAllTables creates.
                linkedHashMap3.put("notif_id", new TableInfo.Column("notif_id", "INTEGER", false, 1, null, 1));
                linkedHashMap3.put("serverNotifID", new TableInfo.Column("serverNotifID", "TEXT", false, 0, null, 1));
                linkedHashMap3.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                linkedHashMap3.put("topic", new TableInfo.Column("topic", "TEXT", false, 0, null, 1));
                linkedHashMap3.put("timeStamp", new TableInfo.Column("timeStamp", "TEXT", false, 0, null, 1));
                linkedHashMap3.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                linkedHashMap3.put("month", new TableInfo.Column("month", "TEXT", false, 0, null, 1));
                linkedHashMap3.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, 1));
                linkedHashMap3.put("subject", new TableInfo.Column("subject", "BLOB", false, 0, null, 1));
                linkedHashMap3.put("description", new TableInfo.Column("description", "BLOB", false, 0, null, 1));
                linkedHashMap3.put("messageType", new TableInfo.Column("messageType", "TEXT", false, 0, null, 1));
                linkedHashMap3.put("pinned", new TableInfo.Column("pinned", "INTEGER", false, 0, null, 1));
                linkedHashMap3.put("linkInfo", new TableInfo.Column("linkInfo", "BLOB", false, 0, null, 1));
                linkedHashMap3.put("routeInfo", new TableInfo.Column("routeInfo", "BLOB", false, 0, null, 1));
                linkedHashMap3.put("payload", new TableInfo.Column("payload", "BLOB", false, 0, null, 1));
                linkedHashMap3.put("deeplinkEnabled", new TableInfo.Column("deeplinkEnabled", "TEXT", false, 0, null, 1));
                linkedHashMap3.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, 1));
                linkedHashMap3.put("channel", new TableInfo.Column("channel", "TEXT", false, 0, null, 1));
                // The foreign-key set is empty. The index set holds the unique ascending
                // serverNotifID index, which must match the one created in createAllTables.
                LinkedHashSet linkedHashSet = new LinkedHashSet();
                LinkedHashSet linkedHashSet2 = new LinkedHashSet();
                linkedHashSet2.add(new TableInfo.Index("unique_notification_id", true, CollectionsKt.listOf("serverNotifID"), CollectionsKt.listOf("ASC")));
                TableInfo tableStartInfo3 = new TableInfo("NOTIFICATIONS", linkedHashMap3, linkedHashSet, linkedHashSet2);
                TableInfo readTableSchema3 = TableInfo.read(sQLiteConnection, "NOTIFICATIONS");
                // Returns invalid with both layouts whenever the live table differs, for example
                // when the unique index is missing.
                return !tableStartInfo3.equals(readTableSchema3) ? new RoomOpenDelegate.ValidationResult(false, "NOTIFICATIONS(com.sc.next.android.pushNotification.data.entities.SqliteNotificationEntity).\n Expected:\n" + tableStartInfo3 + "\n Found:\n" + readTableSchema3) : new RoomOpenDelegate.ValidationResult(true, (String) null);
        }
    }

    public SchemaCallback(NotificationsDatabase_Impl notificationsDatabase_Impl) {
        // This is schema version 2. The first hash is the one that the notifications branch of
        // createAllTables stores.
        super(2, "71852974144d7c3d47d92cef2c94a37a", "b7299e6db47c3e560cac3ea014321cda");
        this.variant = 1;
        this.database = notificationsDatabase_Impl;
    }
}
