/*
 * Feeds a list view with subscription apps, one row each showing a cover, name, unread badge, last
 * article title and last timestamp. getView recycles rows through a BinderViewHolder kept in the
 * view's tag. When an app has no local cover path, the row shows a bundled default cover and, if
 * the app has a cover, starts a download that reports to a FileListDownloadCallback tied to this
 * adapter. In two-pane mode, the row whose id matches selectedId gets the selected color.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.widget.BinderCoverContainer;
import com.belrazo.binder.ui.widget.EmojiocnEllipsizedMultilineTextView;
import com.belrazo.core.webapp.SortedSubscriptionAppManager;
import com.belrazo.core.webapp.SubscriptionApp;
import com.belrazo.core.webapp.SubscriptionArticle;

import java.util.ArrayList;
import java.util.List;

public final class SubscriptionAdapter extends BaseAdapter {
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Compared with each app's id only in two-pane mode; a null value marks no row as selected.
     */
    public String selectedId;
    /**
     * One callback instance serves every cover download started from getView.
     */
    public final FileListDownloadCallback coverCallback = new FileListDownloadCallback(this);
    public List subscriptions = new ArrayList();

    public SubscriptionAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.subscriptions.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        return this.subscriptions.get(position);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        // The position doubles as the id, so ids change when the list is reordered.
        return position;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View view, ViewGroup viewGroup) {
        BinderViewHolder binderViewHolder;
        SubscriptionArticle lastArticle;
        Uri parse;
        // New rows look up their child views once and keep them in a BinderViewHolder tag;
        // recycled rows reuse that holder.
        if (view == null) {
            view = this.inflater.inflate(R.layout.timeline_item_subscriptions, (ViewGroup) null);
            binderViewHolder = new BinderViewHolder();
            binderViewHolder.coverContainer = (BinderCoverContainer) view.findViewById(R.id.subscriptions_cover);
            binderViewHolder.nameView = (TextView) view.findViewById(R.id.subscriptions_title);
            binderViewHolder.dateView = (TextView) view.findViewById(R.id.subscriptions_badge);
            binderViewHolder.descriptionView =
                    (EmojiocnEllipsizedMultilineTextView) view.findViewById(R.id.info);
            binderViewHolder.countView = (TextView) view.findViewById(R.id.time);
            view.setTag(binderViewHolder);
        } else {
            binderViewHolder = (BinderViewHolder) view.getTag();
        }
        SubscriptionApp subscriptionApp = (SubscriptionApp) this.subscriptions.get(position);
        lastArticle = subscriptionApp.getLastArticle();
        String coverPath = subscriptionApp.getCoverPath();
        // A non-empty cover path becomes a file URI; a null or empty path falls back to the
        // package's raw default cover resource.
        if (!TextUtils.isEmpty(coverPath)) {
            parse =
                    Uri.parse(UriScheme.FILE.withPrefix(coverPath));
        } else {
            String str = this.context.getPackageName() + "/" + R.raw.binder_cover_subscriptions;
            parse =
                    Uri.parse(UriScheme.ANDROID_RESOURCE.withPrefix(str));
            // The download starts on every bind while the path is still empty, so the default
            // cover shows until a path exists.
            if (subscriptionApp.hasCover()) {
                subscriptionApp.downloadCover(this.coverCallback);
            }
        }
        binderViewHolder.coverContainer.showThumbnail(parse, false);
        binderViewHolder.nameView.setText(subscriptionApp.getName());
        // The badge shows only when there are unread
        // articles.
        binderViewHolder.dateView.setVisibility(subscriptionApp.hasUnreadArticles() ? View.VISIBLE : View.GONE);
        if (lastArticle != null) {
            binderViewHolder.descriptionView.setText(lastArticle.getTitle());
        } else {
            // Clearing the text keeps a recycled row from showing the previous app's article
            // title.
            binderViewHolder.descriptionView.setText("");
        }
        binderViewHolder.countView.setText(
                DateFormatUtil.formatDate(SortedSubscriptionAppManager.getLastTimeStamp(subscriptionApp)));
        String id = subscriptionApp.getId();
        // Outside two-pane mode the row background is not touched here.
        if (AndroidUtils.isTwoPaneMode(this.context)) {
            if (id.equals(this.selectedId)) {
                view.setBackgroundColor(this.context.getResources().getColor(R.color.list_cell_selected));
            } else {
                view.setBackgroundResource(R.drawable.time_line_list_selector);
            }
        }
        return view;
    }
}
