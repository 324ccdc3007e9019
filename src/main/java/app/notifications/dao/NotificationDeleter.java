/*
 * Deletes a list of notifications as a Function1 over a connection. For each id it hands a
 * NotificationDeleteBlock to DBUtil.performBlocking on the DAO's database, passing 2 or 3 by kind,
 * then returns b0_2.a.
 */
package app.notifications.dao;

import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;

import dbtasks.NotificationDeleteBlock;

import fs.k;

import java.util.List;

import kotlin.jvm.functions.Function1;

import qr.b0_2;

public final class NotificationDeleter implements Function1 {

    public final int kind;
    public final NotificationDao holder;
    public final List ids;

    public NotificationDeleter(NotificationDao notificationDao, List list, int i) {
        this.kind = i;
        this.holder = notificationDao;
        this.ids = list;
    }

    @Override
    public final Object invoke(Object input) {
        // Runs one blocking write transaction per notification id; kind selects the block's mode
        switch (kind) {
            case 0:
                // The connection argument is never used; every delete goes through holder.database
                // instead.
                SQLiteConnection it = (SQLiteConnection) input;
                k.f(it, "<unused var>");
                List list = ids;
                for (String notificationId : (List<String>) list) {
                    k.f(notificationId, "notificationId");
                    // Ids are handled in list order, one performBlocking call each. An empty list
                    // makes no call and still returns b0_2.a.
                    DBUtil.performBlocking(holder.database, false, true, new NotificationDeleteBlock(notificationId, 2));
                }
                return b0_2.a;
            default:
                SQLiteConnection it2 = (SQLiteConnection) input;
                k.f(it2, "<unused var>");
                List list2 = ids;
                for (String notificationId : (List<String>) list2) {
                    k.f(notificationId, "notificationId");
                    DBUtil.performBlocking(holder.database, false, true, new NotificationDeleteBlock(notificationId, 3));
                }
                return b0_2.a;
        }
    }
}
