/*
 * Shows a loaded resource in the wrapped ImageView by casting it to Drawable; other resource types
 * throw ClassCastException.
 */
package app.core.common.support.internal.misc;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageTarget extends AnimatableImageTarget {
    public ImageTarget(ImageView view) {
        super(view);
    }

    @Override
    public void setResource(Object resource) {
        ((ImageView) view).setImageDrawable((Drawable) resource);
    }
}
