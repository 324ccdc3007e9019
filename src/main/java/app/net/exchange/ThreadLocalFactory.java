/*
 * Gives each thread its own instance of objects that must not be shared across threads, such as
 * date formats, ciphers, random generators and dispatchers. The kind passed to the constructor
 * picks, in initialValue, what a thread receives on its first get(). Later get() calls on that
 * thread return the same object until it is removed.
 */
package app.net.exchange;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.crypto.Cipher;

import androidx.compose.ui.platform.AndroidUiDispatcher;

import com.google.crypto.tink.subtle.EngineFactory;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.android.HandlerDispatcherKt;

import okhttp3.internal.Util;

import pool.ObjectPool;

public final class ThreadLocalFactory extends ThreadLocal {
    /**
     * Fixed per instance, so every thread reading one factory gets the same type of object.
     */
    public final int kind;

    public ThreadLocalFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object initialValue() {
        MainCoroutineDispatcher scheduler;
        switch (this.kind) {
            case 0:
                Locale locale = Locale.US;
                // Pattern for HTTP dates, fixed to the US locale so day and month names stay
                // English whatever the device locale.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", locale);
                // Strict parsing rejects out-of-range fields, such as day 32, instead of rolling
                // them into the next month.
                simpleDateFormat.setLenient(false);
                simpleDateFormat.setTimeZone(Util.UTC);
                return simpleDateFormat;
            case 1:
                return new PathMeasure();
            case 2:
                return new Path();
            case 3:
                return new Path();
            case 4:
                return new float[4];
            case 5:
                // Cipher objects keep state between init and doFinal, so each thread needs its
                // own. A missing algorithm becomes an unchecked IllegalStateException thrown from
                // get(), and since nothing is stored, the next get() on that thread tries again.
                try {
                    return EngineFactory.CIPHER.getInstance("AES/CTR/NoPadding");
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
            case 6:
                try {
                    return EngineFactory.CIPHER.getInstance("AES/ECB/NOPADDING");
                } catch (GeneralSecurityException e2) {
                    throw new IllegalStateException(e2);
                }
            case 7:
                try {
                    return EngineFactory.CIPHER.getInstance("AES/CTR/NOPADDING");
                } catch (GeneralSecurityException e3) {
                    throw new IllegalStateException(e3);
                }
            case 8:
                Random secureRandom = new SecureRandom();
                // Draws one value at once so the generator seeds itself when created rather than
                // at its first real use.
                secureRandom.nextLong();
                return secureRandom;
            case 9:
                // Heap buffer of 32 bytes, with position 0 and limit 32.
                return ByteBuffer.allocate(32);
            case 10:
                return new ConcurrentLinkedQueue();
            case 11:
                // Per-thread flag that starts false on every thread.
                return Boolean.FALSE;
            case 12:
                // Each thread's builder starts with the 8-character prefix Picasso-.
                return new StringBuilder("Picasso-");
            case 13:
                return new Random();
            case 14:
                return new ObjectPool();
            case 15:
                // Main thread shares one executor; other looper threads get their own; no looper gives null
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    scheduler = Dispatchers.getMain();
                } else if (Looper.myLooper() != null) {
                    // The Handler is bound to this thread's own looper, so the dispatcher runs
                    // work back on this thread.
                    Handler handler = new Handler(Looper.myLooper());
                    scheduler = HandlerDispatcherKt.from(handler);
                } else {
                    scheduler = null;
                }
                return scheduler;
            case 16:
                // Compose's UI dispatcher for this thread's looper (Choreographer frames, async
                // Handler) together with its frame clock; it throws "no Looper on this thread"
                // where there is no looper.
                return AndroidUiDispatcher.Companion.getCurrentThread();
            case 17:
                try {
                    return EngineFactory.CIPHER.getInstance("AES/GCM/NoPadding");
                } catch (GeneralSecurityException e4) {
                    throw new IllegalStateException(e4);
                }
            // Any kind outside 0 to 17, including negatives, falls through to AES-GCM-SIV.
            default:
                try {
                    return EngineFactory.CIPHER.getInstance("AES/GCM-SIV/NoPadding");
                } catch (GeneralSecurityException e5) {
                    throw new IllegalStateException(e5);
                }
        }
    }
}
