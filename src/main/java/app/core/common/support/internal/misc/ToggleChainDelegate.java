/*
 * Toggle that updates its own checked state first and then passes the same state on to its parent
 * toggle.
 */
package app.core.common.support.internal.misc;

import android.content.Context;

public class ToggleChainDelegate extends ChainedToggle {
    public ToggleChainDelegate(Context context, ChainConfig chainConfig, ChainListener listener) {
        super(context, chainConfig, listener);
    }

    @Override
    public void setChecked(boolean isChecked) {
        super.setChecked(isChecked);
        this.parent.setChecked(isChecked);
    }
}
