package core;

import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;

import java.io.IOException;

/** Makes the asynchronous codec adapter for a codec configuration (legacy x_2's codec-adapter kind). */
public interface AdapterFactory {
    AsyncCodecAdapter createAdapter(MediaCodecAdapter.Configuration config) throws IOException;
}
