/*
 * Lists binder members and other users so one can be picked as a signer, or lets a typed email
 * address be invited instead. onCreate builds a BinderObject from the "binder_id" argument and a
 * presenter with a new interactor, and onViewCreated wires the search box, list and cancel button
 * before handing the signature file to the presenter and starting it. showUsers, the
 * ChooseSignerView method, refills the adapter from a user list. onSearchQueryChanged shows or
 * hides an invite header row and filters the adapter, and a pick of either the header email or a
 * listed user is posted to the presenter before the adaptive UI is closed.
 */
package com.belrazo.binder.internal;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.vo.BinderMemberPrivileges;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.branding.widget.BrandingTextView;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.pageview.sign.ChooseSignerView;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderFileVO;
import com.belrazo.binder.ui.widget.ClearableEditText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.parceler.Parcels;

public class ChooseSignerFragment extends MXFragment implements ChooseSignerView, SimpleBarConfigurationFactory, View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Index of the invite header in the list; onItemClick treats position 0 as the header only
	 * while inviteHeaderAdded is true, since otherwise it is the first user.
	 */
	public static final int HEADER_POSITION = 0;

	/**
	 * Tracks whether inviteHeaderView is currently attached to listView, so the header and its
	 * click listener are added once per attach and the flag is cleared when the query empties.
	 */
	public boolean inviteHeaderAdded;
	public View inviteHeaderView;
	public SigneeSelectAdapter contactAdapter;
	public ListView listView;
	public ClearableEditText searchQueryView;
	public TextView cancelButton;
	public String binderId;
	public BinderObject binderObject;
	public ChooseSignerPresenterImpl presenter;
	public BinderMemberPrivileges privileges;
	public SignatureFile signatureFile;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The fragment must have arguments; the "BinderFileVO" entry may be absent, which leaves
		// signatureFile null.
		binderId = getArguments().getString("binder_id");
		BinderFileVO fileVO = Parcels.unwrap(getArguments().getParcelable("BinderFileVO"));
		if (fileVO != null) {
			signatureFile = fileVO.toSignatureFile();
		}
		binderObject = new BinderObject();
		binderObject.setObjectId(binderId);
		presenter = new ChooseSignerPresenterImpl();
		presenter.binder = binderObject;
		presenter.interactor = new BinderInteractorImpl();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.choose_signer_list, container, false);

		// Inflated once here, but only added to the list by onSearchQueryChanged once a non-empty
		// query arrives with the add-contact flag enabled.
		inviteHeaderView = inflater.inflate(R.layout.row_type_email, null);
		BrandingTextView btv = inviteHeaderView.findViewById(R.id.invite_text);
		btv.setText(ApplicationDelegate.getString(R.string.SelectAndInvite));

		return mRootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		searchQueryView = view.findViewById(R.id.search_query);
		if (Flaggr.getInstance().isEnabled(R.bool.enable_add_contact)) {
			searchQueryView.setHint(getString(R.string.Search_or_type_email_to_invite));
		} else {
			searchQueryView.setHint(getString(R.string.Search));
		}
		searchQueryView.setOnEventListener(new SearchTextListener(this));

		cancelButton = view.findViewById(R.id.tx_cancel);
		cancelButton.setOnClickListener(this);

		contactAdapter = new SigneeSelectAdapter(this);
		listView = view.findViewById(R.id.list);
		listView.setAdapter(contactAdapter);
		listView.setOnItemClickListener(this);

		// The signature file is set on the presenter before onViewCreate starts it.
		presenter.signatureFile = signatureFile;
		presenter.onViewCreate(this);
	}

	@Override
	public void showUsers(List list) {
		BinderMemberPrivileges privileges = presenter.privileges;
		this.privileges = privileges;
		// Both lists are rebuilt together, so they start identical; a null list leaves the adapter
		// empty.
		contactAdapter.originalItems.clear();
		contactAdapter.items = new ArrayList();
		SigneeSelectAdapter adapter = contactAdapter;
		if (list != null) {
			Iterator<UserObject> it = list.iterator();
			while (it.hasNext()) {
				UserObject ua = it.next();
				// Only BinderMember entries are checked for status; any other UserObject is always
				// kept.
				if (ua instanceof BinderMember) {
					BinderMember member = (BinderMember) ua;
					// members with status 10 are left out
					if (member.getStatus() != 10) {
						adapter.originalItems.add(ua);
						adapter.items.add(ua);
					}
				} else {
					adapter.originalItems.add(ua);
					adapter.items.add(ua);
				}
			}
		}
		contactAdapter.notifyDataSetChanged();
	}

	/**
	 * Case-insensitive substring match in the English locale, tried on name, then email, then
	 * phone, each with an early exit. A null user never matches and an empty query matches
	 * everyone. An empty name returns false before email or phone are tried, and an empty email
	 * stops the phone check. The phone is matched without lowercasing. Example: query "Ann"
	 * against the name "Joanna" becomes "ann" and is found at index 2, so the result is true.
	 */
	public static boolean matchesQuery(UserObject user, String query) {
		if (user == null) {
			return false;
		}
		if (TextUtils.isEmpty(query)) {
			return true;
		}
		String name = user.getName();
		if (TextUtils.isEmpty(name)) {
			return false;
		}
		query = query.toString().toLowerCase(Locale.ENGLISH);
		if (name.toLowerCase(Locale.ENGLISH).indexOf(query) != -1) {
			return true;
		}
		String email = user.getEmail();
		if (TextUtils.isEmpty(email)) {
			return false;
		}
		if (email.toLowerCase(Locale.ENGLISH).indexOf(query) != -1) {
			return true;
		}
		String phoneNum = user.getPhoneNum();
		if (!TextUtils.isEmpty(phoneNum) && phoneNum.indexOf(query) != -1) {
			return true;
		}
		return false;
	}

	/**
	 * Returns early until onViewCreated has set listView.
	 */
	public final void onSearchQueryChanged(String query) {
		if (listView == null) {
			return;
		}

		if (TextUtils.isEmpty(query)) {
			if (inviteHeaderView != null) {
				listView.removeHeaderView(inviteHeaderView);
				inviteHeaderAdded = false;
			}
		} else {
			if (inviteHeaderView != null && Flaggr.getInstance().isEnabled(R.bool.enable_add_contact)) {
				TextView titleTextView = inviteHeaderView.findViewById(R.id.tv_title);
				titleTextView.setText(query);

				TextView tv = inviteHeaderView.findViewById(R.id.invite_text);
				tv.setEnabled(Patterns.EMAIL_ADDRESS.matcher(query).matches());
				tv.setTag(query);
				// The listener and header are attached only while the header is absent, so further
				// typing updates its text without stacking headers.
				if (!inviteHeaderAdded) {
					tv.setOnClickListener(new EmailTagClickListener(this));
				}

				if (!inviteHeaderAdded) {
					listView.addHeaderView(inviteHeaderView);
					inviteHeaderAdded = true;
				}
			}
		}

		// The filter runs on every change, including an empty query; query must not be null at
		// this point, because toString() is called on it.
		if (contactAdapter != null) {
			new MemberFilter(contactAdapter).filter(query.toString());
		}
	}

	@Override
	public SimpleBarConfiguration getBarConfiguration(boolean isLeft) {
		return new SelectSignerBarConfiguration(this);
	}

	@Override
	public void onClick(View v) {
		// The right button closes the adaptive UI, the left button pops this fragment, and cancel
		// clears the query and hides the keyboard.
		int id = v.getId();
		if (id == R.id.btn_right_text) {
			UIDevice.destroyAdaptiveUI(getActivity());
		} else if (id == R.id.btn_left_text) {
			UIDevice.popFragment(getActivity());
		} else if (id == R.id.tx_cancel) {
			searchQueryView.setText(null);
			AndroidUtils.hideSoftKeyboard(getActivity(), searchQueryView);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The email is read back from the header's title, trimmed, and posted only if it is a full
		// address; the enabled state set on invite_text is not consulted here.
		if (position == HEADER_POSITION && inviteHeaderView != null && inviteHeaderAdded) {
			TextView titleTextView = view.findViewById(R.id.tv_title);
			String email = titleTextView.getText().toString().trim();
			// if it matches with email?
			if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
				titleTextView.setTag(email);

				CharSequence text = titleTextView.getText();
				if (!TextUtils.isEmpty(text)) {
					presenter.postEmail(text.toString());
					UIDevice.destroyAdaptiveUI(getActivity());
				}
			}
		} else {
			// List positions include header rows, so the header count is subtracted to index the
			// adapter: with the header attached, position 3 maps to item 2. Team members cannot be
			// picked.
			UserObject object = (UserObject) contactAdapter.getItem(position - listView.getHeaderViewsCount());
			if (object instanceof BinderMember) {
				if (((BinderMember) object).isTeam()) {
					return;
				}
			}
			if (object != null) {
				presenter.postData(object);
				UIDevice.destroyAdaptiveUI(getActivity());
			}
		}
	}
}
