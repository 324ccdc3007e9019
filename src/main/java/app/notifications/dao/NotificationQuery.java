/*
 * Reads notification rows back into SqliteNotificationEntity objects, as a Function1 run on a
 * SQLite connection. kind picks one of two SELECT * queries, and both bind the stored string as
 * their only parameter. One is a lookup by serverNotifID that returns a single entity or null; the
 * other is a case-insensitive topic listing that returns a list, newest first. Both resolve every
 * column index by name and copy each column with a null check. Both decode the five BLOB columns
 * through the DAO's converter before building the entity.
 */
package app.notifications.dao;

import com.sc.next.android.pushNotification.data.entities.SqliteNotificationEntity;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import fs.k;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class NotificationQuery implements Function1 {

    /**
     * 0 picks the single lookup; every other value, not just 1, picks the topic listing.
     */
    public final int kind;
    /**
     * This is the value bound to the query's single parameter: a serverNotifID for kind 0 and a
     * topic for any other kind.
     */
    public final String notificationId;
    /**
     * Source of the converter used to decode BLOB columns.
     */
    public final NotificationDao holder;

    public NotificationQuery(String notificationId, NotificationDao holder, int kind) {
        this.kind = kind;
        this.notificationId = notificationId;
        this.holder = holder;
    }

    /**
     * connection must be the SQLite connection. Each branch closes its statement in finally, even
     * when mapping a row throws.
     */
    @Override
    public final Object invoke(Object connection) {
        // kind 0 looks up one notification by server id, otherwise lists all notifications of a topic
        switch (kind) {
            case 0:
                String notificationId = this.notificationId;
                NotificationDao notificationDao = this.holder;
                SQLiteConnection _connection = (SQLiteConnection) connection;
                k.f(_connection, "_connection");
                // Since serverNotifID has a unique index, a text id matches at most one row.
                String _sql = "SELECT * from NOTIFICATIONS where serverNotifID = ?";
                // prepare runs before the try, so if it throws there is no statement to close.
                SQLiteStatement _stmt = _connection.prepare(_sql);
                try {
                    // Parameter indexes start at 1, so this fills the single placeholder.
                    _stmt.bindText(1, notificationId);
                    // Indexes are looked up by column name, so the column order of SELECT * does
                    // not matter. A missing column throws here, before any row is read, and
                    // finally still closes the statement.
                    int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notif_id");
                    int _columnIndexOfServerNotifID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serverNotifID");
                    int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
                    int _columnIndexOfTopic = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "topic");
                    int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeStamp");
                    int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
                    int _columnIndexOfMonth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "month");
                    int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
                    int _columnIndexOfSubject = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subject");
                    int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
                    int _columnIndexOfMessageType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messageType");
                    int _columnIndexOfPinned = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pinned");
                    int _columnIndexOfLinkInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "linkInfo");
                    int _columnIndexOfRouteInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "routeInfo");
                    int _columnIndexOfPayload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "payload");
                    int _columnIndexOfDeeplinkEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deeplinkEnabled");
                    int _columnIndexOfVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "version");
                    int _columnIndexOfChannel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channel");
                    // step is called only once, so only the first matching row is mapped.
                    if (_stmt.step()) {
                        Integer _tmpNotificationId = null;
                        if (!_stmt.isNull(_columnIndexOfId)) {
                            // getLong is narrowed to int. Values inside the int range are
                            // unchanged and larger ones wrap; for example, 4294967297 becomes 1.
                            _tmpNotificationId = Integer.valueOf((int) _stmt.getLong(_columnIndexOfId));
                        }
                        // Text columns map SQL NULL to Java null without calling getText.
                        String _tmpServerNotificationId = _stmt.isNull(_columnIndexOfServerNotifID) ? null : _stmt.getText(_columnIndexOfServerNotifID);
                        String _tmpStatus = _stmt.isNull(_columnIndexOfStatus) ? null : _stmt.getText(_columnIndexOfStatus);
                        String _tmpTopic = _stmt.isNull(_columnIndexOfTopic) ? null : _stmt.getText(_columnIndexOfTopic);
                        String _tmpTimestamp = _stmt.isNull(_columnIndexOfTimestamp) ? null : _stmt.getText(_columnIndexOfTimestamp);
                        String _tmpDate = _stmt.isNull(_columnIndexOfDate) ? null : _stmt.getText(_columnIndexOfDate);
                        String _tmpMonth = _stmt.isNull(_columnIndexOfMonth) ? null : _stmt.getText(_columnIndexOfMonth);
                        String _tmpTime = _stmt.isNull(_columnIndexOfTime) ? null : _stmt.getText(_columnIndexOfTime);
                        // A NULL BLOB reaches bytesToString as null rather than being skipped, so
                        // whatever the converter returns for null is what the entity receives.
                        String _tmpSubject = notificationDao.converter.bytesToString(_stmt.isNull(_columnIndexOfSubject) ? null : _stmt.getBlob(_columnIndexOfSubject));
                        String _tmpDescription = notificationDao.converter.bytesToString(_stmt.isNull(_columnIndexOfDescription) ? null : _stmt.getBlob(_columnIndexOfDescription));
                        String _tmpMessageType = _stmt.isNull(_columnIndexOfMessageType) ? null : _stmt.getText(_columnIndexOfMessageType);
                        // pinned uses the same long-to-int narrowing as notif_id.
                        Integer _tmpPinned = _stmt.isNull(_columnIndexOfPinned) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfPinned));
                        String _tmpLinkInfo = notificationDao.converter.bytesToString(_stmt.isNull(_columnIndexOfLinkInfo) ? null : _stmt.getBlob(_columnIndexOfLinkInfo));
                        String _tmpRouteInfo = notificationDao.converter.bytesToString(_stmt.isNull(_columnIndexOfRouteInfo) ? null : _stmt.getBlob(_columnIndexOfRouteInfo));
                        String _tmpPayload = notificationDao.converter.bytesToString(_stmt.isNull(_columnIndexOfPayload) ? null : _stmt.getBlob(_columnIndexOfPayload));
                        String _tmpDeeplinkEnabled = _stmt.isNull(_columnIndexOfDeeplinkEnabled) ? null : _stmt.getText(_columnIndexOfDeeplinkEnabled);
                        String _tmpVersion = _stmt.isNull(_columnIndexOfVersion) ? null : _stmt.getText(_columnIndexOfVersion);
                        // Arguments are passed in the same column order that the insert adapter
                        // binds, ending with channel, which is read inline.
                        return new SqliteNotificationEntity(_tmpNotificationId, _tmpServerNotificationId, _tmpStatus, _tmpTopic, _tmpTimestamp, _tmpDate, _tmpMonth, _tmpTime, _tmpSubject, _tmpDescription, _tmpMessageType, _tmpPinned, _tmpLinkInfo, _tmpRouteInfo, _tmpPayload, _tmpDeeplinkEnabled, _tmpVersion, _stmt.isNull(_columnIndexOfChannel) ? null : _stmt.getText(_columnIndexOfChannel));
                    }
                    // When no row matches, the result is null, not an exception.
                    return null;
                } finally {
                    _stmt.close();
                }
            default:
                String notificationId2 = this.notificationId;
                NotificationDao notificationDao2 = this.holder;
                SQLiteConnection _connection2 = (SQLiteConnection) connection;
                k.f(_connection2, "_connection");
                // TOPIC and timestamp refer to the topic and timeStamp columns because SQLite
                // identifiers ignore case. COLLATE NOCASE lets 'News' match a stored 'news',
                // folding ASCII letters only. The query treats timeStamp as milliseconds:
                // '1700000000500' divided by 1000 gives 1700000000, which datetime() formats for
                // sorting, newest first. A NULL timestamp yields NULL and sorts last under DESC,
                // and rows within the same second have no defined order among themselves.
                String _sql2 = "SELECT * FROM NOTIFICATIONS WHERE TOPIC = ? COLLATE NOCASE ORDER BY datetime(timestamp/1000, 'unixepoch') DESC";
                SQLiteStatement _stmt2 = _connection2.prepare(_sql2);
                try {
                    // The stored string is bound here as the topic, whatever the field's name
                    // suggests.
                    _stmt2.bindText(1, notificationId2);
                    int _columnIndexOfId2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "notif_id");
                    int _columnIndexOfServerNotifID2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "serverNotifID");
                    int _columnIndexOfStatus2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "status");
                    int _columnIndexOfTopic2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "topic");
                    int _columnIndexOfTimestamp2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "timeStamp");
                    int _columnIndexOfDate2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "date");
                    int _columnIndexOfMonth2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "month");
                    int _columnIndexOfTime2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "time");
                    int _columnIndexOfSubject2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "subject");
                    int _columnIndexOfDescription2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "description");
                    int _columnIndexOfMessageType2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "messageType");
                    int _columnIndexOfPinned2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "pinned");
                    int _columnIndexOfLinkInfo2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "linkInfo");
                    int _columnIndexOfRouteInfo2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "routeInfo");
                    int _columnIndexOfPayload2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "payload");
                    int _columnIndexOfDeeplinkEnabled2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "deeplinkEnabled");
                    int _columnIndexOfVersion2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "version");
                    // A missing column throws here, before the result list exists.
                    int _columnIndexOfChannel2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "channel");
                    // When no row matches, an empty list comes back, never null.
                    ArrayList _result = new ArrayList();
                    // Unlike the lookup, this steps through and maps every row, in the query's
                    // order.
                    while (_stmt2.step()) {
                        Integer _tmpNotificationId2 = null;
                        if (!_stmt2.isNull(_columnIndexOfId2)) {
                            // This uses the same long-to-int narrowing as the lookup branch.
                            _tmpNotificationId2 = Integer.valueOf((int) _stmt2.getLong(_columnIndexOfId2));
                        }
                        String _tmpServerNotificationId2 = _stmt2.isNull(_columnIndexOfServerNotifID2) ? null : _stmt2.getText(_columnIndexOfServerNotifID2);
                        String _tmpStatus2 = _stmt2.isNull(_columnIndexOfStatus2) ? null : _stmt2.getText(_columnIndexOfStatus2);
                        String _tmpTopic2 = _stmt2.isNull(_columnIndexOfTopic2) ? null : _stmt2.getText(_columnIndexOfTopic2);
                        // timeStamp comes back as the stored text; the division in ORDER BY does
                        // not change it.
                        String _tmpTimestamp2 = _stmt2.isNull(_columnIndexOfTimestamp2) ? null : _stmt2.getText(_columnIndexOfTimestamp2);
                        String _tmpDate2 = _stmt2.isNull(_columnIndexOfDate2) ? null : _stmt2.getText(_columnIndexOfDate2);
                        String _tmpMonth2 = _stmt2.isNull(_columnIndexOfMonth2) ? null : _stmt2.getText(_columnIndexOfMonth2);
                        String _tmpTime2 = _stmt2.isNull(_columnIndexOfTime2) ? null : _stmt2.getText(_columnIndexOfTime2);
                        String _tmpSubject2 = notificationDao2.converter.bytesToString(_stmt2.isNull(_columnIndexOfSubject2) ? null : _stmt2.getBlob(_columnIndexOfSubject2));
                        String _tmpDescription2 = notificationDao2.converter.bytesToString(_stmt2.isNull(_columnIndexOfDescription2) ? null : _stmt2.getBlob(_columnIndexOfDescription2));
                        String _tmpMessageType2 = _stmt2.isNull(_columnIndexOfMessageType2) ? null : _stmt2.getText(_columnIndexOfMessageType2);
                        Integer _tmpPinned2 = _stmt2.isNull(_columnIndexOfPinned2) ? null : Integer.valueOf((int) _stmt2.getLong(_columnIndexOfPinned2));
                        String _tmpLinkInfo2 = notificationDao2.converter.bytesToString(_stmt2.isNull(_columnIndexOfLinkInfo2) ? null : _stmt2.getBlob(_columnIndexOfLinkInfo2));
                        String _tmpRouteInfo2 = notificationDao2.converter.bytesToString(_stmt2.isNull(_columnIndexOfRouteInfo2) ? null : _stmt2.getBlob(_columnIndexOfRouteInfo2));
                        String _tmpPayload2 = notificationDao2.converter.bytesToString(_stmt2.isNull(_columnIndexOfPayload2) ? null : _stmt2.getBlob(_columnIndexOfPayload2));
                        String _tmpDeeplinkEnabled2 = _stmt2.isNull(_columnIndexOfDeeplinkEnabled2) ? null : _stmt2.getText(_columnIndexOfDeeplinkEnabled2);
                        // version and channel are read inline, in the same argument order as the
                        // lookup branch.
                        _result.add(new SqliteNotificationEntity(_tmpNotificationId2, _tmpServerNotificationId2, _tmpStatus2, _tmpTopic2, _tmpTimestamp2, _tmpDate2, _tmpMonth2, _tmpTime2, _tmpSubject2, _tmpDescription2, _tmpMessageType2, _tmpPinned2, _tmpLinkInfo2, _tmpRouteInfo2, _tmpPayload2, _tmpDeeplinkEnabled2, _stmt2.isNull(_columnIndexOfVersion2) ? null : _stmt2.getText(_columnIndexOfVersion2), _stmt2.isNull(_columnIndexOfChannel2) ? null : _stmt2.getText(_columnIndexOfChannel2)));
                    }
                    return _result;
                } finally {
                    _stmt2.close();
                }
        }
    }
}
