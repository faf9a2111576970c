/*
 * Converts string models into Uris and passes them to a Uri-based loader for the same data type.
 * buildLoadData maps empty strings to no load, absolute paths and scheme-less strings to file
 * Uris, and anything else through Uri parsing. It hands off only if the wrapped loader accepts the
 * Uri. Each nested factory builds the wrapped loader from the registry for one data type.
 */
package app.core.common.support.internal.misc;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;

/**
 * {@link ModelLoader} that turns {@link String} models into {@link Uri}s and delegates to a
 * {@link Uri} loader.
 */
public class UriLoader<Data> implements ModelLoader<String, Data> {
    public final ModelLoader<Uri, Data> uriLoader;

    public UriLoader(ModelLoader<Uri, Data> uriLoader) {
        this.uriLoader = uriLoader;
    }

    @Override
    public boolean handles(String model) {
        // Accepts every string here; the real check happens against the Uri in buildLoadData,
        // which can still return null.
        return true;
    }

    @Override
    public LoadData<Data> buildLoadData(String model, int width, int height, Options options) {
        Uri uri;
        if (TextUtils.isEmpty(model)) {
            uri = null;
        } else if (model.charAt(0) == '/') {
            uri = Uri.fromFile(new File(model));
        } else {
            uri = Uri.parse(model);
            // strings without a scheme are treated as file paths
            if (uri.getScheme() == null) {
                // Example: "images/a.png" parses with no scheme, so it becomes a file Uri for that
                // path.
                uri = Uri.fromFile(new File(model));
            }
        }
        if (uri == null || !uriLoader.handles(uri)) {
            // Returning null tells the caller this loader cannot load the model.
            return null;
        }
        return uriLoader.buildLoadData(uri, width, height, options);
    }

    public static final class AssetFileDescriptorFactory
            implements ModelLoaderFactory<String, AssetFileDescriptor> {

        @Override
        public ModelLoader<String, AssetFileDescriptor> build(ModelLoaderRegistry multiFactory) {
            // Asks the registry for a loader from Uri to asset file descriptors and wraps it so
            // strings can be used as models.
            return new UriLoader<>(multiFactory.build(Uri.class, AssetFileDescriptor.class));
        }
    }

    public static class ParcelFileDescriptorFactory implements ModelLoaderFactory<String, ParcelFileDescriptor> {
        @Override public ModelLoader<String, ParcelFileDescriptor> build(
                ModelLoaderRegistry multiFactory) {
            // Same wrapping, for parcel file descriptors.
            return new UriLoader<>(multiFactory.build(Uri.class, ParcelFileDescriptor.class));
        }
    }

    public static class StreamFactory implements ModelLoaderFactory<String, InputStream> {
        @Override public ModelLoader<String, InputStream> build(ModelLoaderRegistry multiFactory) {
            // Same wrapping, for input streams.
            return new UriLoader<>(multiFactory.build(Uri.class, InputStream.class));
        }
    }
}
