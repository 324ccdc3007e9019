package app.database;

import androidx.appcompat.app.u0_2;

import com.alnonia.mss.sdk.db.MSSDatabase_Impl;
import com.sc.next.android.pushNotification.data.database.NotificationsDatabase_Impl;

import d9.v_2;
import d9.z_2;

import fs.k;

import h9.f_2;
import h9.h_2;
import h9.i_2;

import app.imageanalysis.c_2;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

// Schema delegate shared by the MSS database (variant 0) and the notifications database (variant 1).
public final class SchemaCallback extends z_2 {

    public final int variant;
    public final v_2 database;

    public SchemaCallback(MSSDatabase_Impl mSSDatabase_Impl) {
        // This first hash must equal the identity_hash that a() writes for variant 0. Every switch
        // below takes its branch from the variant set here.
        super(3, "207686c3dfa9953742b52a0641c94ae5", "398602b42a6a935f3d70893b9a9c5840");
        this.variant = 0;
        this.database = mSSDatabase_Impl;
    }

    @Override
    public final void a(m9.a_2 sQLiteConnection) {
        switch (this.variant) {
            case 0:
                k.f(sQLiteConnection, "connection");
                // IF NOT EXISTS makes this harmless when the tables already exist. Names, types
                // and NOT NULL flags must stay in step with the expected columns in g(), or its
                // check fails.
                ei.b_2.M(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `m_c` (`k` TEXT NOT NULL, `v` TEXT NOT NULL, PRIMARY KEY(`k`))");
                ei.b_2.M(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `jo` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `functionCode` TEXT NOT NULL, `journeyId` INTEGER NOT NULL, `doesPopEmotionalRating` INTEGER NOT NULL, `questionList` TEXT NOT NULL)");
                ei.b_2.M(sQLiteConnection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 is replaced on each run, so only one hash is ever kept. It must stay
                // equal to the first hash passed to super above.
                ei.b_2.M(sQLiteConnection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '207686c3dfa9953742b52a0641c94ae5')");
                return;
            default:
                k.f(sQLiteConnection, "connection");
                ei.b_2.M(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `NOTIFICATIONS` (`notif_id` INTEGER, `serverNotifID` TEXT, `status` TEXT, `topic` TEXT, `timeStamp` TEXT, `date` TEXT, `month` TEXT, `time` TEXT, `subject` BLOB, `description` BLOB, `messageType` TEXT, `pinned` INTEGER, `linkInfo` BLOB, `routeInfo` BLOB, `payload` BLOB, `deeplinkEnabled` TEXT, `version` TEXT, `channel` TEXT, PRIMARY KEY(`notif_id`))");
                // SQLite lets a unique index hold several rows with a NULL serverNotifID. Only
                // non-null ids have to be distinct.
                ei.b_2.M(sQLiteConnection, "CREATE UNIQUE INDEX IF NOT EXISTS `unique_notification_id` ON `NOTIFICATIONS` (`serverNotifID`)");
                ei.b_2.M(sQLiteConnection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ei.b_2.M(sQLiteConnection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '71852974144d7c3d47d92cef2c94a37a')");
                return;
        }
    }

    @Override
    public final void b(m9.a_2 sQLiteConnection) {
        switch (this.variant) {
            case 0:
                k.f(sQLiteConnection, "connection");
                // Only the tables created in a() are dropped. room_master_table stays in place.
                ei.b_2.M(sQLiteConnection, "DROP TABLE IF EXISTS `m_c`");
                ei.b_2.M(sQLiteConnection, "DROP TABLE IF EXISTS `jo`");
                return;
            default:
                k.f(sQLiteConnection, "connection");
                ei.b_2.M(sQLiteConnection, "DROP TABLE IF EXISTS `NOTIFICATIONS`");
                return;
        }
    }

    @Override
    public final void c(m9.a_2 sQLiteConnection) {
        switch (this.variant) {
            default:
                k.f(sQLiteConnection, "connection");
                return;
        }
    }

    @Override
    public final void d(m9.a_2 sQLiteConnection) {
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
    public final void e(m9.a_2 sQLiteConnection) {
        switch (this.variant) {
            default:
                k.f(sQLiteConnection, "connection");
                return;
        }
    }

    @Override
    public final void f(m9.a_2 sQLiteConnection) {
        switch (this.variant) {
            case 0:
                k.f(sQLiteConnection, "connection");
                ei.b_2.L(sQLiteConnection);
                return;
            default:
                k.f(sQLiteConnection, "connection");
                ei.b_2.L(sQLiteConnection);
                return;
        }
    }

    @Override
    public final u0_2 g(m9.a_2 sQLiteConnection) {
        switch (this.variant) {
            case 0:
                k.f(sQLiteConnection, "connection");
                // Each entry mirrors the CREATE TABLE in a(). The leading 1 appears only on the
                // primary-key column, and the trailing true only on NOT NULL columns.
                Map linkedHashMap = new LinkedHashMap();
                linkedHashMap.put("k", new f_2(1, 1, "k", "TEXT", null, true));
                linkedHashMap.put("v", new f_2(0, 1, "v", "TEXT", null, true));
                i_2 tableStartInfo = new i_2("m_c", linkedHashMap, new LinkedHashSet(), new LinkedHashSet());
                i_2 readTableSchema = c_2.r(sQLiteConnection, "m_c");
                // The check stops at the first table that differs, so jo is never compared when
                // m_c already fails. The message names the entity and shows both schemas.
                if (!tableStartInfo.equals(readTableSchema)) {
                    return new u0_2("m_c(com.alnonia.mss.sdk.db.entity.MSSConfigEntity).\n Expected:\n" + tableStartInfo + "\n Found:\n" + readTableSchema, false);
                }
                Map linkedHashMap2 = new LinkedHashMap();
                linkedHashMap2.put("_id", new f_2(1, 1, "_id", "INTEGER", null, true));
                linkedHashMap2.put("functionCode", new f_2(0, 1, "functionCode", "TEXT", null, true));
                linkedHashMap2.put("journeyId", new f_2(0, 1, "journeyId", "INTEGER", null, true));
                linkedHashMap2.put("doesPopEmotionalRating", new f_2(0, 1, "doesPopEmotionalRating", "INTEGER", null, true));
                linkedHashMap2.put("questionList", new f_2(0, 1, "questionList", "TEXT", null, true));
                i_2 tableStartInfo2 = new i_2("jo", linkedHashMap2, new LinkedHashSet(), new LinkedHashSet());
                i_2 readTableSchema2 = c_2.r(sQLiteConnection, "jo");
                // A passing check carries a null message and true.
                return !tableStartInfo2.equals(readTableSchema2) ? new u0_2("jo(com.alnonia.mss.sdk.db.entity.Journey).\n Expected:\n" + tableStartInfo2 + "\n Found:\n" + readTableSchema2, false) : new u0_2((String) null, true);
            default:
                k.f(sQLiteConnection, "connection");
                Map linkedHashMap3 = new LinkedHashMap();
                // None of these columns is declared NOT NULL, so every trailing flag is false.
                linkedHashMap3.put("notif_id", new f_2(1, 1, "notif_id", "INTEGER", null, false));
                linkedHashMap3.put("serverNotifID", new f_2(0, 1, "serverNotifID", "TEXT", null, false));
                linkedHashMap3.put("status", new f_2(0, 1, "status", "TEXT", null, false));
                linkedHashMap3.put("topic", new f_2(0, 1, "topic", "TEXT", null, false));
                linkedHashMap3.put("timeStamp", new f_2(0, 1, "timeStamp", "TEXT", null, false));
                linkedHashMap3.put("date", new f_2(0, 1, "date", "TEXT", null, false));
                linkedHashMap3.put("month", new f_2(0, 1, "month", "TEXT", null, false));
                linkedHashMap3.put("time", new f_2(0, 1, "time", "TEXT", null, false));
                linkedHashMap3.put("subject", new f_2(0, 1, "subject", "BLOB", null, false));
                linkedHashMap3.put("description", new f_2(0, 1, "description", "BLOB", null, false));
                linkedHashMap3.put("messageType", new f_2(0, 1, "messageType", "TEXT", null, false));
                linkedHashMap3.put("pinned", new f_2(0, 1, "pinned", "INTEGER", null, false));
                linkedHashMap3.put("linkInfo", new f_2(0, 1, "linkInfo", "BLOB", null, false));
                linkedHashMap3.put("routeInfo", new f_2(0, 1, "routeInfo", "BLOB", null, false));
                linkedHashMap3.put("payload", new f_2(0, 1, "payload", "BLOB", null, false));
                linkedHashMap3.put("deeplinkEnabled", new f_2(0, 1, "deeplinkEnabled", "TEXT", null, false));
                linkedHashMap3.put("version", new f_2(0, 1, "version", "TEXT", null, false));
                linkedHashMap3.put("channel", new f_2(0, 1, "channel", "TEXT", null, false));
                LinkedHashSet linkedHashSet = new LinkedHashSet();
                LinkedHashSet linkedHashSet2 = new LinkedHashSet();
                // This must describe unique_notification_id exactly as a() creates it: unique, on
                // serverNotifID, ascending.
                linkedHashSet2.add(new h_2("unique_notification_id", true, hs.a_2.F("serverNotifID"), hs.a_2.F("ASC")));
                i_2 tableStartInfo3 = new i_2("NOTIFICATIONS", linkedHashMap3, linkedHashSet, linkedHashSet2);
                i_2 readTableSchema3 = c_2.r(sQLiteConnection, "NOTIFICATIONS");
                return !tableStartInfo3.equals(readTableSchema3) ? new u0_2("NOTIFICATIONS(com.sc.next.android.pushNotification.data.entities.SqliteNotificationEntity).\n Expected:\n" + tableStartInfo3 + "\n Found:\n" + readTableSchema3, false) : new u0_2((String) null, true);
        }
    }

    public SchemaCallback(NotificationsDatabase_Impl notificationsDatabase_Impl) {
        // This first hash must equal the identity_hash that a() writes for variant 1.
        super(2, "71852974144d7c3d47d92cef2c94a37a", "b70e594c202b7ee0a909998958ce0371");
        this.variant = 1;
        this.database = notificationsDatabase_Impl;
    }
}
