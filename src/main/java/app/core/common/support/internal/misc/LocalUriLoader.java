/*
 * Builds loads for media store URIs by giving a MediaStoreFetcher the application context, the URI
 * and a wrapper around the content resolver, keyed by the URI. The factory creates a new loader
 * from its context on each build call.
 */
package app.core.common.support.internal.misc;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

/**
 * Loads local media store URIs through the content resolver; URIs with a "video" path
 * segment are not accepted.
 */
public class LocalUriLoader implements ModelLoader<Uri, InputStream> {
    public final Context appContext;

    public LocalUriLoader(Context context) {
        // Keeping the application context instead of the given one avoids holding an activity.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public boolean accepts(Uri model) {
        return MediaStoreHelper.isMediaStoreUri(model) && !model.getPathSegments().contains("video");
    }

    @Override
    public LoadData<InputStream> createLoadData(Uri path, int width, int height, Options2 options) {
        // Returns null when the requested size fails isWithinMaxSize, so no load is offered for
        // that request.
        if (MediaStoreHelper.isWithinMaxSize(width, height)) {
            return new LoadData<>(new ObjectKey(path),
                    MediaStoreFetcher.build(
                            appContext,
                            path,
                            new MediaStoreFetcher.ResolverWrapper(appContext.getContentResolver())));
        }
        return null;
    }

    /**
     * The default factory for {@link LocalUriLoader}s.
     */
    public static class LocalUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;

        public LocalUriLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(ModelLoaderFactories factories) {
            return new LocalUriLoader(context);
        }
    }
}
