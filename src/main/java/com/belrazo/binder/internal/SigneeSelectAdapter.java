/*
 * Lists candidate signers for ChooseSignerFragment, with every row built from one layout and bound
 * by MemberRowViewHolder. items backs the list. A row is disabled only for a viewer member while
 * the host's privileges say files cannot be signed. Each getFilter call returns a new MemberFilter
 * over this adapter.
 */
package com.belrazo.binder.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.vo.BinderMemberPrivileges;
import com.belrazo.binder.ui.util.BinderUtil;

import java.util.ArrayList;
import java.util.List;

public final class SigneeSelectAdapter extends BaseAdapter implements Filterable {
    public final ArrayList originalItems;
    public final ChooseSignerFragment host;
    public List items;

    public SigneeSelectAdapter(ChooseSignerFragment fragment) {
        this.originalItems = new ArrayList();
        this.items = new ArrayList();
        this.host = fragment;
    }

    public final boolean isEnabled(int position) {
        // Copies the presenter's privileges into the host on each call, so a change in privileges
        // is picked up the next time the list asks.
        UserObject entity = (UserObject) getItem(position);
        BinderMember member;
        ChooseSignerPresenterImpl presenter = this.host.presenter;
        if (presenter != null) {
            this.host.privileges = presenter.privileges;
        }

        if (entity instanceof BinderMember) {
            member = (BinderMember) entity;
        } else {
            // Entities that are neither binder members nor team members are always enabled. Team
            // members are converted against the host's binder so their role can be checked.
            if (!(entity instanceof TeamMember)) {
                return true;
            }

            member = BinderUtil.toBinderMember(this.host.binderObject, entity);
        }

        // viewers may only be picked when they are allowed to sign
        if (member != null && member.isViewer()) {
            BinderMemberPrivileges privileges = this.host.privileges;
            // When privileges are still null, viewers stay enabled.
            if (privileges != null && !privileges.canSignFile()) {
                return false;
            }
        }

        return true;
    }

    public final int getItemViewType(int position) {
        return 1;
    }

    public final int getViewTypeCount() {
        return 1;
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        return this.items == null ? null : this.items.get(position);
    }

    public final long getItemId(int position) {
        return (long) position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        MemberRowViewHolder viewHolder;
        View view;
        // Reuses a recycled row only when its tag is a MemberRowViewHolder. Otherwise it inflates
        // a fresh row and stores its holder as the tag.
        if (convertView != null && convertView.getTag() instanceof MemberRowViewHolder) {
            viewHolder = (MemberRowViewHolder) convertView.getTag();
            view = convertView;
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_signee_select_list, null);
            viewHolder = new MemberRowViewHolder(this.host, view);
            view.setTag(viewHolder);
        }

        viewHolder.bind((UserObject) this.getItem(position));
        return view;
    }

    public final Filter getFilter() {
        return new MemberFilter(this);
    }
}
