/*
 * Builds a horizontal row for a participant, with a presenter indicator icon followed by a
 * single-line white name. The row is sized from one dimension resource, read once into a static
 * field. That value sets both the icon's square side and the text size in pixels, so the two line
 * up vertically.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.branding.widget.MeetImageView;

public final class ParticipantNameView extends LinearLayout {
    public final TextView nameText;
    public final MeetImageView presenterIcon;
    /**
     * Read through the application context when the class is initialized, so it does not follow
     * later configuration changes for a given context.
     */
    public static final int nameHeight = ApplicationDelegate.getContext().getResources().getDimensionPixelSize(R.dimen.video_text_name);

    public ParticipantNameView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        this.presenterIcon = new MeetImageView(getContext());
        this.presenterIcon.setImageResource(R.drawable.liveshare_presenter_indicator);
        MeetImageView meetImageView = this.presenterIcon;
        int size = nameHeight;
        meetImageView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        // CENTER shows the drawable at its own size inside the square, without scaling.
        this.presenterIcon.setScaleType(ImageView.ScaleType.CENTER);
        addView(this.presenterIcon);
        // Width 0 with weight 1 lets the name fill the space left after the icon; the
        // height wraps the text.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1.0f;
        this.nameText = new TextView(getContext());
        addView(this.nameText);
        // Layout params are set after addView, which still applies them because the view is
        // already a child.
        this.nameText.setLayoutParams(layoutParams);
        this.nameText.setTextColor(Color.WHITE);
        // One line, with an ellipsis at the end, keeps long names from wrapping past the row
        // height.
        this.nameText.setSingleLine();
        this.nameText.setEllipsize(TextUtils.TruncateAt.END);
        // Turning off font padding keeps the text height close to the icon size.
        this.nameText.setIncludeFontPadding(false);
        TextView textView = this.nameText;
        int textSize = nameHeight;
        // The font size in pixels equals the icon's side length.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public static int getNameHeight() {
        return nameHeight;
    }
}
