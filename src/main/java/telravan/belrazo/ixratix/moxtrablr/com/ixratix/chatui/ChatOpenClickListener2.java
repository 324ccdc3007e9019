/*
 * Handles a tap on a session row. For a meeting session it looks up the meet's row in the local
 * SCHEDULE_MEETS table by the meet id. When a row is found, it stores the row in the static
 * ScheduleMeetAdapter.scheduleMeet field and opens a container activity that hosts
 * ScheduleDetailFragment. For a chat session it saves the chat id as the current binder id, opens
 * the chat, marks it read and then fires the adapter's optional action callback. Individual chats
 * first fetch their members through ChatCreateCallback; other chats open MEPChatActivity directly.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.belrazo.sdk.chat.model.ChatDetail;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.EmptyContainerActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.SecureDatabase;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee.ScheduleMeetAdapter;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ScheduleMeetModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.Session;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.user.MeetDao;

public final class ChatOpenClickListener2 implements View.OnClickListener
{

    public final ActionAdapter adapterHolder;
    public final Session session;

    /**
     * Package-private, so only code in this package builds it. The adapter supplies the fragment
     * and the callback; the session decides which branch onClick takes.
     */
    ChatOpenClickListener2(final ActionAdapter adapterholder, final Session schedulemeetinfo)
    {
        super();
        adapterHolder = adapterholder;
        session = schedulemeetinfo;
    }

    @Override
    public final void onClick(final View v)
    {
        if (session.isMeet) {
            final Hashtable<String, ScheduleMeetModel> dbSchduledCalls = new Hashtable<String, ScheduleMeetModel>();
            final ArrayList<String> scheduleCallSessionKeys = new ArrayList<String>();
            MeetDao dao=new MeetDao();
            final Context context = MEPAppConfig.getContext();
            SecureDatabase secureDatabase = null;
            if (context != null) {
                secureDatabase = new SecureDatabase(context);
            }
            String[] params = new String[1];
            // The meet id is passed as a bound argument for the ? placeholder, not joined into the
            // SQL text.
            params[0] = session.meet.getID();
            ScheduleMeetModel schedulevc=null;
            try {
                String selectQuery = " select * from SCHEDULE_MEETS where session_key = ? ";
                final List<ScheduleMeetModel> schedules;
                try {
                    // readScheduleMeets consumes the cursor before it is closed. Any failure here
                    // is rethrown and then swallowed by the outer catch, so schedulevc stays null
                    // and nothing opens.
                    Cursor cs = dao.dbHelper.query(selectQuery, params);
                    schedules = dao.readScheduleMeets(cs);
                    cs.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    throw new RuntimeException(ex.toString());
                }
                // Only the first matching row is used. With no match the tap does nothing.
                if (schedules.size() > 0) {
                    schedulevc = schedules.get(0);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }


            if (schedulevc != null) {
                // The meet is placed in this static field before the launch. The launch call
                // itself passes only the fragment class name and a null argument.
                ScheduleMeetAdapter.scheduleMeet = schedulevc;
                EmptyContainerActivity.launch(adapterHolder.fragment.getContext(), null, ScheduleDetailFragment.class.getName());
            }
        }
        else {
            // The binder id is saved before the chat opens. PeopleLoadTask3 reads this preference
            // to find the chat when its fragment has none.
            PreferenceManager.setBinderId(adapterHolder.fragment.context,session.chat.getId());
            if (session.chat.isIndividualChat()) {
                final ChatDetail dt = session.chat.getChatDetail();

                // Members are fetched asynchronously. ChatCreateCallback receives this listener
                // and the detail so it can continue once the members arrive.
                dt.getMembers(new ChatCreateCallback(this, dt));
            } else {
                MEPChatActivity.startChat(adapterHolder.fragment.getActivity(), session.chat, "",null);
            }
            // Runs for both chat kinds right after opening starts, without waiting for the member
            // fetch above.
            session.chat.markAsRead(new VoidCallback(this));

            // The action callback is optional. It runs last, after the chat has been opened and
            // marked read.
            if(adapterHolder.actionCallback!=null){
                adapterHolder.actionCallback.onAction();
            }

        }
    }

}
