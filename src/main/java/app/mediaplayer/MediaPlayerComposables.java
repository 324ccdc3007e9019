/*
 * Holds one static ComposableLambdaImpl, created once when the class loads, wrapping a v0_2
 * content object under a fixed integer key.
 */
package app.mediaplayer;

import androidx.compose.foundation.lazy.layout.v0_2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class MediaPlayerComposables {
    public static final ComposableLambdaImpl mediaPlayerLambda;

    static {
        v0_2 content = new v0_2(4);
        mediaPlayerLambda = new ComposableLambdaImpl(1872968815, false, content);
    }
}
