/*
 * Routes a tap on a session row of ActionAdapter, reaching the host fragment through the adapter's
 * fragment field. For a non-meet session it checks the local CUSTOMER table for an on-boarded
 * customer on the session's binder and passes the result to AuditLogService as a boolean. It then
 * saves a flag and the binder id in preferences before launching the meet screen.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.EmptyContainerActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.swipe.ActionCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.ReturnCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.data.ContactHolder;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.AuditLogService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.Session;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.user.BaseDao;

/**
 * Click on a session row. A non-meet session posts an audit entry and opens MeetCreateFragment.
 * Every click, meet or not, then fires actionCallback.
 */
public final class SessionChatClickListener implements View.OnClickListener {
    public final ActionAdapter fragment;
    public final Session session;

    public SessionChatClickListener(ActionAdapter actionAdapter, Session session) {
        this.fragment = actionAdapter;
        this.session = session;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        if (!this.session.isMeet) {
            intent = new Intent(this.fragment.fragment.context, AuditLogService.class);
            intent.putExtra("intentaction", 9);
            ContactHolder contactHolder = this.fragment.fragment.menuHelper;
            // The binder id is passed as a bound query argument rather than joined into the SQL
            // text.
            String[] args = {this.session.chat.getId()};
            // 1 when the binder's customer is on-boarded to Belrazo
            int onboarded;
            // The outer handler covers reading the store from contactHolder, such as a null
            // holder, and falls back to 0.
            try {
                BaseDao dao = contactHolder.sessionStore;
                try {
                    Cursor cursor = dao.dbHelper.database.rawQuery(" select * from CUSTOMER where binder_id = ? AND belrazo_on_boarded ='Y'", args);
                    // Any matching row counts, so one or many on-boarded rows give 1 and none
                    // gives 0.
                    onboarded = cursor.getCount() > 0 ? 1 : 0;
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    // On a query or cursor error the value becomes ReturnCode.R0001; the status
                    // sent below is true only when the value is exactly 1.
                    onboarded = ReturnCode.R0001;
                }
            } catch (Exception e) {
                e.printStackTrace();
                onboarded = 0;
            }
            intent.putExtra("status", onboarded == 1);
            this.fragment.fragment.getActivity().startService(intent);
            // Both preference writes happen before the launch below.
            PreferenceManager.setFlagId(this.fragment.fragment.context, 1);
            Session session = this.session;
            if (session != null) {
                PreferenceManager.setBinderId(this.fragment.fragment.context, session.chat.getId());
                EmptyContainerActivity.launch(this.fragment.fragment.getActivity(), null, MeetCreateFragment.class.getName());
            }
        }
        ActionCallback actionCallback = this.fragment.actionCallback;
        if (actionCallback != null) {
            actionCallback.onAction();
        }
    }
}
