/*
 * ListView adapter for choosing a to-do assignee, with a fixed first row followed by one row per
 * user. Position 0 is view type 0: getItem returns null for it, and it shows the "No one" avatar
 * and title. Every later position is type 1, maps to users at index i - 1, and is bound through
 * MemberViewHolder.bind.
 */
package com.belrazo.binder.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.UserObject;

import java.util.ArrayList;

public final class BrowserFragment extends BaseAdapter {
    public final TodoAssigneeListFragment assigneeListFragment;
    public final ArrayList users = new ArrayList();

    public BrowserFragment(TodoAssigneeListFragment todoAssigneeListFragment) {
        this.assigneeListFragment = todoAssigneeListFragment;
    }

    @Override
    public int getCount() {
        // The extra 1 is the "No one" row, so an empty users list still yields one row.
        return this.users.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        return i == 0 ? null : this.users.get(i - 1);
    }

    @Override
    public long getItemId(int i) {
        return 0L;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MemberViewHolder memberViewHolder;
        // A convert view is reused only when its tag is a MemberViewHolder; otherwise a fresh row
        // is inflated and a new holder is stored in its tag.
        if (view == null || !(view.getTag() instanceof MemberViewHolder)) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_todo_assignee_list, null);
            memberViewHolder = new MemberViewHolder(this.assigneeListFragment, view);
            view.setTag(memberViewHolder);
        } else {
            memberViewHolder = (MemberViewHolder) view.getTag();
        }
        // Example: with two users, position 2 is type 1 and binds users.get(1).
        if (getItemViewType(i) == 1) {
            memberViewHolder.bind((UserObject) getItem(i));
        } else {
            memberViewHolder.avatarView.setAvatarPictureResource(R.drawable.todo_no_one);
            memberViewHolder.titleView.setText(R.string.No_one);
            // The subtitle is hidden for the "No one" row.
            memberViewHolder.subtitleView.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int i) {
        return i == 0 ? 0 : 1;
    }
}
