/*
 * Page callbacks with empty default bodies, so implementers override only the events they need.
 */
package app.core.common.support.internal.misc;

public interface PageStateListener {
    default void onItemChanged(PageItem item) {
    }

    default void onScrollChanged(float scrolledItem) {
    }

    default void onIndexSelected(int index) {
    }
}
