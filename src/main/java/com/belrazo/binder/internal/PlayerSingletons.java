package com.belrazo.binder.internal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belrazo.binder.ui.player.PlayerActivity;

import java.io.File;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Lazily built, process-wide player objects. Every getter is static synchronized, so concurrent
 * first calls still build each instance only once.
 */
public abstract class PlayerSingletons {
    public static mf.t_2 httpDataSourceFactory;
    public static File cacheDirectory;
    public static nf.u_2 downloadCache;
    public static kd.b_2 databaseHelper;
    public static ke.h_2 downloadManager;
    public static DownloadMonitor playerController;
    public static nf.e_2 cacheEvictor;

    public static synchronized mf.k getHttpDataSourceFactory() {
        mf.t_2 factory = PlayerSingletons.httpDataSourceFactory;
        if (factory == null && factory == null) {
            // The JVM-wide default cookie handler is installed only when the factory is first
            // created. It keeps cookies only for the server that set them.
            CookieManager cookieManager = new CookieManager();
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
            CookieHandler.setDefault(cookieManager);
            return PlayerSingletons.httpDataSourceFactory = new mf.t_2();
        }
        return factory;
    }

    /**
     * The cache lives in a "downloads" folder under the download directory and shares the database
     * provider. It is built once, so contexts passed on later calls are ignored.
     */
    public static synchronized nf.b_2 getDownloadCache(Context context) {
        nf.u_2 cache = PlayerSingletons.downloadCache;
        if (cache == null) {
            File file = new File(PlayerSingletons.getDownloadDirectory(context), "downloads");
            return PlayerSingletons.downloadCache = new nf.u_2(file, new nf.s_2(), PlayerSingletons.getDatabaseProvider(context));
        }
        return cache;
    }

    /**
     * App-specific external storage is preferred. When getExternalFilesDir returns null, the
     * internal files directory is used instead. The first result is kept, so storage mounted later
     * is never picked up.
     */
    public static synchronized File getDownloadDirectory(Context context) {
        File directory = PlayerSingletons.cacheDirectory;
        if (directory == null) {
            File externalFilesDir = context.getExternalFilesDir(null);
            PlayerSingletons.cacheDirectory = externalFilesDir;
            if (externalFilesDir == null) {
                return PlayerSingletons.cacheDirectory = context.getFilesDir();
            }
            return externalFilesDir;
        }
        return directory;
    }

    public static synchronized kd.a_2 getDatabaseProvider(Context context) {
        kd.b_2 dataBaseHelper = PlayerSingletons.databaseHelper;
        if (dataBaseHelper == null) {
            // The application context lets this static helper avoid holding the calling activity.
            // The database name and version 1 are fixed.
            return PlayerSingletons.databaseHelper = new kd.b_2(context.getApplicationContext(), "exoplayer_internal.db", null, 1);
        }
        return dataBaseHelper;
    }

    /**
     * Only the first call builds the manager, which uses six download threads, and its monitor.
     * Later activities reuse both, and both still refer to the first activity.
     */
    public static synchronized void initPlayer(PlayerActivity playerActivity) {
        if (downloadManager == null) {
            downloadManager = new ke.h_2(playerActivity, PlayerSingletons.getDatabaseProvider((Context) playerActivity),
                    PlayerSingletons.getDownloadCache(playerActivity), PlayerSingletons.getHttpDataSourceFactory(),
                    Executors.newFixedThreadPool(6));
            PlayerSingletons.getHttpDataSourceFactory();
            ke.h_2 manager = downloadManager;
            playerController = new DownloadMonitor(playerActivity, manager);
        }
    }

