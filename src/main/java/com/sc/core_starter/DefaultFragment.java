/*
 * Empty Fragment subclass that adds nothing to the androidx Fragment defaults.
 */
package com.sc.core_starter;

import androidx.fragment.app.Fragment;

public final class DefaultFragment extends Fragment {

}
