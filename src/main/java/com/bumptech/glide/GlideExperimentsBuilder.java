package com.bumptech.glide;

import java.util.HashMap;
import java.util.Map;

/**
 * Under the app's short name: the builder of Glide's experiments, a holds them by class.
 */
public final class GlideExperimentsBuilder {
    public final Map a = new HashMap();
}
