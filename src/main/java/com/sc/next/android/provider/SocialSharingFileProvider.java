package com.sc.next.android.provider;

import androidx.core.content.FileProvider;

/**
 * A custom file provider used for social sharing.
 */
public final class SocialSharingFileProvider extends FileProvider {}
