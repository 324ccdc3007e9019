package androidx.compose.foundation.lazy.layout;

import qs.Job;

/** A state holding the job (b) it started, cancelled once when it ends. */
public final class JobHolder {
    public Job b;
}
