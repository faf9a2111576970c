/*
 * Loads images into an ImageView through Glide, with optional ETag validation against the server
 * and a small retry loop. A caller fills in an ImageRequest and calls load, which creates one
 * GlideWrapper per call. Without useCache it loads the URL directly. With useCache it finds a
 * stored ETag (from etagCache, or else from the database on an IO thread), shows the image keyed
 * by that ETag, and then asks the server whether it changed. validateEtag reloads or refreshes
 * depending on the response, and loadWithRetry retries a failed load twice before recording the
 * URL in the shared failedUrls map.
 */
package com.sydevan.me.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

import app.core.common.support.internal.misc.AnalyticsTracker;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.core.common.support.internal.misc.ApiService;
import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.BaseActivity;
import app.core.common.support.internal.misc.ErrorConsumer;
import app.common.EtagMissingAction;
import app.common.EtagRefreshedCallback;
import app.common.EtagSavedCallback;
import com.bumptech.glide.RequestBuilder;
import app.common.GlideRetryRunnable;
import app.core.common.support.internal.misc.ImageEtagEntity;
import com.bumptech.glide.request.RequestListener;
import app.core.common.support.internal.misc.ImageLoader;
import com.bumptech.glide.request.target.Target;
import app.common.RefreshEtagTask;
import com.bumptech.glide.RequestManager;
import app.core.common.support.internal.misc.RxSingle;
import app.common.SaveEtagTask;
import app.core.common.support.internal.misc.Schedulers;
import com.bumptech.glide.signature.ObjectKey;
import app.core.common.support.internal.misc.StringUtils;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class GlideWrapper {
    public enum MediaType {
        IMAGE,
        GIF
    }

    /**
     * Shared by all requests: maps an image URL to its cacheKey after a load or an ETag check
     * failed, and a later successful load removes the entry.
     */
    public static final HashMap<String, String> failedUrls = new HashMap<>();

    /**
     * ETags looked up by image URL before the database is consulted; a key whose value is null
     * counts as missing.
     */
    public static final HashMap<String, ImageEtagEntity> etagCache = new HashMap<>();

    public static class ImageRequest {
        public String url;

        public String transformKey;

        public ImageView imageView;

        public Drawable errorDrawable;

        public Drawable placeholder;

        public MediaType mediaType = MediaType.IMAGE;

        public String cacheKey;

        /**
         * When true, load takes the ETag path; when false, it does a plain load with the
         * transformKey signature.
         */
        public boolean useCache;

        /**
         * Selects the ETag endpoint in validateEtag: 0 uses the home image client, 1 uses the
         * image client, and any other value skips the check.
         */
        public int source;

        public void load(ImageView imageView) {

            this.imageView = imageView;
            // Missing inputs are only logged, and the method carries on either way.
            if (imageView == null) {
                Log.e("GlideWrapper", "imageView: ");
            } else if (url == null) {
                Log.e("GlideWrapper", "url: ");
            } else if (transformKey == null) {
                Log.e("GlideWrapper", "imageName: ");
            }
            RequestManager requestManager = ImageLoader.with(imageView);
            // Clearing first cancels any earlier load into this view, so a slower older request
            // cannot replace the new image.
            requestManager.clear(imageView);

            GlideWrapper glideWrapper = new GlideWrapper(this);
            if (useCache) {
                String imageUrl = url;
                ImageEtagEntity etagEntity = etagCache.get(imageUrl);
                boolean containsKey = etagCache.containsKey(imageUrl);
                // The database lookup is keyed by transformKey, not by URL. Results arrive on the
                // main thread, where Glide loads are started, and EtagMissingAction is passed as
                // the third, completion handler.
                if (!containsKey || etagEntity == null) {
                    AppComponent.getInstance().database.imageEtagDao()
                            .findByImageName(glideWrapper.request.transformKey)
                            .subscribeOn(Schedulers.IO)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    entity -> {
                                        // The image stored under the saved ETag is shown at once,
                                        // before the server check can replace it.
                                        glideWrapper.loadWithRetry(glideWrapper.buildCachedRequest(entity));
                                        glideWrapper.validateEtag(glideWrapper.request.transformKey, entity);
                                    }, Throwable::printStackTrace, new EtagMissingAction(glideWrapper));
                } else {
                    glideWrapper.loadWithRetry(glideWrapper.buildCachedRequest(etagEntity));
                    glideWrapper.validateEtag(glideWrapper.request.transformKey, etagEntity);
                }
            } else {
                glideWrapper.loadWithRetry(glideWrapper.buildRequest());
            }
        }
    }

    public ImageRequest request;

    public Handler handler;

    public Runnable retryRunnable;

    public RequestBuilder<? extends Drawable> requestBuilder;

    /**
     * Counts retries for this wrapper only, so each load call gets its own two retries.
     */
    public int retryCount = 0;

    private GlideWrapper(ImageRequest request) {
        this.request = request;
        // Handler() binds to the looper of the thread that builds the wrapper, so retries are
        // posted back to the thread that called load.
        handler = new Handler();
        retryRunnable = new GlideRetryRunnable(this, request);
    }

    public final void validateEtag(String imageName, ImageEtagEntity etagEntity) {
        // No check is made until app config has loaded, and the image already shown stays.
        if (AppComponent.getInstance().configData.getValue() == null) {
            return;
        }
        Call<Void> get = null;
        ApiService apiService = ApiService.getInstance();
        int source = request.source;
        String etag = etagEntity.getEtag();
        String lastModified = etagEntity.lastModified;
        // Source 0 uses homeImageApiClient and source 1 uses imageApiClient, each only when that
        // client is non-null; every other case leaves get null and returns below.
        if (source == 0)
            if (apiService.homeImageApiClient != null)
                get = apiService.homeImageApiClient.checkImageEtag(imageName, etag, lastModified);
            else;
        else if (source == 1)
            if (apiService.imageApiClient != null)
                get = apiService.imageApiClient.checkImageEtag(imageName, etag, lastModified);
            else;

        if (get == null) {
            return;
        }
        get.enqueue(new Callback<Void>() {
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // On a network failure, the URL is mapped to its cacheKey in failedUrls when a
                // cacheKey is set, and the error is then reported with code 0. Anything thrown
                // while reporting is swallowed, so the callback cannot crash.
                if (!StringUtils.isEmpty(GlideWrapper.this.request.cacheKey)) {
                    failedUrls.put(GlideWrapper.this.request.url, GlideWrapper.this.request.cacheKey);
                }
                try {
                    AnalyticsTracker.trackApiError(0, t.getMessage(), call.request().url().toString());
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                ErrorConsumer<Throwable> errorConsumer = (ErrorConsumer<Throwable>) Throwable::printStackTrace;
                // A 200 means the image changed. The new ETag and last-modified headers form a
                // fresh entity, the image reloads under the new ETag signature, and the entity is
                // saved on an IO thread.
                if (response.code() == 200) {
                    String etag = response.headers().get("ETag");
                    String lastModified = response.headers().get("last-modified");
                    ImageEtagEntity entity = new ImageEtagEntity();
                    entity.imageName = imageName;
                    entity.etag = etag;
                    entity.lastModified = lastModified;
                    entity.imageRefreshTime = System.currentTimeMillis();
                    RequestBuilder<? extends Drawable> requestBuilder =
                            buildCachedRequest(entity);
                    loadWithRetry(requestBuilder);
                    SaveEtagTask obs = new SaveEtagTask(this, entity);
                    new RxSingle(obs).subscribeOn(Schedulers.IO).subscribe(EtagSavedCallback.INSTANCE, errorConsumer);
                } else if (response.code() == 304) {
                    String key = imageName;
                    RefreshEtagTask obs = new RefreshEtagTask(this, key);
                    new RxSingle(obs).subscribeOn(Schedulers.IO).subscribe(EtagRefreshedCallback.INSTANCE, errorConsumer);
                } else {
                    RequestBuilder<? extends Drawable> requestBuilder = buildRequest();
                    loadWithRetry(requestBuilder);
                }
            }
        });
    }

    /**
     * A BaseActivity context counts as alive only while it is neither destroyed nor finishing; any
     * other context only has to be non-null.
     */
    public final boolean isContextAlive(ImageView imageView) {
        if (imageView.getContext() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) imageView.getContext();
            return !baseActivity.isDestroyed() && !baseActivity.isFinishing();
        }

        return imageView.getContext() != null;
    }

    public final void loadWithRetry(RequestBuilder<? extends Drawable> requestBuilder) {
        DrawableTransitionOptions transitionOptions = DrawableTransitionOptions.withCrossFade();
        // A null builder means the view's context was gone when the request was built, so nothing
        // is loaded.
        if (requestBuilder == null) {
            return;
        }

        this.requestBuilder = requestBuilder;

        // The GIF and drawable branches differ only in the resource type their listener receives.
        if (request.mediaType == MediaType.GIF) {
            RequestBuilder r = requestBuilder
                    .error(request.errorDrawable)
                    .placeholder(request.placeholder)
                    .transition(transitionOptions);
            r.listener(new RequestListener<GifDrawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                    // Retries happen only when cacheKey is set. The first two failures post
                    // retryRunnable after 1 ms and return true, which tells Glide the failure is
                    // handled, so the error drawable is not shown yet. The third failure, with
                    // retryCount at 2, records the URL in failedUrls and returns false, so the
                    // error drawable appears. Without a cacheKey, the first failure goes straight
                    // to the error drawable.
                    if (!StringUtils.isEmpty(request.cacheKey)) {
                        if (retryCount < 2) {
                            retryCount++;
                            handler.postDelayed(retryRunnable, 1);
                            return true;
                        } else {
                            failedUrls.put(request.url, request.cacheKey);
                        }
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                    // A success clears any earlier failure recorded for this URL, and returning
                    // false lets Glide set the image as usual.
                    if (!StringUtils.isEmpty(request.cacheKey)) {
                        failedUrls.remove(request.url);
                    }
                    return false;
                }
            });
            r.into(request.imageView);
        } else {
            RequestBuilder r = requestBuilder
                    .error(request.errorDrawable)
                    .placeholder(request.placeholder);

            r = r.transition(transitionOptions);
            r.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Same rule as the GIF branch: two delayed retries, then the URL is recorded
                    // in failedUrls.
                    if (!StringUtils.isEmpty(request.cacheKey)) {
                        if (retryCount < 2) {
                            retryCount++;
                            handler.postDelayed(retryRunnable, 1);
                            return true;
                        } else {
                            failedUrls.put(request.url, request.cacheKey);

                        }
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (!StringUtils.isEmpty(request.cacheKey)) {
                        failedUrls.remove(request.url);
                    }
                    return false;
                }
            });
            r.into(request.imageView);
        }
    }

    public final RequestBuilder<? extends Drawable> buildRequest() {
        if (!isContextAlive(request.imageView))
            return null;

        RequestManager requestManager = ImageLoader.with(request.imageView);
        RequestBuilder<? extends Drawable> requestBuilder;
        if (request.mediaType == MediaType.GIF) {
            requestBuilder = requestManager.asGif();
            requestBuilder.load(request.url);
        } else {
            requestBuilder = requestManager.load(request.url);
        }

        // Glide includes the signature in its cache key, so a changed transformKey forces a fresh
        // load; with an empty key the URL alone is used.
        return StringUtils.isEmpty(request.transformKey) ? requestBuilder : requestBuilder.signature(new ObjectKey(request.transformKey));
    }

    public final RequestBuilder<? extends Drawable> buildCachedRequest(ImageEtagEntity etagEntity) {
        if (!isContextAlive(request.imageView))
            return null;

        RequestManager requestManager = ImageLoader.with(request.imageView);
        RequestBuilder<? extends Drawable> requestBuilder;
        if (request.mediaType == MediaType.GIF) {
            requestBuilder = requestManager.asGif();
            requestBuilder.load(request.url);
        } else {
            requestBuilder = requestManager.load(request.url);
        }

        // Keying the cache on the ETag means a new server ETag misses the old cached image, while
        // an unchanged ETag reuses it.
        return requestBuilder.signature(new ObjectKey(etagEntity.getEtag()));
    }
}
