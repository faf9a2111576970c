/*
 * Loads thumbnails for MediaStore video Uris, keyed by the Uri. handles picks media-store Uris
 * that have a "video" path segment. buildLoadData returns load data only when the requested size
 * passes MediaStoreHelper's check and the options ask for frame -1. The Factory builds a new
 * loader on each call.
 */
package app.core.common.support.internal.misc;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public class VideoUriLoader implements DataLoader {
    public final Context context;

    public VideoUriLoader(Context context) {
        // Keeps the application context rather than the one passed in.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean handles(Object o) {
        Uri uri = (Uri) o;
        return MediaStoreHelper.isMediaStoreUri(uri) && uri.getPathSegments().contains("video");
    }

    @Override
    public DataLoader.LoadData buildLoadData(Object o, int i, int i2, Options2 options) {
        Uri uri = (Uri) o;
        if (MediaStoreHelper.isWithinMaxSize(i, i2)) {
            Long frame = options.get(VideoFrameDecoder.TARGET_FRAME);
            // A null frame option, any frame other than -1, or a size that fails the check all
            // make this loader return null.
            if (frame != null && frame.longValue() == -1L) {
                Context context2 = this.context;
                // Keying on ObjectCacheKey makes equal Uris share one cache key.
                return new DataLoader.LoadData<>(new ObjectCacheKey(uri), ThumbnailFetcher.buildVideoFetcher(context2, uri, new ThumbnailFetcher.VideoThumbnailQuery(context2.getContentResolver())));
            }
        }
        return null;
    }

    public static class Factory implements DataLoaderFactory<Uri, InputStream> {

        public final Context context;

        public Factory(Context context2) {
            this.context = context2;
        }

        @Override
        public DataLoader<Uri, InputStream> build(LoaderFactoryRegistry registry) {
            return new VideoUriLoader(this.context);
        }
    }
}
