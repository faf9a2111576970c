/*
 * Loads data for an integer Android resource id by turning the id into an android.resource URI and
 * passing that URI to another loader. The four nested factories build such a loader for asset file
 * descriptors, parcel file descriptors, input streams and plain URIs. The first three take their
 * URI loader from the registry for the matching data type, while the URI factory uses
 * UriLoaderHolder.INSTANCE.
 */
package app.core.common.support.internal.misc;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.InputStream;

public class ResourceLoader<Data> implements ModelLoader {
    public final Resources resources;
    public final ModelLoader<Uri, Data> uriLoader;

    public static final class AssetFileDescriptorFactory implements ModelLoaderFactory<Integer, AssetFileDescriptor> {
        public final Resources resources;

        public AssetFileDescriptorFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public ModelLoader<Integer, AssetFileDescriptor> build(ModelFactoryRegistry multiFactory) {
            return new ResourceLoader(this.resources, multiFactory.build(Uri.class, AssetFileDescriptor.class));
        }
    }

    public static class ParcelFileDescriptorFactory implements ModelLoaderFactory<Integer, ParcelFileDescriptor> {
        public final Resources resources;

        public ParcelFileDescriptorFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public ModelLoader<Integer, ParcelFileDescriptor> build(ModelFactoryRegistry multiFactory) {
            return new ResourceLoader(this.resources, multiFactory.build(Uri.class, ParcelFileDescriptor.class));
        }
    }

    public static class ResourceUriFactory implements ModelLoaderFactory<Integer, Uri> {
        public final Resources resources;

        public ResourceUriFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public ModelLoader<Integer, Uri> build(ModelFactoryRegistry multiFactory) {
            return new ResourceLoader(this.resources, UriLoaderHolder.INSTANCE);
        }
    }

    public static class StreamFactory implements ModelLoaderFactory<Integer, InputStream> {
        public final Resources resources;

        public StreamFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public ModelLoader<Integer, InputStream> build(ModelFactoryRegistry multiFactory) {
            return new ResourceLoader(this.resources, multiFactory.build(Uri.class, InputStream.class));
        }
    }

    public ResourceLoader(Resources resources, ModelLoader<Uri, Data> modelLoader) {
        this.resources = resources;
        this.uriLoader = modelLoader;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(Object model, int width, int height, Options2 options) {
        Integer resourceId = (Integer) model;
        Uri uri = null;
        try {
            uri = Uri.parse("android.resource://" + this.resources.getResourcePackageName(resourceId.intValue()) + '/' + this.resources.getResourceTypeName(resourceId.intValue()) + '/' + this.resources.getResourceEntryName(resourceId.intValue()));
        } catch (Resources.NotFoundException e) {
            if (Log.isLoggable("ResourceLoader", 5)) {
                Log.w("ResourceLoader", "Received invalid resource id: " + resourceId, e);
            }
        }
        if (uri != null) {
            return this.uriLoader.buildLoadData(uri, width, height, options);
        }
        return null;
    }

    /**
     * Accepts every model; a non-Integer model fails the cast with ClassCastException rather than
     * returning false.
     */
    @Override
    public boolean handles(Object model) {
        Integer resourceId = (Integer) model;
        return true;
    }
}
