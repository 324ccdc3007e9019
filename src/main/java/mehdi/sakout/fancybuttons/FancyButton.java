package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A button made of an icon (and its background colour): callers set the icon from a resource or a
 * drawable, or the layout names it (fb_iconResource), and reach the icon's view to tint it.
 */
public class FancyButton extends LinearLayout {
    private final ImageView iconView;

    public FancyButton(Context context) {
        this(context, null);
    }

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TypedArray a = context.obtainStyledAttributes(attrs, mehdi.sakout.fancybuttons.R.styleable.FancyButtonsAttrs);
        iconView.setImageDrawable(a.getDrawable(mehdi.sakout.fancybuttons.R.styleable.FancyButtonsAttrs_fb_iconResource));
        a.recycle();
    }

    public void setIconResource(int drawableId) {
        iconView.setImageResource(drawableId);
    }

    public void setIconResource(Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }

    public ImageView getIconImageObject() {
        return iconView;
    }
}
