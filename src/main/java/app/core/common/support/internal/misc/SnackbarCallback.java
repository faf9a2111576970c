/*
 * Holds the bar given at construction in a public final field and declares no methods of its own.
 */
package app.core.common.support.internal.misc;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public class SnackbarCallback implements BaseTransientBottomBar.h {
    public final BaseTransientBottomBar bar;

    public SnackbarCallback(BaseTransientBottomBar bar) {
        this.bar = bar;
    }
}
