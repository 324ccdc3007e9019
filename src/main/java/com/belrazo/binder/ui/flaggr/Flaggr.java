/*
 * Serves boolean flags keyed by bool resource id. Each value is read from resources on first use
 * and cached in the shared instance, so later enable or disable calls override it for as long as
 * that instance lives. initialize must be called with a Context before any lookup, since getFlag
 * and the name-based methods read resources through it.
 */
package com.belrazo.binder.ui.flaggr;

import android.content.Context;
import android.util.SparseArray;

import com.belrazo.binder.internal.FlagHolder;
import com.belrazo.binder.internal.FlagNotFoundException;

/**
 * The singleton flaggr instance is able to initialize with Context, and has the API to
 * get a specific flag.
 */
public final class Flaggr {
    public static Flaggr sInstance;
    public Context context;
    public final SparseArray flags = new SparseArray<>();

    public static Flaggr getInstance() {
        if (sInstance == null) {
            synchronized (Flaggr.class) {
                if (sInstance == null) {
                    sInstance = new Flaggr();
                    return sInstance;
                }
            }
        }
        return sInstance;
    }

    public void initialize(Context context) {
        this.context = context;
    }

    public boolean isInitialized() {
        return context != null;
    }

    /**
     * Always true once the lookup succeeds; getFlag still runs, so an unknown id fails here.
     */
    public boolean isOverridable(int resId) {
        this.getFlag(resId);
        return true;
    }

    public boolean isEnabled(int resId) {
        FlagHolder flag = this.getFlag(resId);
        return flag.flag;
    }

    public void enable(int resId) {
        FlagHolder flag = this.getFlag(resId);
        flag.flag = true;
    }

    public void enable(String resName) {
        // getIdentifier returns 0 when no bool resource has that name, which is turned into
        // FlagNotFoundException.
        int resId = this.context.getResources().getIdentifier(resName, "bool", this.context.getPackageName());
        if (resId == 0) {
            throw new FlagNotFoundException(resName);
        } else {
            this.enable(resId);
        }
    }

    public void disable(int resId) {
        FlagHolder flag = this.getFlag(resId);
        flag.flag = false;
    }

    public void disable(String resName) {
        int resId = this.context.getResources().getIdentifier(resName, "bool", this.context.getPackageName());
        if (resId == 0) {
            throw new FlagNotFoundException(resName);
        } else {
            this.disable(resId);
        }
    }

    public final FlagHolder getFlag(int resId) {
        // The first lookup copies the resource value into a FlagHolder, and later calls return
        // that same holder, so enable and disable stick: a flag defined false, then enabled, makes
        // isEnabled return true.
        FlagHolder flag = (FlagHolder) this.flags.get(resId);
        if (flag != null) {
            return flag;
        } else {
            boolean value = this.context.getResources().getBoolean(resId);
            flag = new FlagHolder(value);
            this.flags.put(resId, flag);
            return flag;
        }
    }
}
