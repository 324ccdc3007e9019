/*
 * Row holder for an attachment list. On click it fills its own thumbnail, name and modified-time
 * views from the clicked item; on long click it opens the attachment viewer. A click looks up the
 * adapter item at that position, and only a BinderReference with at least one file goes on; its
 * first file or page is stored in fileOrPage. A long click uses that stored entity together with
 * the adapter's transaction, so it does nothing until some earlier click has stored an entity.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.util.CoreFileUtil;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.util.Log;

import java.util.List;

public final class FileItemViewHolder extends BaseViewHolder {
    public final TodoAttachmentsAdapter2 adapter;
    /**
     * Set by onItemClick from the first entry of the clicked reference's files and read by
     * onItemLongClick. It keeps its last value when a later click returns early.
     */
    public EntityBase fileOrPage;
    public final TextView infoText;
    public final TextView dateText;
    public final ImageView thumbnail;

    public FileItemViewHolder(TodoAttachmentsAdapter2 adapter, View view) {
        super(view, true);
        this.adapter = adapter;
        this.thumbnail = (ImageView) view.findViewById(R.IdResources.iv_thumbnail);
        this.infoText = (TextView) view.findViewById(R.IdResources.tv_info);
        this.dateText = (TextView) view.findViewById(R.IdResources.tv_date_time);
    }

    @Override // com.belrazo.binder.internal.ClickableViewHolder
    public final void onItemClick(int position) {
        EntityBase entityBase;
        long updatedTime;
        String displayName;
        boolean isFile = false;
        // Out-of-range positions, such as -1, give null, and the instanceof check below then
        // returns early.
        if (position >= 0 && position < this.adapter.items.size()) {
            entityBase = this.adapter.items.get(position);
        } else {
            entityBase = null;
        }
        if (!(entityBase instanceof BinderReference)) {
            return;
        }
        List<EntityBase> files = ((BinderReference) entityBase).getFiles();
        // Returning here leaves the views and fileOrPage exactly as the previous click set them.
        if (files == null || files.isEmpty()) {
            return;
        }
        EntityBase fileOrPage = files.get(0);
        this.fileOrPage = fileOrPage;
        if (fileOrPage != null) {
            BinderPage binderPage = null;
            // A file supplies its own name and time, plus its first page, which is used only for
            // the fallback name. A page supplies all three itself.
            if (fileOrPage instanceof BinderFile) {
                BinderFile binderFile = (BinderFile) fileOrPage;
                BinderPage firstPage = binderFile.getFirstPage();
                String name = binderFile.getName();
                updatedTime = binderFile.getUpdatedTime();
                displayName = name;
                binderPage = firstPage;
                isFile = true;
            } else if (fileOrPage instanceof BinderPage) {
                BinderPage page = (BinderPage) fileOrPage;
                updatedTime = page.getUpdatedTime();
                displayName = page.getName();
                binderPage = page;
            } else {
                displayName = null;
                updatedTime = 0;
            }
            if (isFile) {
                this.thumbnail.setImageResource(CoreFileUtil.getFileTypeIcon((BinderFile) this.fileOrPage, false));
            } else if (fileOrPage instanceof BinderPage) {
                BinderFile file = ((BinderPage) fileOrPage).getFile();
                if (file != null) {
                    this.thumbnail.setImageResource(CoreFileUtil.getFileTypeIcon(file, false));
                } else {
                    this.thumbnail.setImageResource(R.drawable.file_unknownfile);
                }
            }
            // An empty name falls back to a default built from the page. For entity types other
            // than file or page, binderPage is still null here.
            if (TextUtils.isEmpty(displayName)) {
                displayName = BinderPageUtil.getDefaultFileName(binderPage);
            }
        } else {
            // Reached when the first entry of the files list is null.
            this.thumbnail.setImageResource(R.drawable.file_unknownfile);
            displayName = null;
            updatedTime = 0;
        }
        if (!TextUtils.isEmpty(displayName)) {
            this.infoText.setText(displayName);
        } else {
            this.infoText.setText("");
        }
        // A time of zero, which is the default for unknown types, clears the date text instead of
        // showing a Modified label.
        if (updatedTime > 0) {
            StringBuffer append = new StringBuffer().append(ApplicationDelegate.getString(R.string.Modified, DateFormatUtil.formatTime(updatedTime)));
            this.dateText.setText(append.toString());
        } else {
            this.dateText.setText("");
        }
    }

    @Override // com.belrazo.binder.internal.ClickableViewHolder
    public final void onItemLongClick(View view, int position) {
        Log.i("u21", "onItemClick: mFileOrPage={}, mBaseObject={}", this.fileOrPage, this.adapter.transaction);
        // The viewer opens only when both the stored entity and the adapter's transaction are
        // present and the entity is a page or a file. It receives a new BinderObject that carries
        // only the transaction's object id.
        if (this.fileOrPage != null && this.adapter.transaction != null) {
            BinderObject binderObject = new BinderObject();
            binderObject.setObjectId(this.adapter.transaction.getObjectId());
            Context context = ApplicationDelegate.getContext();
            EntityBase entityBase = this.fileOrPage;
            BinderTransaction transaction = this.adapter.transaction;
            if (transaction != null && (entityBase instanceof BinderPage || entityBase instanceof BinderFile)) {
                Navigator.navigateToAttachmentsPageView(context, binderObject, transaction, entityBase);
            }
        }
    }
}
