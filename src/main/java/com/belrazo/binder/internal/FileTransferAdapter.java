/*
 * Binds rows of a file list, each backed by an EntryInfo, into a row layout with an icon, a title,
 * a subtitle and a disclosure badge. newView inflates the row and stores its child views in an
 * ItemViews holder set as the tag, and bindView reads that holder back. bindView picks one of
 * three layouts through ItemTypeMapper.getItemType. Files show size and modified text, with an
 * icon loaded by Glide through a TransferRequest for remote entries or chosen from the MIME type
 * for local ones. Types 1 and 2 show a fixed folder or driver drawable with the badge. The Glide
 * request is built once in the constructor and reused for every remote row.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.transfer.TransferAPI;
import com.belrazo.binder.ui.transfer.TransferRequest;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.belrazo.binder.internal.JoinUtil.TextJoiner;

public final class FileTransferAdapter extends BaseEnhancedAdapter {
    public final TransferAPI transferApi;
    public final String transferId;
    /**
     * Configured once in the constructor; each remote row starts its own load from this shared
     * builder.
     */
    public RequestBuilder<Drawable> imageRequest = null;

    /**
     * Turns an empty-string path into null for remote entries only; local entries and paths that
     * are already null are left as they are.
     */
    public final void clearEmptyPaths() {
        for (int i = 0; i < this.getCount(); ++i) {
            if (((EntryInfo) this.getItem(i)).remote && ((EntryInfo) this.getItem(i)).path != null && ((EntryInfo) this.getItem(i)).path.equals("")) {
                ((EntryInfo) this.getItem(i)).path = null;
            }
        }
    }

    @Override
    public final void bindView(View view, Context context, int position) {
        EntryInfo entryInfo = (EntryInfo) this.getItem(position);
        ItemViews vh = (ItemViews) view.getTag();
        vh.container.setBackgroundResource(R.drawable.list_cell_bg);
        switch (ItemTypeMapper.getItemType(entryInfo.type)) {
            case 0:
                // The subtitle is the size formatted with the application context, then ", ", then
                // entryInfo.modified.
                String subStr = TextJoiner.join(Formatter.formatFileSize(ApplicationDelegate.getContext(), entryInfo.size), ", ", entryInfo.modified);
                vh.titleText.setText(entryInfo.name);
                vh.subtitleText.setText(subStr);
                vh.subtitleText.setVisibility(View.VISIBLE);
                vh.badge.setVisibility(View.GONE);
                // Remote entries get their icon loaded asynchronously from a TransferRequest built
                // for this row; local entries get a static drawable.
                if (entryInfo.remote) {
                    TransferRequest request = new TransferRequest(this.transferApi, entryInfo, this.transferId);
                    this.imageRequest.load(request).into(vh.icon);
                } else {
                    String mimeType = entryInfo.mimeType;
                    int iconRes;
                    if (mimeType != null) {
                        // The checks run in order on the lower-cased MIME type, and the first
                        // match wins. For example, "video/mp4" gives file_video and
                        // "application/vnd.ms-powerpoint" gives file_ppoint. A type that matches
                        // none of the checks, or a null type, gets the generic file drawable.
                        String lowerMime = mimeType.toLowerCase();
                        if (lowerMime.contains("video")) {
                            iconRes = R.drawable.file_video;
                        } else if (lowerMime.contains("audio")) {
                            iconRes = R.drawable.file_audio;
                        } else if (lowerMime.contains("image/")) {
                            iconRes = R.drawable.file_image;
                        } else if (lowerMime.contains("text")) {
                            iconRes = R.drawable.file_text;
                        } else if (lowerMime.contains("zip")) {
                            iconRes = R.drawable.file_zip;
                        } else if (lowerMime.contains("powerpoint")) {
                            iconRes = R.drawable.file_ppoint;
                        } else if (lowerMime.contains("msword")) {
                            iconRes = R.drawable.file_word;
                        } else if (lowerMime.contains("ms-excel")) {
                            iconRes = R.drawable.file_excel;
                        } else if (lowerMime.contains("pdf")) {
                            iconRes = R.drawable.file_pdf;
                        } else {
                            iconRes = R.drawable.file;
                        }
                    } else {
                        iconRes = R.drawable.file;
                    }
                    vh.icon.setImageResource(iconRes);
                }

                return;
            case 1:
                // Folders and drivers clear and hide the subtitle and show the disclosure badge
                // instead.
                vh.icon.setImageResource(R.drawable.folder);
                vh.titleText.setText(entryInfo.name);
                vh.subtitleText.setText("");
                vh.badge.setVisibility(View.VISIBLE);
                vh.subtitleText.setVisibility(View.GONE);
                return;
            case 2:
                vh.icon.setImageResource(R.drawable.driver);
                vh.titleText.setText(entryInfo.name);
                vh.subtitleText.setText("");
                vh.badge.setVisibility(View.VISIBLE);
                vh.subtitleText.setVisibility(View.GONE);
            default:
        }
    }

    @Override
    public final View newView(Context context, int position, ViewGroup parent, int viewType) {
        ItemViews vh = new ItemViews();
        // With a null parent, the row root's layout parameters are not resolved against a parent
        // at inflate time.
        View itemView = LayoutInflater.from(context).inflate(R.layout.row_file_entry, (ViewGroup) null);
        vh.container = (LinearLayout) itemView.findViewById(R.IdResources.layout_entry);
        vh.icon = (ImageView) itemView.findViewById(R.IdResources.iv_icon_left);
        vh.titleText = (TextView) itemView.findViewById(android.R.id.text1);
        vh.subtitleText = (TextView) itemView.findViewById(android.R.id.text2);
        vh.badge = (ImageView) itemView.findViewById(R.IdResources.iv_disclosure);
        // The holder is stored as the tag so bindView can reach the child views without looking
        // them up again.
        itemView.setTag(vh);
        return itemView;
    }

    public FileTransferAdapter(FragmentActivity activity, TransferAPI transferApi, String transferId) {
        super(activity);
        this.transferApi = transferApi;
        this.transferId = transferId;

        // Glide is bound to the application context, so loads follow the application's lifecycle
        // rather than the activity's; disk caching uses Glide's automatic strategy.
        RequestBuilder<Drawable> request = Glide.with(ApplicationDelegate.getContext())
                .as(Drawable.class)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC));
        // With cross-fading disabled, the previous drawable stays opaque while the loaded image
        // fades in over it.
        DrawableTransitionOptions options = DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(false).build());
        this.imageRequest = request.transition(options);
    }
}
