/*
 * Shows a file feed item as a title plus a file-type icon. The constructor binds the picture,
 * title, play button and picture container from the layout, hides the picture and file-info views,
 * and registers itself as the play button's click listener. On an item click it looks up the
 * decorated feed at that position in the shared item adapter. It then sets the title and picks an
 * icon, shows the picture and hides the play button.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.io.DisplayNameUtils;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.util.CoreFileUtil;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.isdk.util.TextUtils;

public final class FileDetailsViewHolder extends BookmarkViewHolder {
    public final ImageView picView;
    public final TextView titleView;
    public final ImageView playButton;
    public final RelativeLayout picContainer;

    public FileDetailsViewHolder(Context context, View parent, BinderItemAdapter items) {
        super(context, parent, R.layout.partial_file_details, items);
        ImageView imageView = (ImageView) parent.findViewById(R.IdResources.iv_pic_src);
        this.picView = imageView;
        // The picture stays hidden until an item click fills it with an icon.
        imageView.setVisibility(View.GONE);
        this.titleView = (TextView) parent.findViewById(R.IdResources.tv_title);
        ImageView imageView2 = (ImageView) parent.findViewById(R.IdResources.iv_play_btn);
        this.playButton = imageView2;
        imageView2.setOnClickListener(this);
        this.picContainer = (RelativeLayout) parent.findViewById(R.IdResources.l_pic_container);
        TextView tvFileInfo = (TextView) parent.findViewById(R.IdResources.tv_file_info);
        // The file-info view may be absent from the layout, so it is hidden only when it is found.
        if (tvFileInfo != null) {
            tvFileInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onItemClick(int position) {
        int fileTypeIcon;
        // The base class handles the click first; the rest runs only when both the decorated item
        // and its feed exist.
        super.onItemClick(position);
        DecoratedFeed feedItem = this.items.getItem(position);
        if (feedItem != null) {
            BinderFeed feed = feedItem.feed;
            if (feed != null) {
                RelativeLayout relativeLayout = this.picContainer;
                if (relativeLayout != null) {
                    relativeLayout.setBackgroundDrawable((Drawable) null);
                }
                // The name falls back from the first page's name to the feed's file name, and an
                // empty page name also triggers that fallback.
                String name = "";
                BinderPage firstPage = feed.getFirstPage();
                if (firstPage != null) {
                    name = BinderPageUtil.getPageName(firstPage);
                }
                if (TextUtils.isEmpty(name)) {
                    name = feed.getFileName();
                }
                this.titleView.setText(name);
                // Feed type 300 always gets the email icon. Other types get an icon chosen from
                // the first page and the name's extension, and the default icon is used only when
                // the name is null.
                if (feed.getType() == 300) {
                    fileTypeIcon = R.drawable.file_type_eml;
                } else if (name != null) {
                    fileTypeIcon = CoreFileUtil.getFileTypeIcon(firstPage, DisplayNameUtils.getExtension(name), false);
                } else {
                    fileTypeIcon = R.drawable.file_type_default;
                }
                ImageView imageView = this.picView;
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                }
                ImageView imageView2 = this.playButton;
                if (imageView2 != null) {
                    imageView2.setVisibility(View.GONE);
                }
                ImageView imageView3 = this.picView;
                if (imageView3 != null) {
                    imageView3.setImageResource(fileTypeIcon);
                }
                RelativeLayout relativeLayout2 = this.picContainer;
                if (relativeLayout2 != null) {
                    relativeLayout2.setBackgroundDrawable((Drawable) null);
                }
            }
        }
    }
}