    /**
     * Every extra key gets the suffix appended, so one intent can describe several items. For
     * example, suffix "_1" reads "title_1" and "subtitle_uri_1". A null uri still yields an item,
     * but without a local configuration.
     */
    public static gd.a1_2 createMediaItem(Uri uri, Intent intent, String suffix) {
        String mimeType = intent.getStringExtra("mime_type".concat(suffix));
        String title = intent.getStringExtra("title".concat(suffix));
        String adTagUri = intent.getStringExtra("ad_tag_uri".concat(suffix));
        gd.z0_2 subtitleConfiguration;
        if (!intent.hasExtra("subtitle_uri".concat(suffix))) {
            subtitleConfiguration = null;
        } else {
            gd.y0_2 subtitleBuilder = new gd.y0_2(Uri.parse(intent.getStringExtra("subtitle_uri".concat(suffix))));
            String subtitleMimeType = intent.getStringExtra("subtitle_mime_type".concat(suffix));
            // Whenever subtitle_uri is present, subtitle_mime_type is required; without it this
            // throws NullPointerException.
            Objects.requireNonNull(subtitleMimeType);
            subtitleBuilder.b = subtitleMimeType;
            subtitleBuilder.c = intent.getStringExtra("subtitle_language".concat(suffix));
            subtitleBuilder.d = 1;
            subtitleConfiguration = new gd.z0_2(subtitleBuilder);
        }
        gd.q0_2 drmBuilder = new gd.q0_2(0);
        List streamKeys = Collections.EMPTY_LIST;
        ih.d2_2 emptySubtitles = ih.d2_2.e;
        gd.s0_2 liveBuilder = new gd.s0_2();
        gd.w0_2 requestMetadata = gd.w0_2.d;
        gd.b1_2 metadataBuilder = new gd.b1_2();
        metadataBuilder.a = title;
        gd.c1_2 mediaMetadata = new gd.c1_2(metadataBuilder);
        gd.n0_2 clippingBuilder = new gd.n0_2();
        // The start position defaults to 0 when absent. The condition passed on requires it to be
        // non-negative.
        long clipStartMs = intent.getLongExtra("clip_start_position_ms".concat(suffix), 0L);
        androidx.media3.common.util.Assertions.checkArgument(clipStartMs >= 0L);
        clippingBuilder.a = clipStartMs;
        // Long.MIN_VALUE is the default for an absent end position. It is the only negative value
        // the condition lets through.
        long clipEndMs = intent.getLongExtra("clip_end_position_ms".concat(suffix), Long.MIN_VALUE);
        androidx.media3.common.util.Assertions.checkArgument(clipEndMs == Long.MIN_VALUE || clipEndMs >= 0L);
        clippingBuilder.b = clipEndMs;
        gd.o0_2 clipping = new gd.p0_2(clippingBuilder);
        gd.n0_2 clippingCopy = new gd.n0_2(0);
        clippingCopy.a = clipping.a;
        clippingCopy.b = clipping.b;
        clippingCopy.c = clipping.c;
        clippingCopy.d = clipping.d;
        clippingCopy.e = clipping.e;
        gd.l0_2 adsConfiguration;
        // Ads are configured only when ad_tag_uri is present.
        if (adTagUri != null) {
            ya.c_2 adsBuilder = new ya.c_2(Uri.parse(adTagUri), 19);
            adsConfiguration = new gd.l0_2(adsBuilder);
        } else {
            adsConfiguration = null;
        }
        ih.u0_2 subtitles = subtitleConfiguration != null
                ? ih.u0_2.j(ih.u0_2.n(subtitleConfiguration)) : emptySubtitles;
        String drmScheme = intent.getStringExtra("drm_scheme".concat(suffix));
        boolean drmValid;
        if (drmScheme == null) {
            drmValid = true;
        } else {
            HashMap<String, String> requestHeaders = new HashMap<>();
            String[] keyRequestProperties = intent.getStringArrayExtra("drm_key_request_properties".concat(suffix));
            if (keyRequestProperties != null) {
                // Key request properties are passed as alternating key/value entries
                for (int i = 0; i < keyRequestProperties.length; i += 2) {
                    // Each even index is a key and the following index its value. An odd-length
                    // array throws ArrayIndexOutOfBoundsException on the last key. For duplicate
                    // keys, the later value wins.
                    requestHeaders.put(keyRequestProperties[i], keyRequestProperties[i + 1]);
                }
            }
            drmValid = true;
            int sdkInt = of.f0_2.a;
            String normalizedScheme = o6.f_2.D(drmScheme);
            UUID drmUuid;
            // Only the three known names are matched, using the normalized form. Any other scheme
            // is parsed as a literal UUID from the original string. If that parse fails, drmUuid
            // stays null and no DRM configuration is built.
            switch (normalizedScheme) {
                case "playready":
                    drmUuid = gd.h_2.e;
                    break;
                case "widevine":
                    drmUuid = gd.h_2.d;
                    break;
                case "clearkey":
                    drmUuid = gd.h_2.c;
                    break;
                default:
                    drmUuid = null;
                    try {
                        drmUuid = UUID.fromString(drmScheme);
                        break;
                    } catch (RuntimeException e) {
                        break;
                    }
            }
            if (drmUuid != null) {
                gd.q0_2 drmConfigBuilder = new gd.q0_2(drmUuid);
                String licenseUri = intent.getStringExtra("drm_license_uri".concat(suffix));
                drmConfigBuilder.b = licenseUri == null ? null : Uri.parse(licenseUri);
                drmConfigBuilder.d = intent.getBooleanExtra("drm_multi_session".concat(suffix), false);
                drmConfigBuilder.f = intent.getBooleanExtra("drm_force_default_license_uri".concat(suffix), false);
                drmConfigBuilder.c = ih.x0_2.a(requestHeaders);
                ih.d2_2 clearContentTypes;
                // When this flag is set, the clear-content types come from ih.u0_2.o(2, 1);
                // otherwise the list is empty.
                if (intent.getBooleanExtra("drm_session_for_clear_content".concat(suffix), false)) {
                    clearContentTypes = ih.u0_2.o(2, 1);
                } else {
                    ih.s0_2 emptyIterator = ih.u0_2.b;
                    clearContentTypes = ih.d2_2.e;
                }
                drmConfigBuilder.g = ih.u0_2.j(clearContentTypes);
                drmBuilder = new gd.r0(drmConfigBuilder).a();
            }
        }
        UUID drmSchemeUuid = (UUID) drmBuilder.a;
        // The condition is false only when a license URI is set without a scheme UUID. drmValid is
        // true on every path.
        androidx.media3.common.util.Assertions.checkState((Uri) drmBuilder.b != null && drmSchemeUuid == null ? false : drmValid);
        // The DRM configuration is attached only when a scheme UUID was resolved.
        gd.u0_2 localConfiguration = uri != null
                ? new gd.u0_2(uri, mimeType, drmSchemeUuid != null ? new gd.r0(drmBuilder) : null, adsConfiguration,
                        streamKeys, null, subtitles) : null;
        return new gd.a1_2("", new gd.p0_2(clippingCopy), localConfiguration, liveBuilder.a(), mediaMetadata,
                requestMetadata);
    }
}
