/*
 * Shows in-binder search results as a tree in the adapter. A call that is not complete clears the
 * adapter; for a non-empty query it then leaves only the default item, stores the searched object
 * on it and shows the progress bar. The completing call finds the adapter item for the object and
 * appends one child per matching page, then one per file. It then expands the default item, hides
 * the progress bar and shows or clears the empty view.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;
import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.ui.util.BinderPageUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PagesSearchFragment extends SearchResultFragment {
    public final void onBinderSearchRequestSuccess(List binders,
                                             List pages,
                                             List files,
                                             List folders,
                                             List members, BinderObject object,
                                             String query,
                                             boolean isCompleted) {
        if (isCompleted) {
            // Nothing is added when the object has no item in the adapter or pages is null. files
            // is not checked, so it must be non-null here.
            BinderItem parent = this.findAdapterItem(object);
            if (parent != null && pages != null) {
                parent.flags = 4;
                int level = parent.level + 1;
                int parentId = parent.id;
                List resultItems = new ArrayList();
                // Child ids continue from the current result count plus three and rise by one per
                // page and then per file. With 2 results already present, the first page gets id
                // 5.
                int c = this.adapter.results.size() + 3;

                BinderItem pageItem;
                for(Iterator file = pages.iterator(); file.hasNext(); resultItems.add(pageItem)) {
                    BinderPage page = (BinderPage)file.next();
                    pageItem = new BinderItem(c, page.getName(), false, parentId, level, false);
                    pageItem.parent = parent;
                    pageItem.entity = page;
                    pageItem.sortOrder = 6;
                    pageItem.flags = 4;
                    pageItem.key = query;
                    // The " %1$d" placeholder is stripped from the localized Page string, and the
                    // page name from BinderPageUtil is appended to form the label.
                    String pageLabel = this.getString(R.string.Page).replace(" %1$d", "");
                    String pageTitle = String.format("%1$s %2$s", new Object[]{pageLabel, BinderPageUtil.getPageName(page)});
                    // The title falls back from the page name to the original document name, and
                    // then to the bare label.
                    if (!TextUtils.isEmpty(page.getName())) {
                        pageItem.title = String.format("%1$s: %2$s", new Object[]{pageTitle, page.getName()});
                    } else if (!TextUtils.isEmpty(page.getOriginalDocumentName())) {
                        pageItem.title = String.format("%1$s: %2$s", new Object[]{pageTitle, page.getOriginalDocumentName()});
                    } else {
                        pageItem.title = pageTitle;
                    }

                    ++c;
                }

                BinderFile binderFile;
                BinderItem result;
                for(Iterator fileIterator = files.iterator(); fileIterator.hasNext(); resultItems.add(result)) {
                    binderFile = (BinderFile)fileIterator.next();
                    result = new BinderItem(c, binderFile.getName(), false, parentId, level, false);
                    result.parent = parent;
                    result.entity = binderFile;
                    result.sortOrder = 9;
                    result.flags = 4;
                    result.key = query;
                    // A file without a name gets no title here.
                    if (!TextUtils.isEmpty(binderFile.getName())) {
                        result.title = binderFile.getName();
                    }

                    ++c;
                }

                // The parent's unread count is set to the number of pages plus files found.
                parent.setUnreadCount(resultItems.size());
                this.adapter.results.addAll(resultItems);
                this.adapter.defaultItem.flags = 4;
                int position = this.adapter.getPosition(this.adapter.defaultItem);
                this.adapter.expandChildren(position, this.adapter.defaultItem.level, this.adapter.defaultItem.id);
                this.adapter.notifyDataSetChanged();
                progressBar.setVisibility(View.GONE);
                // The empty view shows when results hold nothing or only the default item.
                if (!this.adapter.results.isEmpty() && (this.adapter.results.size() != 1 || this.adapter.results.get(0) != this.adapter.defaultItem)) {
                    this.clearEmptyView();
                } else {
                    this.showEmptyView(R.string.no_matching_results_found);
                }
            }
        } else {
            this.adapter.clearAll();
            if (TextUtils.isEmpty(query)) {
                this.adapter.notifyDataSetChanged();
                progressBar.setVisibility(View.GONE);
            } else {
                // The default item is added both to the adapter and to results, and the completing
                // call later locates it by position to expand it.
                this.adapter.clear();
                this.adapter.add(this.adapter.defaultItem);
                this.adapter.results.add(this.adapter.defaultItem);
                int position = this.adapter.getPosition(this.adapter.defaultItem);
                this.adapter.expandChildren(position, this.adapter.defaultItem.level, this.adapter.defaultItem.id);
                this.adapter.notifyDataSetChanged();
                this.adapter.defaultItem.entity = object;
                this.adapter.defaultItem.flags = 3;
                progressBar.setVisibility(View.VISIBLE);
            }
        }

    }
}
