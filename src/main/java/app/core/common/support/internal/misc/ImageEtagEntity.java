package app.core.common.support.internal.misc;

/**
 * A row of t_image_etag: the ETag and Last-Modified an image was fetched with, and when it was
 * last checked (imageRefreshTime).
 */
public class ImageEtagEntity {
    public String imageName;
    public String etag;
    public String lastModified;
    public long imageRefreshTime;

    public String getEtag() {
        return etag;
    }
}
