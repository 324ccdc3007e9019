/*
 * Wraps the activity's base context so resources are served through a lazily created
 * BrandedResources and layout inflaters create views through a BrandingViewInflater bound to the
 * activity. MXActivity.attachBaseContext installs one wrapper per activity.
 */
package com.belrazo.binder.ui.base;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.belrazo.binder.internal.BrandedResources;
import com.belrazo.binder.internal.BrandingViewInflater;
import com.belrazo.binder.ui.flaggr.Flaggr;

import compat.CloseClickListener;

/**
 * Wraps a context to supply branded resources and a branding view inflater.
 */
public class MXContextWrapper extends ContextWrapper {

    public BrandedResources resourcesWrapper;
    public final AppCompatActivity activity;

    /**
     * Each wrapper hands its base context to Flaggr, which reads the feature flags through it.
     */
    public MXContextWrapper(Context base, AppCompatActivity activity) {
        super(base);
        Flaggr.getInstance().initialize(base);
        this.activity = activity;
    }

    public static MXContextWrapper wrap(Context base, AppCompatActivity activity) {
        return new MXContextWrapper(base, activity);
    }

    @Override
    public Resources getResources() {
        // Created on first use and reused afterwards, so every lookup through this context shares
        // one branded wrapper.
        if (resourcesWrapper == null) {
            resourcesWrapper = new BrandedResources(super.getResources());
        }
        return resourcesWrapper;
    }

    @Override
    public Object getSystemService(String name) {
        if (name.equals(Context.LAYOUT_INFLATER_SERVICE)) {
            LayoutInflater inflater = (LayoutInflater) super.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // LayoutInflater rejects a second setFactory2, so an inflater that already has a
            // foreign factory is cloned into this context before the branding factory is set. One
            // that already carries a CloseClickListener is returned unchanged, so it is never
            // wrapped twice.
            if (inflater.getFactory2() != null) {
                //avoid re-wrap factory2
                if (inflater.getFactory2() instanceof CloseClickListener) {
                    return inflater;
                }
                inflater = inflater.cloneInContext(this);
            }
            BrandingViewInflater viewInflater = new BrandingViewInflater(this.activity);
            CloseClickListener delegate = new CloseClickListener(viewInflater);
            inflater.setFactory2(delegate);
            return inflater;
        } else {
            return super.getSystemService(name);
        }
    }

}
