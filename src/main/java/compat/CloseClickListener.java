package compat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.belrazo.binder.internal.BrandingViewInflater;

/**
 * The layout inflater factory that hands view creation to the branding view inflater.
 */
public final class CloseClickListener implements LayoutInflater.Factory2 {
    public final BrandingViewInflater inflater;

    public CloseClickListener(BrandingViewInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return inflater.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }
}
