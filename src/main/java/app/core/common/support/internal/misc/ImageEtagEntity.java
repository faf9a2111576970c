package app.core.common.support.internal.misc;

import android.text.TextUtils;

public class ImageEtagEntity {
    public long id;
    public String label;
    public String etag;
    public String lastModified;

    public String getLastModifiedOrZero() {
        // A null or empty lastModified is reported as the string "0".
        return TextUtils.isEmpty(this.lastModified) ? "0" : this.lastModified;
    }
}
