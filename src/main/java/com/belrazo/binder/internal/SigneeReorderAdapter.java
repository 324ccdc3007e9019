/*
 * Lists signees for reordering, with each row showing its 1-based position, a circle-cropped
 * avatar and the actor's full name. Rows are reused through convertView, and each child view is
 * looked up again on every call.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderSignee;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.util.MXImageLoader;
import com.belrazo.binder.ui.util.UserNameUtil;

public final class SigneeReorderAdapter extends ArrayAdapter<BinderSignee> {
    public SigneeReorderAdapter(Context context) {
        super(context, R.layout.layout_signee_reorder_item);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        BinderSignee item = getItem(position);

        if (convertView == null) {
            final LayoutInflater inflater = LayoutInflater.from(getContext());
            // Inflating with the parent and false gives the row the list's layout params without
            // attaching it.
            convertView = inflater.inflate(R.layout.layout_signee_reorder_item, parent, false);
        }

        TextView pos = (TextView) convertView.findViewById(R.IdResources.tv_pos);
        // Positions are shown 1-based, so the item at index 0 shows "1".
        pos.setText(String.valueOf(position + 1));
        ImageView icon = (ImageView) convertView.findViewById(R.IdResources.iv_icon);
        TextView name = (TextView) convertView.findViewById(R.IdResources.tv_name);
        // The actor's 2x picture is loaded centered inside the icon and cropped to a circle with
        // the mxCommon5 color. Two letter-avatar drawables built from the actor's initials are
        // passed as the fallback images.
        MXImageLoader.load(item.getActor().getPicture2x(),
                new LetterAvatarDrawable(ContactItem.getInitials(item.getActor())),
                new LetterAvatarDrawable(ContactItem.getInitials(item.getActor())), icon, false,
                new CircleCropTransform(ApplicationDelegate.getColor(R.color.mxCommon5)),
                ImageView.ScaleType.CENTER_INSIDE);
        name.setText(UserNameUtil.getActorFullName(item.getActor()));
        return convertView;
    }
}
