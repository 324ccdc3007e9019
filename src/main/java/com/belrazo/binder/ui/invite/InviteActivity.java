package com.belrazo.binder.ui.invite;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.ContactItem;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.UserContact;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.UserContactsInteractorImpl;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.vo.BinderObjectVO;
import com.belrazo.binder.ui.vo.LocalContact;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The SDK's invite screen (Navigator.INVITE_ACTIVITY): the user ticks contacts (a chat's existing members, handed
 * as "invite_add_existing_members_by_binder_object_vo", come ticked; with "org_member_only" only the user's org's
 * contacts are offered and no address can be typed) or types an address, and Done hands the picks back as the
 * caller's "invite_type" asks: a link by email (9) posts ActionEvent 112 with the picks and the caller's bundle
 * (email_public_link_type, email_public_link_url), a meet's invitees (7) ActionEvent 105, a "meet now" screen's
 * attendees (20) ActionEvent 166, a team's new members (14) ActionEvent 144, each with the picks; a one-to-one
 * conversation's members with those added (1) make a new chat, opened; any other is the screen's result, the picks
 * as InviteesVO under InviteesVO.KEY. An empty pick sends nothing.
 */
public class InviteActivity extends MXStackActivity implements Interactor.Callback<Collection<UserContact>> {
    public Bundle args;
    public EditText address;
    public ListView contacts;
    public ArrayAdapter<String> names;
    public final List<ContactItem> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        args = getIntent().getBundleExtra(EXTRA_PRIMARY_FRAGMENT_ARGS);
        args = args == null ? new Bundle() : args;
        setContentView(R.layout.activity_invite);
        address = findViewById(R.id.edit_text);
        contacts = findViewById(R.id.list);
        names = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice);
        contacts.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        contacts.setAdapter(names);
        findViewById(R.id.btn_done).setOnClickListener(v -> done());
        if (args.getBoolean("org_member_only")) {
            address.setVisibility(View.GONE);
        }
        BinderObjectVO chat = Parcels.unwrap(args.getParcelable("invite_add_existing_members_by_binder_object_vo"));
        if (chat != null) {
            for (BinderMember member : chat.toBinderObject().getMembers()) {
                if (!member.isMyself()) {
                    add(new ContactItem(member), true);
                }
            }
        }
        UserContactsInteractorImpl interactor = new UserContactsInteractorImpl();
        interactor.init(SdkFactory.getBinderSdk(), null);
        interactor.retrieveContacts(this);
    }

    /** The user's contacts, those not listed yet (and of the user's org where only its members may be invited). */
    @Override
    public void onCompleted(Collection<UserContact> userContacts) {
        String org = MyProfileInteractorImpl.getInstance().getCurrentUser().getOrgId();
        for (UserContact contact : userContacts) {
            boolean listed = false;
            for (ContactItem item : items) {
                listed |= TextUtils.equals(item.getUserOrTeamId(), contact.getUserId());
            }
            if (!listed && !(args.getBoolean("org_member_only") && !TextUtils.equals(org, contact.getOrgId()))) {
                add(new ContactItem(contact), false);
            }
        }
    }

    @Override
    public void onError(int code, String message) {
    }

    private void add(ContactItem item, boolean checked) {
        items.add(item);
        names.add(item.getDisplayName());
        contacts.setItemChecked(items.size() - 1, checked);
    }

    public void done() {
        List<ContactItem> picks = new ArrayList<>();
        SparseBooleanArray checked = contacts.getCheckedItemPositions();
        for (int i = 0; i < items.size(); i++) {
            if (checked.get(i)) {
                picks.add(items.get(i));
            }
        }
        String typed = address.getText().toString().trim();
        if (address.getVisibility() == View.VISIBLE && !typed.isEmpty()) {
            LocalContact contact = new LocalContact();
            contact.setName(typed);
            contact.setEmail(typed);
            picks.add(new ContactItem(contact));
        }
        if (!picks.isEmpty()) {
            int type = args.getInt("invite_type");
            int id = type == 9 ? 112 : type == 7 ? 105 : type == 20 ? 166 : type == 14 ? 144 : 0;
            if (id != 0) {
                ActionEvent event = new ActionEvent(picks, id);
                event.setArguments(args);
                BusProvider.getInstance().c(event);
            } else if (type == 1) {
                Navigator.navigateToNewPrivateChat(this, invitees(picks));
            } else {
                setResult(RESULT_OK, new Intent().putExtra(InviteesVO.KEY, invitees(picks)));
            }
        }
        finish();
    }

    /** The picks as invitees: a team by its id, a user by user id, an address typed by itself. */
    private static InviteesVO invitees(List<ContactItem> picks) {
        List<String> emails = new ArrayList<>(), userIds = new ArrayList<>(), teamIds = new ArrayList<>();
        for (ContactItem pick : picks) {
            if (pick.value instanceof BinderMember && ((BinderMember) pick.value).isTeam()) {
                teamIds.add(pick.getUserOrTeamId());
            } else if (!TextUtils.isEmpty(pick.getUserOrTeamId())) {
                userIds.add(pick.getUserOrTeamId());
            } else {
                emails.add(pick.getEmail());
            }
        }
        InviteesVO invitees = new InviteesVO();
        invitees.setEmails(emails);
        invitees.setUserIds(userIds);
        invitees.setTeamIds(teamIds);
        return invitees;
    }
}
