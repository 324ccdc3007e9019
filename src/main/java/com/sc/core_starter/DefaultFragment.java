package com.sc.core_starter;

import androidx.fragment.app.i0_2;

/**
 * Adds no members. All behavior comes from the superclass.
 */
public final class DefaultFragment extends i0_2 {

}
