package app.notifications.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import androidx.room.Room;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;

import com.sc.next.android.pushNotification.data.database.NotificationsDatabase;
import com.sc.next.android.pushNotification.data.entities.SqliteNotificationEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The notifications database: a stored notification reads back by its server id, text columns intact. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationDaoTest {
    @Test
    public void storedNotificationReadsBackByServerId() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationsDatabase db = Room.inMemoryDatabaseBuilder(app, NotificationsDatabase.class)
                .allowMainThreadQueries().build();
        NotificationDao dao = db.getNotificationDao();
        SqliteNotificationEntity entity = new SqliteNotificationEntity(null, "srv-1", "UNREAD", "NOTIF_HUB",
                "1700000000000", "14", "Nov", "22:13", "\u00dcn\u00efcode subject", "Body", "INFO", 1, "{\"url\":\"x\"}",
                null, "{}", "Y", "2", "push");
        DBUtil.performBlocking(db, false, true, (Function1<SQLiteConnection, Object>) connection -> {
            dao.insertAdapter.insert(connection, entity);
            return Unit.INSTANCE;
        });

        SqliteNotificationEntity read = (SqliteNotificationEntity) DBUtil.performBlocking(db, true, false,
                new NotificationQuery("srv-1", dao, 0));
        assertEquals("\u00dcn\u00efcode subject", read.getSubject());
        assertEquals("{\"url\":\"x\"}", read.getLinkInfo());
        assertNull(read.getRouteInfo());
        assertEquals(Integer.valueOf(1), read.getPinned());
        assertEquals("push", read.getChannel());
        assertNull(DBUtil.performBlocking(db, true, false, new NotificationQuery("srv-2", dao, 0)));
        db.close();
    }
}
