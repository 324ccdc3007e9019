package com.google.android.material.internal;

/**
 * Under the app's short name: a view's relative padding (a start, b top, c end, d bottom), as
 * material's ViewUtils.RelativePadding holds it.
 */
public final class RelativePadding {
    public int a;
    public int b;
    public int c;
    public int d;

    public RelativePadding(int start, int top, int end, int bottom) {
        this.a = start;
        this.b = top;
        this.c = end;
        this.d = bottom;
    }
}
