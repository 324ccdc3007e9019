/*
 * Holds process-wide media playback and download objects, each built lazily: an HTTP data source
 * factory, a download directory, a download cache, a database provider and a download manager. The
 * getters are synchronized on the class, create each object on first use and return the same
 * instance afterwards. getDownloadCache pulls in the directory and the database provider, and
 * initPlayer combines the provider, cache and HTTP factory into one DownloadManager plus a
 * monitor. createMediaItem keeps no state: it builds a MediaItem from intent extras whose names
 * are a base key plus a caller-given suffix.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belrazo.binder.ui.player.PlayerActivity;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheEvictor;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.common.base.Ascii;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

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

public abstract class PlayerSingletons {
    /**
     * Created on the first call to getHttpDataSourceFactory and reused afterwards.
     */
    public static DefaultHttpDataSource.Factory httpDataSourceFactory;
    public static File cacheDirectory;
    /**
     * Built over the downloads subfolder of cacheDirectory, with no eviction.
     */
    public static SimpleCache downloadCache;
    public static StandaloneDatabaseProvider databaseHelper;
    public static DownloadManager downloadManager;
    /**
     * Created together with downloadManager in initPlayer and not replaced once set.
     */
    public static DownloadMonitor playerController;
    public static CacheEvictor cacheEvictor;

    public static synchronized DataSource.Factory getHttpDataSourceFactory() {
        DefaultHttpDataSource.Factory factory = PlayerSingletons.httpDataSourceFactory;
        if (factory == null && factory == null) {
            CookieManager cookieManager = new CookieManager();
            // ACCEPT_ORIGINAL_SERVER accepts a cookie only from the server that sent it.
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
            // Setting the default cookie handler affects the whole process: every
            // HttpURLConnection-based request, including DefaultHttpDataSource, then stores and
            // sends cookies.
            CookieHandler.setDefault(cookieManager);
            return PlayerSingletons.httpDataSourceFactory = new DefaultHttpDataSource.Factory();
        }
        return factory;
    }

    public static synchronized Cache getDownloadCache(Context context) {
        SimpleCache cache = PlayerSingletons.downloadCache;
        if (cache == null) {
            // This call may also initialize cacheDirectory and databaseHelper, since the cache
            // needs both.
            File file = new File(PlayerSingletons.getDownloadDirectory(context), "downloads");
            // NoOpCacheEvictor never removes content automatically. Keeping a single static
            // instance matters because SimpleCache locks its folder, and a second instance over
            // the same folder fails.
            return PlayerSingletons.downloadCache = new SimpleCache(file, new NoOpCacheEvictor(), PlayerSingletons.getDatabaseProvider(context));
        }
        return cache;
    }

    public static synchronized File getDownloadDirectory(Context context) {
        File directory = PlayerSingletons.cacheDirectory;
        if (directory == null) {
            // External app storage is preferred; getExternalFilesDir returns null when shared
            // storage is unavailable, and then the internal files directory is used. Whichever
            // directory is chosen first is kept for the life of the process.
            File externalFilesDir = context.getExternalFilesDir(null);
            PlayerSingletons.cacheDirectory = externalFilesDir;
            if (externalFilesDir == null) {
                return PlayerSingletons.cacheDirectory = context.getFilesDir();
            }
            return externalFilesDir;
        }
        return directory;
    }

    public static synchronized DatabaseProvider getDatabaseProvider(Context context) {
        StandaloneDatabaseProvider dataBaseHelper = PlayerSingletons.databaseHelper;
        if (dataBaseHelper == null) {
            // The application context lets this static helper avoid holding the calling activity.
            // The provider fixes the database name (exoplayer_internal.db) and version 1.
            return PlayerSingletons.databaseHelper = new StandaloneDatabaseProvider(context.getApplicationContext());
        }
        return dataBaseHelper;
    }

    public static synchronized void initPlayer(PlayerActivity playerActivity) {
        // Once the manager exists, later calls from new player activities do nothing.
        if (downloadManager == null) {
            // The download manager shares the provider, cache and HTTP factory and runs its
            // downloads on a fixed pool of six threads.
            downloadManager = new DownloadManager(playerActivity, PlayerSingletons.getDatabaseProvider((Context) playerActivity),
                    PlayerSingletons.getDownloadCache(playerActivity), PlayerSingletons.getHttpDataSourceFactory(),
                    Executors.newFixedThreadPool(6));
            PlayerSingletons.getHttpDataSourceFactory();
            DownloadManager manager = downloadManager;
            // The monitor is bound to the activity that made the first call.
            playerController = new DownloadMonitor(playerActivity, manager);
        }
    }

    public static MediaItem createMediaItem(Uri uri, Intent intent, String suffix) {
        // Each extra key is the base name plus the suffix; for example, the suffix "_2" reads
        // "mime_type_2" and "title_2".
        String mimeType = intent.getStringExtra("mime_type".concat(suffix));
        String title = intent.getStringExtra("title".concat(suffix));
        String adTagUri = intent.getStringExtra("ad_tag_uri".concat(suffix));
        MediaItem.SubtitleConfiguration subtitleConfiguration;
        if (!intent.hasExtra("subtitle_uri".concat(suffix))) {
            subtitleConfiguration = null;
        } else {
            MediaItem.SubtitleConfiguration.Builder subtitleBuilder = new MediaItem.SubtitleConfiguration.Builder(Uri.parse(intent.getStringExtra("subtitle_uri".concat(suffix))));
            String subtitleMimeType = intent.getStringExtra("subtitle_mime_type".concat(suffix));
            // A subtitle uri given without a subtitle mime type makes this throw
            // NullPointerException.
            Objects.requireNonNull(subtitleMimeType);
            subtitleBuilder.setMimeType(subtitleMimeType);
            subtitleBuilder.setLanguage(intent.getStringExtra("subtitle_language".concat(suffix)));
            // The subtitle is flagged as the default track selection.
            subtitleBuilder.setSelectionFlags(C.SELECTION_FLAG_DEFAULT);
            subtitleConfiguration = subtitleBuilder.build();
        }
        MediaItem.DrmConfiguration drmConfiguration = null;
        // Stream keys stay empty, so no subset of streams is selected.
        List<StreamKey> streamKeys = Collections.emptyList();
        MediaItem.Builder itemBuilder = new MediaItem.Builder();
        MediaMetadata mediaMetadata = new MediaMetadata.Builder().setTitle(title).build();
        MediaItem.ClippingConfiguration.Builder clippingBuilder = new MediaItem.ClippingConfiguration.Builder();
        long clipStartMs = intent.getLongExtra("clip_start_position_ms".concat(suffix), 0L);
        // A negative start makes checkArgument throw IllegalArgumentException; a missing extra
        // gives a start of 0.
        androidx.media3.common.util.Assertions.checkArgument(clipStartMs >= 0L);
        clippingBuilder.setStartPositionMs(clipStartMs);
        // Long.MIN_VALUE is C.TIME_END_OF_SOURCE, meaning play to the end; any other end must be
        // non-negative or checkArgument throws.
        long clipEndMs = intent.getLongExtra("clip_end_position_ms".concat(suffix), Long.MIN_VALUE);
        androidx.media3.common.util.Assertions.checkArgument(clipEndMs == Long.MIN_VALUE || clipEndMs >= 0L);
        clippingBuilder.setEndPositionMs(clipEndMs);
        MediaItem.ClippingConfiguration clipping = clippingBuilder.build();
        MediaItem.AdsConfiguration adsConfiguration;
        // An ads configuration is built only when an ad tag uri extra exists.
        if (adTagUri != null) {
            adsConfiguration = new MediaItem.AdsConfiguration.Builder(Uri.parse(adTagUri)).build();
        } else {
            adsConfiguration = null;
        }
        List<MediaItem.SubtitleConfiguration> subtitles = subtitleConfiguration != null
                ? ImmutableList.of(subtitleConfiguration) : ImmutableList.of();
        String drmScheme = intent.getStringExtra("drm_scheme".concat(suffix));
        boolean drmValid;
        // Without a drm_scheme extra, no DRM configuration is built.
        if (drmScheme == null) {
            drmValid = true;
        } else {
            HashMap<String, String> requestHeaders = new HashMap<>();
            String[] keyRequestProperties = intent.getStringArrayExtra("drm_key_request_properties".concat(suffix));
            if (keyRequestProperties != null) {
                // Key request properties are passed as alternating key/value entries
                for (int i = 0; i < keyRequestProperties.length; i += 2) {
                    // For example, the array {"X-A", "1", "X-B", "2"} gives the headers X-A=1 and
                    // X-B=2.
                    requestHeaders.put(keyRequestProperties[i], keyRequestProperties[i + 1]);
                }
            }
            drmValid = true;
            // Matching ignores case, so "Widevine" and "WIDEVINE" both map to the Widevine UUID.
            String normalizedScheme = Ascii.toLowerCase(drmScheme);
            UUID drmUuid;
            switch (normalizedScheme) {
                case "playready":
                    drmUuid = C.PLAYREADY_UUID;
                    break;
                case "widevine":
                    drmUuid = C.WIDEVINE_UUID;
                    break;
                case "clearkey":
                    drmUuid = C.CLEARKEY_UUID;
                    break;
                default:
                    drmUuid = null;
                    // Any other value is tried as a literal UUID string; if it fails to parse,
                    // drmUuid stays null and the item is built without DRM.
                    try {
                        drmUuid = UUID.fromString(drmScheme);
                        break;
                    } catch (RuntimeException e) {
                        break;
                    }
            }
            if (drmUuid != null) {
                MediaItem.DrmConfiguration.Builder drmConfigBuilder = new MediaItem.DrmConfiguration.Builder(drmUuid);
                String licenseUri = intent.getStringExtra("drm_license_uri".concat(suffix));
                // A missing license uri is passed on as null.
                drmConfigBuilder.setLicenseUri(licenseUri == null ? null : Uri.parse(licenseUri));
                drmConfigBuilder.setMultiSession(intent.getBooleanExtra("drm_multi_session".concat(suffix), false));
                drmConfigBuilder.setForceDefaultLicenseUri(intent.getBooleanExtra("drm_force_default_license_uri".concat(suffix), false));
                // The collected headers are copied into an immutable map for the license requests.
                drmConfigBuilder.setLicenseRequestHeaders(ImmutableMap.copyOf(requestHeaders));
                List<Integer> clearContentTypes;
                // When this flag is set, sessions are also kept for clear video and audio tracks;
                // otherwise the list is empty.
                if (intent.getBooleanExtra("drm_session_for_clear_content".concat(suffix), false)) {
                    clearContentTypes = ImmutableList.of(C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO);
                } else {
                    clearContentTypes = ImmutableList.of();
                }
                drmConfigBuilder.setForcedSessionTrackTypes(clearContentTypes);
                drmConfiguration = drmConfigBuilder.build();
            }
        }
        // drmConfiguration is null here or has the scheme it was built with.
        UUID drmSchemeUuid = drmConfiguration != null ? drmConfiguration.scheme : null;
        Uri drmLicenseUri = drmConfiguration != null ? drmConfiguration.licenseUri : null;
        // checkState throws IllegalStateException when a license uri exists without a scheme UUID;
        // otherwise the result follows drmValid.
        androidx.media3.common.util.Assertions.checkState(drmLicenseUri != null && drmSchemeUuid == null ? false : drmValid);
        // The local configuration (and the DRM configuration in it) is attached only for a uri.
        if (uri != null) {
            // Without a uri, the mime type, DRM, ads, stream keys and subtitles are all left off
            // the item.
            itemBuilder.setUri(uri).setMimeType(mimeType).setDrmConfiguration(drmConfiguration)
                    .setAdsConfiguration(adsConfiguration).setStreamKeys(streamKeys)
                    .setSubtitleConfigurations(subtitles);
        }
        // Clipping, metadata and default live settings are set whether or not a uri was given, and
        // request metadata is left EMPTY.
        return itemBuilder.setMediaId("").setClippingConfiguration(clipping)
                .setLiveConfiguration(new MediaItem.LiveConfiguration.Builder().build())
                .setMediaMetadata(mediaMetadata).setRequestMetadata(MediaItem.RequestMetadata.EMPTY).build();
    }
}
