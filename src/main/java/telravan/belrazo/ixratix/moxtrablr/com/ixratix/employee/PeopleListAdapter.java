/*
 * Binds BinderPeople items to rows built from a layout resource chosen by the caller, and hands
 * each row's contents to a PeopleViewHolder. newView creates the holder once for each inflated row
 * and stores it as the view tag; bindView fetches it and passes in the item and its position.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrazo.binder.ui.common.EnhancedArrayAdapter;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.BinderPeople;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.TimelinePresenterRef;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.RoleDisplayNameUtil;

public final class PeopleListAdapter extends EnhancedArrayAdapter {
    public final int layoutId;
    public final RoleDisplayNameUtil roleNameUtil;
    public final Context context;
    public final TimelinePresenterRef config;
    public PeopleListAdapter( Context context, int resLayoutId, TimelinePresenterRef config) {
        super(context);
        layoutId = resLayoutId;
        roleNameUtil = new RoleDisplayNameUtil();
        this.context=context;
        this.config=config;
    }

    @Override
    public final View newView(Context context, int position, ViewGroup viewGroup, int viewType) {
        // The context passed in must be an Activity, since its LayoutInflater is used;
        // attachToRoot is false because the list view adds the row itself.
        LayoutInflater inflater = ((Activity)context).getLayoutInflater();
        View view = inflater.inflate(layoutId, viewGroup, false);

        PeopleViewHolder vh = new PeopleViewHolder(this, view);
        view.setTag( vh);
        return view;
    }

    @Override
    public final void bindView(View view, Context context, int position) {
        // The item must be a BinderPeople; any other type makes the cast throw.
        BinderPeople item = (BinderPeople) getItem( position);
        PeopleViewHolder vh = (PeopleViewHolder) view.getTag();
        vh.bind( item, position);
    }
}
