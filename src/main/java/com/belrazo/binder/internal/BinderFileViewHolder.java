package com.belrazo.binder.internal;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.FlowReference;
import com.belrazo.binder.model.util.CoreFileUtil;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.util.Log;

import java.util.List;

/**
 * The holder for binder file view.
 */
public final class BinderFileViewHolder extends BaseViewHolder {

    public final TodoAttachmentsAdapter adapter;
    public final TextView infoView;
    public final ImageView thumbnailView;
    public final TextView dateTimeView;

    /**
     * Last entity passed to bindItem, possibly null; onItemLongClick reads it, so a row must be
     * bound before a long click can navigate.
     */
    public EntityBase item;

    public BinderFileViewHolder(TodoAttachmentsAdapter activity, View itemView) {
        super(itemView, true);
        this.adapter = activity;
        thumbnailView = itemView.findViewById(R.IdResources.iv_thumbnail);
        infoView = itemView.findViewById(R.IdResources.tv_info);
        dateTimeView = itemView.findViewById(R.IdResources.tv_date_time);
    }

    @Override
    public void onItemClick(int position) {
        EntityBase fileOrPage;
        // Out-of-range positions, such as -1 for a detached row, resolve to null, which bindItem
        // renders as an unknown-file row with empty texts.
        if (position >= 0 && position < adapter.items.size()) {
            fileOrPage = (EntityBase) adapter.items.get(position);
        } else {
            fileOrPage = null;
        }
        // References are unwrapped to their first contained entity; a null or empty list leaves
        // the row's current binding untouched.
        if (fileOrPage instanceof BinderReference) {
            BinderReference binderRef = (BinderReference) fileOrPage;
            List<EntityBase> filesOrPages = binderRef.getFiles();
            if (filesOrPages != null && !filesOrPages.isEmpty()) {
                bindItem(filesOrPages.get(0));
            }
        } else if (fileOrPage instanceof FlowReference) {
            FlowReference flowRef = (FlowReference) fileOrPage;
            List<EntityBase> filesOrPages = flowRef.getFiles();
            if (filesOrPages != null && !filesOrPages.isEmpty()) {
                bindItem(filesOrPages.get(0));
            }
        } else {
            // Anything else, including null, is bound as is; a non-null entity that is neither a
            // file nor a page keeps its old thumbnail and gets no date.
            bindItem(fileOrPage);
        }
    }

    @Override
    public void onItemLongClick(View v, int position) {
        Log.i("qw0", "onItemClick: mFileOrPage={}, mBaseObject={}", item,
                adapter.todo);
        if (item == null || null == adapter.todo) {
            return;
        }

        BinderObject binder = new BinderObject();
        binder.setObjectId(adapter.todo.getBinderId());

        Context context = ApplicationDelegate.getContext();
        EntityBase fileOrPage = item;
        AbsTodo todo = adapter.todo;
        // Only pages and files can be opened; references and other entity types end here.
        if (null == todo || !(fileOrPage instanceof BinderPage || fileOrPage instanceof BinderFile)) {
            return;
        }
        if (todo instanceof BinderFlow) {

            Navigator.navigateToAttachmentsPageView(context, binder, (BinderFlow) todo, fileOrPage);
        } else if (todo instanceof BinderTodo) {
            Navigator.navigateToAttachmentsPageView(context, binder, (BinderTodo) todo, fileOrPage);
        }
    }

    /**
     * Records the entity and fills the three views. For a file, its first page feeds the default
     * name; for a page, its parent file chooses the icon.
     */
    public void bindItem(EntityBase item) {
        this.item = item;
        String fileName = null;
        BinderPage page = null;
        long updatedTime = 0;
        if (null != item) {
            if (item instanceof BinderFile) {
                BinderFile file = (BinderFile) item;
                // Kept so that a file without a name can still get a default name from its first
                // page.
                page = file.getFirstPage();
                fileName = file.getName();
                updatedTime = file.getUpdatedTime();
            } else if (item instanceof BinderPage) {
                page = (BinderPage) item;
                updatedTime = page.getUpdatedTime();
                fileName = page.getName();
            }

            if (item instanceof BinderFile) {
                thumbnailView.setImageResource(
                        CoreFileUtil.getFileTypeIcon(((BinderFile) item), false));
            } else if (item instanceof BinderPage) {
                page = (BinderPage) item;
                // A page with no parent file gets the generic unknown-file icon.
                BinderFile file = page.getFile();
                if (file != null) {
                    thumbnailView.setImageResource(CoreFileUtil.getFileTypeIcon(file, false));
                } else {
                    thumbnailView.setImageResource(R.drawable.file_unknownfile);
                }
            }

            // An empty name falls back to a default built from page, which is still null when the
            // entity is neither a file nor a page.
            if (TextUtils.isEmpty(fileName)) {
                fileName = BinderPageUtil.getDefaultFileName(page);
            }

        } else {
            thumbnailView.setImageResource(R.drawable.file_unknownfile);
        }

        if (!TextUtils.isEmpty(fileName)) {
            infoView.setText(fileName);
        } else {
            infoView.setText("");
        }

        // A zero or negative time, as for null items or other entity types, blanks the label
        // instead of showing a date.
        if (updatedTime > 0) {
            StringBuffer timeStr = new StringBuffer();
            timeStr.append(ApplicationDelegate.getString(R.string.Modified, DateFormatUtil.formatTime(updatedTime)));
            dateTimeView.setText(timeStr.toString());
        } else {
            dateTimeView.setText("");
        }
    }
}
