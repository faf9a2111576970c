/*
 * Implements NestedScrollView.b with an empty a callback, so every scroll change it receives is
 * ignored.
 */
package app.core.common.support.internal.misc;

import androidx.core.widget.NestedScrollView;

public class NestedScrollNoopListener implements NestedScrollView.b {
    public NestedScrollNoopListener(ScrollViewOwner owner) {

    }

    @Override
    public void a(NestedScrollView nestedScrollView, int i, int i2, int i3, int i4) {

    }
}
