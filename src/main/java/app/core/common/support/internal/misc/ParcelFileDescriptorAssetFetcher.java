/*
 * Opens an asset through AssetManager.openFd and hands out the ParcelFileDescriptor behind it,
 * which close2 later closes.
 */
package app.core.common.support.internal.misc;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

/**
 * Asset fetcher implementation that provides the Parcel File Descriptor accessing an asset's data.
 */
public class ParcelFileDescriptorAssetFetcher extends AssetFetcher {
    public ParcelFileDescriptorAssetFetcher(AssetManager assetManager, String assetFile) {
        super(assetManager, assetFile);
    }

    @Override
    public Object openData(AssetManager mgr, String path) throws IOException {
        // openFd throws a FileNotFoundException, an IOException, for assets that are stored
        // compressed.
        return mgr.openFd(path).getParcelFileDescriptor();
    }

    @Override
    public void close2(Object data) throws IOException {
        ((ParcelFileDescriptor) data).close();
    }

    @Override
    public Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }
}
