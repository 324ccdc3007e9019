/*
 * Read-only contract for querying media codecs: whether one is hardware accelerated, whether it
 * supports a MIME type or format, and indexed access to codec info.
 */
package app.core;

import android.media.MediaCodecInfo;

public interface CodecQuery {

    boolean isHardwareAccelerated();

    boolean isSupported(String mimeType, MediaCodecInfo.CodecCapabilities capabilities);

    boolean isSupportedFormat(
            String mimeType, String codecName, MediaCodecInfo.CodecCapabilities capabilities);

    int codecCount();

    MediaCodecInfo codecInfoAt(int index);
}
