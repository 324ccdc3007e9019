/*
 * Bookmark row holder built on the signature-details layout, in which the sign header, file info
 * line, button row, picture and first divider start hidden. The constructor keeps the views needed
 * later in final fields. onItemClick runs the superclass's click handling, then brings back the
 * header, name-and-time line and spacer. When the clicked feed has a signature file, it also shows
 * that file's preview and uses its file name as the title.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.util.CoreFileUtil;
import com.belrazo.binder.ui.util.BinderFileUtil;
import com.belrazo.binder.ui.util.MXImageLoader;
import com.belrazo.util.Log;

public final class SignatureDetailsViewHolder extends BookmarkViewHolder {
    public SignatureDetailsViewHolder(Context context, View parent,
                                      BinderItemAdapter adapter) {
        super(context, parent, R.layout.partial_signature_details, adapter);
        // hide some views of the original layout
        ViewGroup cWidgets =
                (ViewGroup) parent.findViewById(R.IdResources.layout_sign_info);
        // Hidden at construction; onItemClick makes it visible again.
        signHeader = parent.findViewById(R.IdResources.sign_header);
        signHeader.setVisibility(View.GONE); // hide it

        TextView originalTimeView = (TextView) parent.findViewById(R.IdResources.tv_file_info);
        if (originalTimeView != null) {
            originalTimeView.setVisibility(View.GONE); // hide it
        }

        titleView = (TextView) parent.findViewById(R.IdResources.tv_title);
        LinearLayout signeeLayout = (LinearLayout) parent.findViewById(R.IdResources.layout_signee_list);
        // Long presses on the signee list are given to a ConsumeLongClickListener2.
        signeeLayout.setOnLongClickListener(new ConsumeLongClickListener2());

        View buttonLayout = parent.findViewById(R.IdResources.layout_buttons);
        // The button row stays hidden, since nothing in onItemClick shows it again.
        buttonLayout.setVisibility(View.GONE);
        pictureView = (ImageView) parent.findViewById(R.IdResources.iv_pic_src);
        // Stays hidden until a click finds a signature file on the feed.
        pictureView.setVisibility(View.GONE);
        Button decline = (Button) parent.findViewById(R.IdResources.btn_decline);
        Button sign = (Button) parent.findViewById(R.IdResources.btn_sign);
        Button waitingToSign = (Button) parent.findViewById(R.IdResources.btn_waiting_to_sign);
        View divider1 = parent.findViewById(R.IdResources.divider1);
        divider1.setVisibility(View.GONE);
        spaceView = (Space) parent.findViewById(R.IdResources.space1);
        // The row's name-and-time line, when the row has one, returns with the header on click.
        nameAndTime = parent.findViewById(R.IdResources.tv_name_and_time);
    }

    public final View signHeader;
    public final TextView titleView;
    public final ImageView pictureView;
    public final Space spaceView;
    public final View nameAndTime;

    @Override
    public final void onItemClick(int position) {
        // The superclass handles the click first. The extra views are revealed only if the items
        // hold a non-null entry with a feed at this position.
        super.onItemClick(position);
        final DecoratedFeed item = items.getItem(position);
        if (item == null) {
            return;
        }
        final BinderFeed feed = item.feed;
        if (feed == null) {
            return;
        }

        if (signHeader != null) {
            signHeader.setVisibility(View.VISIBLE);
        }
        if (nameAndTime != null) {
            nameAndTime.setVisibility(View.VISIBLE);
        }
        if (spaceView != null) {
            spaceView.setVisibility(View.VISIBLE);
        }
        final SignatureFile signFile = feed.getSignatureFile();
        if (signFile != null) {
            if (pictureView != null) {
                pictureView.setVisibility(View.VISIBLE);
            }
            // A signature file with no first page shows its file-type icon; otherwise the first
            // page's thumbnail is loaded into the picture view.
            final BinderPage page = signFile.getFirstPage();
            if (page == null) {
                pictureView.setImageResource(CoreFileUtil.getFileTypeIcon(signFile, false));
            } else {
                MXImageLoader.loadPageThumbnail(page, pictureView);
            }

            final String fileName = BinderFileUtil.getFileName(signFile);
            Log.i("kt0", "setFileName: fileName={}", fileName);
            if (titleView != null) {
                // A null or empty file name becomes "", so the title is cleared.
                titleView.setText(TextUtils.isEmpty(fileName) ? "" : fileName);
            }
        }
    }
}
