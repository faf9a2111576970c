/*
 * Loads Android asset files named by file URIs whose first path segment is android_asset, as an
 * InputStream or a ParcelFileDescriptor. Each factory builds a loader from its own AssetManager,
 * passing itself as the FetcherFactory. The loader then accepts matching URIs. For each request it
 * strips the URI prefix and asks that same factory for a fetcher of the remaining asset path,
 * keyed by the whole URI.
 */
package app.core.common.support.internal.misc;

import android.content.res.AssetManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

public class AssetUriLoader<Data> implements ModelLoader<Uri, Data> {
    public final AssetManager assetManager;
    public final FetcherFactory<Data> factory;

    public static class FileDescriptorFactory implements ModelLoaderFactory<Uri, ParcelFileDescriptor>, FetcherFactory<ParcelFileDescriptor> {
        public final AssetManager assetManager;

        public FileDescriptorFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @Override
        public DataFetcher<ParcelFileDescriptor> buildFetcher(AssetManager assetManager, String str) {
            return new ParcelFileDescriptorAssetFetcher(assetManager, str);
        }

        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(ModelLoaderFactories modelLoaderFactories) {
            return new AssetUriLoader<>(this.assetManager, this);
        }
    }

    /**
     * Creates the fetcher for one asset path; the factory that implements it decides whether the
     * loader yields streams or file descriptors.
     */
    public interface FetcherFactory<Data> {
        DataFetcher<Data> buildFetcher(AssetManager assetManager, String str);
    }

    public static class StreamFactory implements ModelLoaderFactory<Uri, InputStream>, FetcherFactory<InputStream> {
        public final AssetManager assetManager;

        public StreamFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @Override
        public DataFetcher<InputStream> buildFetcher(AssetManager assetManager, String str) {
            return new StreamAssetFetcher(assetManager, str);
        }

        @Override
        public ModelLoader<Uri, InputStream> build(ModelLoaderFactories modelLoaderFactories) {
            return new AssetUriLoader<>(this.assetManager, this);
        }
    }

    /**
     * The loader passes its own AssetManager to the factory on every request, so the factories'
     * buildFetcher methods do not read their own field.
     */
    public AssetUriLoader(AssetManager assetManager, FetcherFactory<Data> aVar) {
        this.assetManager = assetManager;
        this.factory = aVar;
    }

    @Override
    public boolean accepts(Uri uri) {
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
    }

    @Override
    public LoadData<Data> createLoadData(Uri uri, int i, int i2, Options2 options2) {
        // 22 is the length of the "file:///android_asset/" prefix
        return new LoadData<>(new ObjectKey(uri), this.factory.buildFetcher(this.assetManager, uri.toString().substring(22)));
    }
}
