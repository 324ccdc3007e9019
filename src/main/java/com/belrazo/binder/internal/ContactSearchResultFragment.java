/*
 * Shows contact, team and organization-member search results in one list, and opens a profile or
 * starts a chat when a row is tapped. The presenter is created in onCreate, gets this fragment
 * through onViewCreate once the list and adapter exist, has its view reference cleared in
 * onDestroyView, and is passed to the bus provider's f in onDestroy. Each search-success callback
 * appends entities to the adapter's items list as rows one level below the adapter's root item. It
 * then stores the row total on the root item, hands that total to the bus provider's c in an
 * ActionEvent with code 155, and sorts and refreshes the adapter. clearLastResults empties the
 * adapter, so results from several callbacks pile up until it is called.
 */
package com.belrazo.binder.internal;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BizGroupMember;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserContact;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.search.global.ContactsResultView;
import com.belrazo.binder.ui.teams.profile.TeamProfileFragment;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.EntityVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.parceler.Parcels;

public class ContactSearchResultFragment extends SearchResultFragmentBase implements ContactsResultView {
    /**
     * Created in onCreate and kept while views are destroyed and rebuilt; it refers back to this
     * fragment only between onViewCreated and onDestroyView.
     */
    public ContactsResultPresenterImpl presenter;
    /**
     * Rebuilt in each onViewCreated; every search callback reads its items list and root item
     * directly, so it must exist before any results arrive.
     */
    public SearchResultsAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ContactsResultPresenterImpl();
        presenter.initialize(null);
    }

    @Override
    public final void onDestroy() {
        if (presenter != null) {
            BusProvider.getInstance().f(presenter);
        }

        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        if (presenter != null) {
            // The presenter lives longer than the view, so its reference to this fragment is
            // dropped here; onViewCreated hands the fragment back if a new view is built.
            presenter.view = null;
        }

        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new SearchResultsAdapter(getActivity());
        // The adapter is set on the list before the presenter gets the view, because results
        // delivered through the view write straight into adapter.items.
        getListView().setAdapter(adapter);
        if (presenter != null) {
            presenter.onViewCreate(this);
        }
    }

    @Override
    public final void clearLastResults() {
        if (adapter != null) {
            adapter.clear();
        }
    }

    @Override
    public final void onOrgSearchRequestSuccess(List<BizGroupMember> list) {
        ArrayList<BinderItem> binderItems = adapter.items;
        // A member is added only when no existing row holds an equal entity, so a repeated result
        // is not shown twice. The check is a linear scan for each member: 20 members against 50
        // rows costs up to 1,000 equals calls.
        for (BizGroupMember userContact : list) {
            boolean isExists = false;
            for (BinderItem binderItem : binderItems) {
                if (userContact.equals(binderItem.entity)) {
                    isExists = true;
                    break;
                }
            }
            if (!isExists) {
                // Each new row gets a fresh id from the adapter, the entity's name, a level one
                // deeper than the root item and kind 2.
                BinderItem newBinderItem = new BinderItem(adapter.nextId(), userContact.getName(), false,
                        1, adapter.rootItem.level + 1, false);
                newBinderItem.entity = userContact;
                newBinderItem.kind = 2;
                binderItems.add(newBinderItem);
            }
        }

        if (adapter.rootItem != null) {
            // The root item's unread count carries the total number of rows, old and new: 3
            // existing rows plus 2 added members gives 5.
            adapter.rootItem.setUnreadCount(binderItems.size());
        }

        // The total goes out as the event's tag before sorting, because the count does not depend
        // on the order of the rows.
        ActionEvent countEvent = new ActionEvent(155);
        countEvent.setTag(adapter.rootItem.unreadCount);
        BusProvider.getInstance().c(countEvent);

        // The whole list is sorted with the adapter's comparator, so new rows take their sorted
        // places instead of staying at the end. refresh then redraws the list.
        Collections.sort(adapter.items, adapter.comparator);
        adapter.refresh();
    }

    @Override
    public final void onTeamSearchRequestSuccess(List<UserTeam> list, String keyword) {
        ArrayList<BinderItem> binderItems = adapter.items;
        // Unlike the contact and member callbacks, this one appends every team in the list as it
        // is, with no check against existing rows.
        for (UserTeam userTeam : list) {
            BinderItem newBinderItem = new BinderItem(adapter.nextId(), userTeam.getName(), false,
                    1, adapter.rootItem.level + 1, false);
            newBinderItem.entity = userTeam;
            newBinderItem.kind = 2;
            binderItems.add(newBinderItem);
        }

        if (adapter.rootItem != null) {
            adapter.rootItem.setUnreadCount(binderItems.size());
        }

        ActionEvent countEvent = new ActionEvent(155);
        countEvent.setTag(adapter.rootItem.unreadCount);
        BusProvider.getInstance().c(countEvent);

        Collections.sort(adapter.items, adapter.comparator);
        adapter.refresh();
    }

    @Override
    public final void onSearchRequestSuccess(List<UserContact> list, String keyword) {
        ArrayList<BinderItem> binderItems = adapter.items;
        for (UserContact userContact : list) {
            boolean isExists = false;
            for (BinderItem binderItem : binderItems) {
                if (userContact.equals(binderItem.entity)) {
                    isExists = true;
                    break;
                }
            }
            if (!isExists) {
                BinderItem newBinderItem = new BinderItem(adapter.nextId(), userContact.getName(), false,
                        1, adapter.rootItem.level + 1, false);
                newBinderItem.entity = userContact;
                newBinderItem.kind = 2;
                binderItems.add(newBinderItem);
            }
        }

        if (adapter.rootItem != null) {
            adapter.rootItem.setUnreadCount(binderItems.size());
        }
        // Only the contact callback toggles the empty view. It counts all rows, including earlier
        // results, so the no-match message shows only when the list holds nothing at all.
        if (binderItems.isEmpty()) {
            showEmptyView(R.string.no_matching_results_found);
        } else {
            clearEmptyView();
        }

        ActionEvent countEvent = new ActionEvent(155);
        countEvent.setTag(adapter.rootItem.unreadCount);
        BusProvider.getInstance().c(countEvent);

        Collections.sort(adapter.items, adapter.comparator);
        adapter.refresh();
    }

    @Override
    public final void startConversation(InviteesVO inviteesVO) {
        Navigator.navigateToNewPrivateChat(getActivity(), inviteesVO);
    }

    @Override
    public final void onListItemClick(ListView listView, View view, int position, long id) {
        super.onListItemClick(listView, view, position, id);
        BinderItem binderItem = this.adapter.getItem(position);
        // Only rows whose kind ItemTypeMapper.typeIndex maps to 1 react. The entity's runtime
        // class then picks a contact profile, a team profile or a chat.
        if (ItemTypeMapper.typeIndex(binderItem.kind) == 1) {
            EntityBase entity = binderItem.entity;
            if (entity instanceof UserContact) {
                UserContact userContact = (UserContact) entity;
                Bundle bundle = new Bundle();
                EntityVO entityVO = new EntityVO();
                // The contact's object id and item id travel in an EntityVO wrapped with Parcels
                // under "vo", next to show_right_btn_as_normal set to true.
                entityVO.setObjectId(userContact.getObjectId());
                entityVO.setItemId(userContact.getId());
                bundle.putParcelable("vo", Parcels.wrap(entityVO));
                bundle.putBoolean("show_right_btn_as_normal", true);
                UIDevice.showAdaptiveUI(
                        this.getActivity(),
                        Navigator.getActivity(8),
                        RemoveContactFragment.class.getName(),
                        bundle,
                        "member_profile_fragment"
                );
                return;
            }
            if (entity instanceof UserTeam) {
                UserTeam userTeam = (UserTeam) entity;
                EntityVO entityVO = new EntityVO();
                entityVO.setObjectId(userTeam.getObjectId());
                entityVO.setItemId(userTeam.getId());
                Bundle bundle = new Bundle();
                bundle.putParcelable("vo", Parcels.wrap(entityVO));
                // Besides the same EntityVO, the team profile gets the owner flag and the team
                // name, and this showAdaptiveUI call passes one more argument, false.
                bundle.putBoolean("is_team_owner", userTeam.isOwner());
                bundle.putString("team_name", userTeam.getName());
                UIDevice.showAdaptiveUI(
                        this.getActivity(),
                        Navigator.getActivity(8),
                        TeamProfileFragment.class.getName(),
                        bundle,
                        "team_profile_fragment",
                        false
                );
                return;
            }
            if (entity instanceof BizGroupMember) {
                BizGroupMember bizGroupMember = (BizGroupMember) entity;
                // Members get no profile screen here. A tap asks the presenter to start a
                // conversation from the member's email and id, and does nothing when there is no
                // presenter.
                if (presenter != null) {
                    presenter.startConversation(bizGroupMember.getEmail(), bizGroupMember.getId());
                }
            }
        }
    }
}
