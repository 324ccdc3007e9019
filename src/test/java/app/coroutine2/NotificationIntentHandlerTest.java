package app.coroutine2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.room.Room;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;

import app.notifications.dao.NotificationDao;
import app.notifications.dao.NotificationDaoHolder;

import com.sc.next.android.pushNotification.data.database.NotificationsDatabase;
import com.sc.next.android.pushNotification.data.entities.LocalNotificationEntity;
import com.sc.next.android.pushNotification.data.entities.SqliteNotificationEntity;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A notification fetched by its server id for a caller that waits in a ResumeContinuation. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationIntentHandlerTest {
    @Test
    public void fetchedNotificationReachesTheWaitingCaller() throws InterruptedException {
        NotificationsDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), NotificationsDatabase.class)
                .allowMainThreadQueries().build();
        NotificationDao dao = db.getNotificationDao();
        DBUtil.performBlocking(db, false, true, (Function1<SQLiteConnection, Object>) connection -> {
            dao.insertAdapter.insert(connection, new SqliteNotificationEntity(null, "srv-1", "UNREAD", "BANKING",
                    "1700000000000", "14", "Nov", "22:13", "Subject", "Body", "INFO", 0, null, null, "{}", "Y", "2", "push"));
            return Unit.INSTANCE;
        });
        NotificationDaoHolder.shared = dao;
        Object[] outcome = new Object[1];
        CountDownLatch done = new CountDownLatch(1);
        Continuation<Object> caller = new Continuation<Object>() {
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            public void resumeWith(Object result) {
                outcome[0] = result;
                done.countDown();
            }
        };

        Object returned = NotificationIntentHandler.INSTANCE.fetchNotification("srv-1", new ResumeContinuation(caller));
        assertEquals(IntrinsicsKt.getCOROUTINE_SUSPENDED(), returned);
        assertTrue(done.await(10, TimeUnit.SECONDS));

        ResultKt.throwOnFailure(outcome[0]);
        assertEquals("Subject", ((LocalNotificationEntity) outcome[0]).getSubject());
        db.close();
    }
}
