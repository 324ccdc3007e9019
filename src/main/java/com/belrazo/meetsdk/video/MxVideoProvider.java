/*
 * Extends VideoProvider with access to the underlying AV provider and a listener that receives the
 * provider when its video is left.
 */
package com.belrazo.meetsdk.video;

import com.belrazo.meetsdk.VideoProvider;
import com.belrazo.mxvideo.IAVProvider;

public interface MxVideoProvider extends VideoProvider {
    IAVProvider getAvProvider();

    void setOnLeftListener(OnVideoLeftListener videoLeftListener);

    interface OnVideoLeftListener {
        void onVideoLeft(VideoProvider videoProvider);
    }
}
