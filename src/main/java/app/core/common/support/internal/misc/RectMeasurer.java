/*
 * Single-method callback that reduces an Android RectF to one float.
 */
package app.core.common.support.internal.misc;

import android.graphics.RectF;

public interface RectMeasurer {
    float measure(RectF rectF);
}
