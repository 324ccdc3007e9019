package com.belrazo.binder.ui.util;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belrazo.binder.R;

/**
 * Fragment transactions the screens repeat: add, replace, find, remove, show and hide a fragment
 * in a container or under a tag. A transaction is committed allowing state loss, so it also works
 * after the host saved its state.
 */
public class FragmentUtil {

    private static void setArguments(Fragment fragment, Bundle args) {
        if (args != null && !fragment.isStateSaved()) {
            fragment.setArguments(args);
        }
    }

    /**
     * Adds a fragment under tag to the screen's content container (R.id.layout_content_container),
     * where findFragmentById finds it again after a restart.
     */
    public static void addFragment(FragmentManager fm, Fragment fragment, Bundle args, String tag) {
        addFragmentById(fm, fragment, args, tag, R.id.layout_content_container);
    }

    public static void addFragmentById(FragmentManager fm, Fragment fragment, int containerId) {
        addFragmentById(fm, fragment, null, containerId);
    }

    /**
     * Adds the fragment to the container at once, with what was pending before it: its callers find it there by id
     * right after (a meet's shared page, AbsMeetFragment.onFileShareStarted).
     */
    public static void addFragmentById(FragmentManager fm, Fragment fragment, Bundle args, int containerId) {
        if (fm == null || fragment == null) return;
        setArguments(fragment, args);
        fm.beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
        fm.executePendingTransactions();
    }

    public static void addFragmentById(FragmentManager fm, Fragment fragment, Bundle args, String tag, int containerId) {
        if (fm == null || fragment == null) return;
        setArguments(fragment, args);
        fm.beginTransaction().add(containerId, fragment, tag).commitAllowingStateLoss();
    }

    public static void replaceFragmentById(FragmentManager fm, Fragment fragment, Bundle args, String tag, int containerId) {
        if (fm == null || fragment == null) return;
        setArguments(fragment, args);
        fm.beginTransaction().replace(containerId, fragment, tag).commitAllowingStateLoss();
    }

    public static Fragment findFragmentById(FragmentManager fm, int containerId) {
        return fm == null ? null : fm.findFragmentById(containerId);
    }

    public static Fragment findFragmentByTag(FragmentManager fm, String tag) {
        return fm == null ? null : fm.findFragmentByTag(tag);
    }

    public static void removeFragmentById(FragmentManager fm, int containerId) {
        remove(fm, findFragmentById(fm, containerId));
    }

    public static void removeFragmentByTag(FragmentManager fm, String tag) {
        remove(fm, findFragmentByTag(fm, tag));
    }

    private static void remove(FragmentManager fm, Fragment fragment) {
        if (fm != null && fragment != null) {
            fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    /**
     * Shows a hidden fragment, sliding in with anim unless anim is -1 (no animation).
     */
    public static void showFragmentWithAnimation(FragmentManager fm, Fragment fragment, int anim) {
        if (fm == null || fragment == null) return;
        FragmentTransaction ft = fm.beginTransaction();
        if (anim != -1) ft.setCustomAnimations(anim, 0);
        ft.show(fragment).commitAllowingStateLoss();
    }

    /**
     * Hides a fragment, sliding out with anim unless anim is -1 (no animation).
     */
    public static void hideFragmentWithAnimation(FragmentManager fm, Fragment fragment, int anim) {
        if (fm == null || fragment == null) return;
        FragmentTransaction ft = fm.beginTransaction();
        if (anim != -1) ft.setCustomAnimations(0, anim);
        ft.hide(fragment).commitAllowingStateLoss();
    }
}
