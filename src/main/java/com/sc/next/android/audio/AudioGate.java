package com.sc.next.android.audio;

/** A gate whose blocks legacy x_2's kind 18 counts (block/unblock). */
public final class AudioGate {
}
