/*
 * Turns a URL and its loading settings into a ProgressiveMediaSource and hands that to
 * PrepareParams, so it can be given to a Preparable player's prepare.
 */
package app.shared.common.core.base.support;

import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

import app.core.common.support.internal.misc.PrepareParams;

/**
 * A progressive (single file) media source for a URL, built by the served ExoPlayer.
 */
public class UrlMediaSource extends PrepareParams {

    public UrlMediaSource(Uri uri, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory,
                          DrmSessionManager drmSessionManager, LoadErrorHandlingPolicy loadErrorHandlingPolicy,
                          int continueLoadingCheckIntervalBytes, String customCacheKey, Object tag) {
        // The source is built in a static helper because the superclass constructor call must come
        // first, before any instance code can run.
        super(build(uri, dataSourceFactory, extractorsFactory, drmSessionManager, loadErrorHandlingPolicy,
                continueLoadingCheckIntervalBytes, customCacheKey, tag));
    }

    private static ProgressiveMediaSource build(Uri uri, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory,
                                                DrmSessionManager drmSessionManager, LoadErrorHandlingPolicy loadErrorHandlingPolicy,
                                                int continueLoadingCheckIntervalBytes, String customCacheKey, Object tag) {
        // Every setting except the error policy is applied exactly as passed.
        ProgressiveMediaSource.Factory factory = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                .setDrmSessionManager(drmSessionManager)
                .setContinueLoadingCheckIntervalBytes(continueLoadingCheckIntervalBytes)
                .setCustomCacheKey(customCacheKey)
                .setTag(tag);
        // A null policy leaves the factory's default error handling in place.
        if (loadErrorHandlingPolicy != null) {
            factory.setLoadErrorHandlingPolicy(loadErrorHandlingPolicy);
        }
        // The URI becomes a MediaItem, and the factory's settings apply to this one source.
        return factory.createMediaSource(MediaItem.fromUri(uri));
    }
}
