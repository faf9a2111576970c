/*
 * Receives each new height together with the current screen orientation value.
 */
package app.core.common.support.internal.misc;

/**
 * A store screen told by its keyboard watcher how tall the soft keyboard now is (0 when closed).
 */
public interface StoreSelectionListener {
    void onKeyboardHeightChanged(int keyboardHeight, int orientation);
}
