/*
 * Table row view with a title, two subtitles, left and right images, an accessory icon, an
 * editable subtitle, a checkbox and a switch. The title is bound in the constructor and the other
 * children in setupViews, which also applies the pressed background and widens the accessory's
 * touch area. Most setters hide their view on null, zero or empty input and show it otherwise.
 * Hiding never clears the old content, so a cell keeps its previous image or text while hidden.
 * setEnabled and setInternalAccessoryListener pass their state on to the child views.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.branding.widget.BrandingSwitch;
import com.belrazo.binder.ui.widget.uitableview.adapter.UITableViewInternalAccessoryListener;

public final class TableCellView extends BaseTableViewCell {
    public final TextView titleView;
    public TextView subtitleView;
    public TextView subtitleView2;
    public ImageView imageView;
    public ImageView accessoryView;
    public EditText editableSubtitleView;
    public CheckBox checkBox;
    public BrandingSwitch switchView;
    public ImageView rightImageView;

    public TableCellView(final Context context, final IndexPath indexPath) {
        super(context, indexPath);
        // Looked up after the base constructor returns; the other children are bound later in
        // setupViews.
        titleView = (TextView) findViewById(R.id.title);
    }

    @Override
    public void setupViews() {
        imageView = (ImageView) findViewById(R.id.image);
        subtitleView = (TextView) findViewById(R.id.subtitle);
        subtitleView2 = (TextView) findViewById(R.id.subtitle2);
        accessoryView = (ImageView) findViewById(R.id.accessory);
        editableSubtitleView = (EditText) findViewById(R.id.edit);
        checkBox = (CheckBox) findViewById(R.id.checkbox);
        rightImageView = (ImageView) findViewById(R.id.right_image);
        switchView = (BrandingSwitch) findViewById(R.id.switcher);

        // Applies the base class's pressed gradient colors to the background.
        updateBackground(pressedGradientColors);

        // Expand the accessory view's touch area
        post(new TouchAreaExpander(accessoryView, this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.table_cell;
    }

    @Override
    public void setIndexPath(final IndexPath indexPath) {
        super.setIndexPath(indexPath);
        // The background is recomputed after every index path change, the same way setupViews does
        // it.
        updateBackground(pressedGradientColors);
    }
    
    /**
     * Returns null only when there is no title view; otherwise it returns the current text, which
     * may be empty.
     */
    public String getTitle() {
        TextView titleView = getTitleView();
        if (titleView != null) {
            return getTitleView().getText().toString();
        } else {
            return null;
        }
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setTitle(final String title) {
        TextView titleView = getTitleView();
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setTitle(final int titleResId) {
        TextView titleView = getTitleView();
        if (titleView != null) {
            titleView.setText(titleResId);
        }
    }

    /**
     * Both null and 0 hide the image. Hiding keeps the previously set image, which shows again if
     * the view is made visible by some other path.
     */
    public void setImage(final Integer imageResId) {
        if (imageResId != null && imageResId != 0) {
            getImageView().setVisibility(View.VISIBLE);
            imageView.setImageResource(imageResId);
        } else {
            getImageView().setVisibility(View.GONE);
        }
    }

    public void setImage(final Drawable drawable) {
        if (drawable == null) {
            getImageView().setVisibility(View.GONE);
        } else {
            getImageView().setVisibility(View.VISIBLE);
            imageView.setImageDrawable(drawable);
        }
    }

    public void setImageBitmap(final Bitmap bitmap) {
        if (bitmap == null) {
            getImageView().setVisibility(View.GONE);
        } else {
            getImageView().setVisibility(View.VISIBLE);
            imageView.setImageBitmap(bitmap);
        }
    }

    public void setRightImage(final Drawable drawable) {
        if (drawable == null) {
            getRightImageView().setVisibility(View.GONE);
        } else {
            getRightImageView().setVisibility(View.VISIBLE);
            getRightImageView().setImageDrawable(drawable);
        }
    }

    /**
     * A resource id of 0 hides the right image; any other id shows it and sets it.
     */
    public void setRightImage(final int  imageResId) {
        if (imageResId == 0) {
            getRightImageView().setVisibility(View.GONE);
        } else {
            getRightImageView().setVisibility(View.VISIBLE);
            getRightImageView().setImageResource(imageResId);
        }
    }

    public void setRightImageBitmap(final Bitmap bitmap) {
        if (bitmap == null) {
            getRightImageView().setVisibility(View.GONE);
        } else {
            getRightImageView().setVisibility(View.VISIBLE);
            getRightImageView().setImageBitmap(bitmap);
        }
    }

    public ImageView getImageView() {
        return imageView;
    }

    /**
     * Null and "" both hide the subtitle without clearing it. For example, after setSubtitle("A")
     * then setSubtitle(""), getSubtitle still returns "A".
     */
    public void setSubtitle(final String subtitle) {
        if (TextUtils.isEmpty(subtitle)) {
            getSubtitleView().setVisibility(View.GONE);
        } else {
            getSubtitleView().setVisibility(View.VISIBLE);
            subtitleView.setText(subtitle);
        }
    }

    /**
     * Reads the text even when the subtitle is hidden, so it may return stale text.
     */
    public String getSubtitle() {
        return getSubtitleView().getText().toString();
    }

    public TextView getSubtitleView() {
        return subtitleView;
    }

    public void setSubtitle2(final String subtitle) {
        if (TextUtils.isEmpty(subtitle)) {
            getSubtitleView2().setVisibility(View.GONE);
        } else {
            getSubtitleView2().setVisibility(View.VISIBLE);
            subtitleView2.setText(subtitle);
        }
    }

    public String getSubtitle2() {
        return getSubtitleView2().getText().toString();
    }

    public TextView getSubtitleView2() {
        return subtitleView2;
    }

    public void setSubtitle(final int subtitleResId) {
        if (subtitleResId == 0) {
            getSubtitleView().setVisibility(View.GONE);
        } else {
            getSubtitleView().setVisibility(View.VISIBLE);
            subtitleView.setText(subtitleResId);
        }
    }

    public void setSubtitle2(final int subtitle2ResId) {
        if (subtitle2ResId == 0) {
            getSubtitleView2().setVisibility(View.GONE);
        } else {
            getSubtitleView2().setVisibility(View.VISIBLE);
            subtitleView2.setText(subtitle2ResId);
        }
    }

    public ImageView getAccessoryView() {
        return accessoryView;
    }

    /**
     * Depends on AccessoryType's declaration order. Ordinal 1 shows the disclosure image and
     * ordinal 2 the checkmark. Any other value except NONE makes the view visible but keeps
     * whatever image it already had.
     */
    public void setAccessory(final AccessoryType accessory) {
        if (accessory == AccessoryType.NONE) {
            accessoryView.setVisibility(View.GONE);
        } else {
            accessoryView.setVisibility(View.VISIBLE);
            switch (accessory.ordinal()) {
            case 1:
                accessoryView.setImageResource(R.drawable.accessory_disclosure);
                break;
            case 2:
                accessoryView.setImageResource(R.drawable.acessory_checkmark);
                break;
            default:
                break;
            }
        }
    }

    /**
     * A resource id of 0 hides the accessory; any other id shows it with that image.
     */
    public void setAccessory(final int resId) {
        if (resId == 0) {
            accessoryView.setVisibility(View.GONE);
        } else {
            accessoryView.setVisibility(View.VISIBLE);
            accessoryView.setImageResource(resId);
        }
    }

    public void setAccessory(final Drawable drawable) {
        if (drawable == null) {
            accessoryView.setVisibility(View.GONE);
        } else {
            accessoryView.setVisibility(View.VISIBLE);
            accessoryView.setImageDrawable(drawable);
        }
    }

    public EditText getEditableSubtitleView() {
        return editableSubtitleView;
    }

    /**
     * Empty input hides the field without clearing it. Otherwise the text is cleared and then the
     * new value is appended, so old text never remains in front of it.
     */
    public void setEditableSubtitle(final String subtitle) {
        if (TextUtils.isEmpty(subtitle)) {
            editableSubtitleView.setVisibility(View.GONE);
        } else {
            editableSubtitleView.setVisibility(View.VISIBLE);
            editableSubtitleView.setText("");
            editableSubtitleView.append(subtitle);
        }
    }

    public String getEditableSubtitle() {
        return editableSubtitleView.getText().toString();
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    /**
     * Always makes the checkbox visible; no setter here hides it again.
     */
    public void setChecked(final boolean isChecked) {
        checkBox.setVisibility(View.VISIBLE);
        checkBox.setChecked(isChecked);
    }
    
    /**
     * Replaces the left image's layout params entirely, so the caller must supply all the rules it
     * needs.
     */
    public void setLeftImageLayout(RelativeLayout.LayoutParams params) {
        this.imageView.setLayoutParams(params);
    }

    public ImageView getRightImageView() {
        return rightImageView;
    }

    /**
     * Returns the branding switch typed as its SwitchCompat base.
     */
    public SwitchCompat getSwitchView() {
        return switchView;
    }

    /**
     * If the layout has no switch, nothing happens; otherwise the switch is shown and set.
     */
    public void setSwitchOn(boolean isOn) {
        if (switchView != null) {
            switchView.setVisibility(View.VISIBLE);
            switchView.setChecked(isOn);
        }
    }

    /**
     * The title and left image are always updated. The editable subtitle, checkbox and switch are
     * null-checked first because the layout may not contain them.
     */
    @Override
    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        titleView.setEnabled(enabled);
        imageView.setEnabled(enabled);
        if (editableSubtitleView != null) {
            editableSubtitleView.setEnabled(enabled);
        }
        if (checkBox != null) {
            checkBox.setEnabled(enabled);
        }
        if (switchView != null) {
            switchView.setEnabled(enabled);
        }
    }

    /**
     * Accessory click and long-click listeners are attached only for a non-null listener. Passing
     * null leaves any earlier accessory listeners in place.
     */
    @Override
    public void setInternalAccessoryListener(final UITableViewInternalAccessoryListener listener) {
        super.setInternalAccessoryListener(listener);
        if (listener != null) {
            accessoryView.setOnClickListener(new CellAccessoryClickListener(this, listener));
            accessoryView.setOnLongClickListener(new AccessoryLongClickListener(this, listener));
        }
    }
}
