package com.google.android.tv.ads.controls;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the TV ads SDK's "why this ad" screen (com.google.android.tv:tv-ads, not served): a
 * plain fragment; its host activity is finished when its exit animation ends.
 */
public class WhyThisAdFragment extends Fragment {
}
