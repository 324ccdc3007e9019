/*
 * Concrete, empty subclass of AbsLiveSharingFragment; every behaviour is inherited.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.AbsLiveSharingFragment;

public class LiveSharingFragment extends AbsLiveSharingFragment {
}
