/*
 * Lists user binders for selection, each row showing the binder's display title, its cover and an
 * accessory image. It filters them by a case-insensitive substring of that title. newView builds a
 * row and stores a BinderRowHolder as its tag, which bindView later reads back, while getFilter
 * creates one BinderFilter on first use and returns it after that.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.FilterableArrayAdapter;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.ImageRecycler;
import com.belrazo.binder.ui.widget.BinderCoverContainer;

import java.util.Locale;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;

/**
 * FOr MEP not on board employees
 */
public final class BinderSelectAdapter extends FilterableArrayAdapter {
    public final BinderFeedComparator observer;

    public BinderSelectAdapter(Context cxt) {
        super(cxt);
        this.observer = new BinderFeedComparator(this);
    }

    @Override
    public void bindView(View view, Context context, int position) {
        // A null item leaves the row as it was.
        UserBinder userBinder = (UserBinder) getItem(position);
        if (userBinder == null) {
            return;
        }
        // The tag must be the holder set by newView; any other view would fail this cast.
        BinderRowHolder holder = (BinderRowHolder) view.getTag();
        String name = BinderUtil.getDisplayTitle(userBinder);
        name = TextUtils.isEmpty(name) ? "" : name;
        holder.nameText.setText(name);
        holder.coverContainer.showCover(userBinder);
        holder.avatarImage.setVisibility(View.VISIBLE);
    }

    public Filter getFilter() {
        if (this.mFilter == null) {
            this.mFilter = new BinderFilter(this);
        }
        return this.mFilter;
    }

    @Override
    public int getItemViewType(int position) {
        UserBinder userBinder = (UserBinder) getItem(position);
        if (userBinder == null) {
            return 0;
        }
        // Conversations and other binders get separate types, matching the two from
        // getViewTypeCount, though newView inflates the same layout for both.
        return userBinder.isConversation() ? 1 : 0;
    }

    public int getViewTypeCount() {
        return 2;
    }

    public boolean isMatched(Object object) {
        return isMatched((UserBinder) object);
    }

    public View newView(Context context, int position, ViewGroup parent, int type) {
        View view;
        view= LayoutInflater.from(context).inflate(R.layout.mep_item_select_binder, null);
        BinderRowHolder holder = new BinderRowHolder();
        holder.coverContainer = (BinderCoverContainer) view.findViewById(R.id.layout_cover);
        holder.nameText = (TextView) view.findViewById(R.id.title);
        holder.avatarImage = (ImageView) view.findViewById(R.id.accessory);
        view.setTag(holder);
        ImageRecycler.addAdapterView(this, view);

        return view;
    }

    /**
     * A binder without a display title never matches, and with no filter text every titled binder
     * does. Otherwise it is a case-insensitive substring test, so "plan" matches "Project Plan";
     * the English locale keeps lowercasing free of locale rules such as the Turkish dotless i.
     */
    public final boolean isMatched(UserBinder binder) {
        String name = BinderUtil.getDisplayTitle(binder);
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        if (TextUtils.isEmpty(this.mFilterString)) {
            return true;
        }
        return name.toLowerCase(Locale.ENGLISH).indexOf(this.mFilterString.toString().toLowerCase(Locale.ENGLISH)) != -1;
    }
}
