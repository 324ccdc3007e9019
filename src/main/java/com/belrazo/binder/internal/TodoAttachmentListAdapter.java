package com.belrazo.binder.internal;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.util.CoreFileUtil;
import com.belrazo.binder.ui.todo.detail.TodoAttachmentAdapter$OnActionsListener;
import com.belrazo.binder.ui.todo.detail.TodoDetailFragment;
import com.belrazo.binder.ui.util.BinderPageUtil;

import java.util.ArrayList;

public final class TodoAttachmentListAdapter extends BaseAdapter {
    public boolean disabled;
    public final TodoDetailFragment fragment;
    /**
     * Each listener is created once and handed to every view holder built in getView.
     */
    public final AddFileClickListener2 headerListener = new AddFileClickListener2(this);
    public final AttachmentClickListener fileListener = new AttachmentClickListener(this);
    public final NoOpLongClickListener fileCheckState = new NoOpLongClickListener();
    public final ArrayList attachments = new ArrayList();

    public TodoAttachmentListAdapter(TodoDetailFragment todoDetailFragment) {
        this.fragment = todoDetailFragment;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        // One more than the attachment count for the header row, so an empty list still shows the
        // header.
        return this.attachments.size() + 1;
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        ArrayList arrayList = this.attachments;
        if (arrayList == null) {
            return null;
        }
        // Position 0, the header, and positions past the end both give null.
        int index = position - 1;
        if (index < 0 || index >= arrayList.size()) {
            return null;
        }
        return this.attachments.get(index);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        return 0L;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public final int getItemViewType(int position) {
        // The header is type 1 and file rows are type 0. With two view types declared, a recycled
        // view passed in is always of the row's own type.
        return position == 0 ? 1 : 0;
    }

    @Override // android.widget.BaseAdapter
    public final int getViewTypeCount() {
        return 2;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View view, ViewGroup viewGroup) {
        String strGetName = null;
        if (view == null) {
            Context context = viewGroup.getContext();
            if (position == 0) {
                View headerView = LayoutInflater.from(context).inflate(R.layout.task_attachment_file_header, (ViewGroup) null);
                headerView.setTag(new AddFileViewHolder(headerView, this.headerListener));
                view = headerView;
            } else {
                View itemView = LayoutInflater.from(context).inflate(R.layout.task_attachment_file, (ViewGroup) null);
                FileViewHolder fileViewHolder = new FileViewHolder(itemView, this.fileListener, this.fileCheckState);
                // The position is stored when the holder is made and again on each bind, since a
                // recycled row may show a different attachment.
                fileViewHolder.position = position;
                itemView.setTag(fileViewHolder);
                view = itemView;
            }
        }
        viewGroup.getContext();
        if (position == 0) {
            view.setEnabled(!this.disabled);
            TextView textView = ((AddFileViewHolder) view.getTag()).addFileText;
            // The fragment also serves as the actions listener used for the completed check.
            TodoAttachmentAdapter$OnActionsListener listener = this.fragment;
            if (textView != null && listener != null) {
                if (this.disabled) {
                    textView.setEnabled(false);
                } else {
                    textView.setEnabled(!listener.isCompleted());
                }
            }
        } else {
            FileViewHolder fileViewHolder = (FileViewHolder) view.getTag();
            fileViewHolder.position = position;
            // For positions 1 up to the attachment count this is attachments at position - 1, cast
            // to BinderReference.
            BinderReference binderReference = (BinderReference) getItem(position);
            // A reference with a null or empty file list gets the unknown-file icon and an empty
            // name.
            if (binderReference.getFiles() != null && binderReference.getFiles().size() > 0) {
                // Only the first entry of the reference's file list is shown.
                EntityBase entityBase = binderReference.getFiles().get(0);
                if (entityBase != null) {
                    BinderPage firstPage;
                    // A file supplies its first page and its name, and a page supplies itself and
                    // its name. Any other entity has no page, gets no icon here, and takes its
                    // name from the default below.
                    if (entityBase instanceof BinderFile) {
                        BinderFile binderFile = (BinderFile) entityBase;
                        firstPage = binderFile.getFirstPage();
                        strGetName = binderFile.getName();
                    } else if (entityBase instanceof BinderPage) {
                        firstPage = (BinderPage) entityBase;
                        strGetName = firstPage.getName();
                    } else {
                        firstPage = null;
                    }
                    if (entityBase instanceof BinderFile) {
                        fileViewHolder.imageView.setImageResource(CoreFileUtil.getFileTypeIcon((BinderFile) entityBase, false));
                    } else if (entityBase instanceof BinderPage) {
                        // A page's icon comes from the file it belongs to, with the unknown-file
                        // icon when it has none.
                        firstPage = (BinderPage) entityBase;
                        BinderFile file4 = firstPage.getFile();
                        if (file4 != null) {
                            fileViewHolder.imageView.setImageResource(CoreFileUtil.getFileTypeIcon(file4, false));
                        } else {
                            fileViewHolder.imageView.setImageResource(R.drawable.file_unknownfile);
                        }
                    }
                    // An empty or null name falls back to a default worked out from the first
                    // page, which may be null.
                    if (TextUtils.isEmpty(strGetName)) {
                        strGetName = BinderPageUtil.getDefaultFileName(firstPage);
                    }
                } else {
                    // A null first entry gets the unknown-file icon and, with no name set, an
                    // empty label.
                    fileViewHolder.imageView.setImageResource(R.drawable.file_unknownfile);
                }
                if (!TextUtils.isEmpty(strGetName)) {
                    fileViewHolder.textView.setText(strGetName);
                } else {
                    fileViewHolder.textView.setText("");
                }
                fileViewHolder.textView.setEnabled(!this.fragment.isCompleted());
            } else {
                // A reference with a null or empty file list gets the unknown-file icon and an
                // empty name.
                fileViewHolder.imageView.setImageResource(R.drawable.file_unknownfile);
                fileViewHolder.textView.setText("");
            }
        }
        return view;
    }
}
