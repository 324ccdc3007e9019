/*
 * Navigation arguments for the media player screen, holding one required MediaPlayRequest under
 * the key "request". fromBundle is the only path shown that fills the map, and it either stores a
 * non-null request or throws; getRequest, equals, hashCode and toString all read that single entry
 * back from the map.
 */
package app.mediaplayer;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.sc.next.android.jshandler.mediaplayer.model.MediaPlayRequest;

import java.io.Serializable;
import java.util.HashMap;

public final class MediaPlayerFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static MediaPlayerFragmentArgs fromBundle(Bundle bundle) {
        MediaPlayerFragmentArgs mediaPlayerFragmentArgs = new MediaPlayerFragmentArgs();
        // The bundle's class loader is set to this class's loader before reading, so the stored
        // MediaPlayRequest can be unpacked with the app's classes.
        bundle.setClassLoader(MediaPlayerFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("request")) {
            // Reflection check on the request type: if it is neither Parcelable nor Serializable,
            // the else branch throws UnsupportedOperationException instead of reading the bundle.
            if (Parcelable.class.isAssignableFrom(MediaPlayRequest.class) || Serializable.class.isAssignableFrom(MediaPlayRequest.class)) {
                MediaPlayRequest mediaPlayRequest = (MediaPlayRequest) bundle.get("request");
                if (mediaPlayRequest == null) {
                    throw new IllegalArgumentException("Argument \"request\" is marked as non-null but was passed a null value.");
                }
                mediaPlayerFragmentArgs.arguments.put("request", mediaPlayRequest);
                return mediaPlayerFragmentArgs;
            } else {
                throw new UnsupportedOperationException(
                        MediaPlayRequest.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        // Reached only when the bundle has no "request" key at all; a present key holding null
        // fails earlier with its own message.
        throw new IllegalArgumentException("Required argument \"request\" is missing and does not have an android:defaultValue");
    }

    public MediaPlayRequest getRequest() {
        return (MediaPlayRequest) this.arguments.get("request");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || MediaPlayerFragmentArgs.class != obj.getClass()) {
            return false;
        }
        MediaPlayerFragmentArgs mediaPlayerFragmentArgs = (MediaPlayerFragmentArgs) obj;
        // Two args differ if only one holds the key; otherwise the requests are compared with a
        // null-safe equals, so two empty maps count as equal.
        if (this.arguments.containsKey("request") != mediaPlayerFragmentArgs.arguments.containsKey("request")) {
            return false;
        }
        if (getRequest() == null ? mediaPlayerFragmentArgs.getRequest() == null : getRequest().equals(
                mediaPlayerFragmentArgs.getRequest())) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // A null request hashes to 31; any other request hashes to 31 plus its own hash, matching
        // equals, which compares only the request.
        return 31 + (getRequest() != null ? getRequest().hashCode() : 0);
    }

    public String toString() {
        return "MediaPlayerFragmentArgs{request=" + getRequest() + "}";
    }
}
