/*
 * Bundles what image decoding needs: header parsers, a thumbnail lookup, a result store and a
 * content resolver.
 */
package app.core.common.support.internal.misc;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.List;

public class ImageLoaderContext {
    /**
     * One LocalFileService shared by every user of this class.
     */
    public static final LocalFileService defaultInstance = new LocalFileService();
    public final ThumbnailLookup bitmapPool;
    public final ContentResolver contentResolver;
    public final List<ImageHeaderParser> headerParsers;
    public final ResultStore store;

    public ImageLoaderContext(List<ImageHeaderParser> list, ThumbnailLookup lookup, ResultStore store, ContentResolver resolver) {
        this.bitmapPool = lookup;
        this.store = store;
        this.contentResolver = resolver;
        this.headerParsers = list;
    }
}
