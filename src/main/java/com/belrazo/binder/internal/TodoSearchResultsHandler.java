package com.belrazo.binder.internal;

import android.text.TextUtils;
import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderTodo;

import java.util.ArrayList;
import java.util.List;

public class TodoSearchResultsHandler extends SearchResultFragment {

    @Override
    public void onBinderSearchRequestSuccess(List folders,
                                             List files,
                                             List pages,
                                             List todos,
                                             List comments,
                                             BinderObject baseObject,
                                             String searchKey,
                                             boolean isMore) {
        if (isMore) {
            BinderItem parent = findAdapterItem(baseObject);
            if (parent == null || todos == null) {
                return;
            }
            parent.flags = 4;

            int level = parent.level + 1;
            int parentId = parent.id;
            List<BinderItem> newComments = new ArrayList<>();
            // Child ids continue past the current result count. For example, with 10 results the
            // first new child gets id 13 and the next gets 14.
            int id = adapter.results.size() + 3;
            for (BinderTodo todo : (List<BinderTodo>) todos) {
                BinderItem child = new BinderItem(id++, todo.getName(), false, parentId, level, false);
                child.parent = parent;
                child.entity = todo;
                child.sortOrder = 5;
                child.flags = 4;
                child.key = searchKey;
                newComments.add(child);
            }
            parent.setUnreadCount(newComments.size());
            adapter.results.addAll(newComments);

            SearchResultAdapter ra = adapter;
            BinderItem clickParent = ra.defaultItem;
            clickParent.flags = 4;
            // The default item, not the found parent, is the row expanded here; its position,
            // level and id are passed to expandChildren.
            int startPos = ra.getPosition(clickParent);
            ra.expandChildren(startPos, ra.defaultItem.level, ra.defaultItem.id);
            adapter.notifyDataSetChanged();
            progressBar.setVisibility(View.GONE);
            // The empty view appears only when no results remain at all; otherwise any earlier
            // empty view is cleared.
            if (adapter.results.isEmpty()) {
                showEmptyView(R.string.no_matching_results_found);
                return;
            }
            clearEmptyView();

        } else {
            adapter.clearAll();

            // An empty key only refreshes the cleared list and hides progress.
            if (TextUtils.isEmpty(searchKey)) {
                adapter.notifyDataSetChanged();
                progressBar.setVisibility(View.GONE);
            } else {
                // Both clear calls run, then the default item is added to the adapter and to its
                // results list.
                adapter.clear();
                adapter.add(adapter.defaultItem);
                adapter.results.add(adapter.defaultItem);
                SearchResultAdapter adapter =  this.adapter;
                BinderItem clickParent = adapter.defaultItem;
                int startPos = adapter.getPosition(clickParent);
                adapter.expandChildren(startPos, adapter.defaultItem.level, adapter.defaultItem.id);
                adapter.notifyDataSetChanged();

                this.adapter.defaultItem.entity = baseObject;
                this.adapter.defaultItem.flags = 3;
                // Progress stays visible here; the isMore branch is where it is hidden.
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
