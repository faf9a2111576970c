/*
 * Callback for a view being added, changed or removed.
 */
package app.core.common.support.internal.misc;

import android.view.View;

public interface ViewCallback {

    void onViewAdded(View view);

    void onViewChanged(View view);

    void onViewRemoved(View view);
}
