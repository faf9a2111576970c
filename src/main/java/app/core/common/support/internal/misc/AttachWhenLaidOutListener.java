/*
 * Waits for the container layout to get a parent, then stops listening and passes the stored
 * placeholder holder to the adapter's q method.
 */
package app.core.common.support.internal.misc;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public class AttachWhenLaidOutListener implements View.OnLayoutChangeListener {
    public final FragmentStateAdapter adapter;
    public final FrameLayout layout;
    public final FragmentViewHolder placeholder;

    public AttachWhenLaidOutListener(FragmentStateAdapter adapter, FrameLayout layout, FragmentViewHolder placeholder) {
        this.adapter = adapter;
        this.layout = layout;
        this.placeholder = placeholder;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Runs once, as soon as the container has been attached to a parent
        if (this.layout.getParent() != null) {
            FrameLayout frameLayout = this.layout;
            // Removing itself first means later layout passes of the same container never reach
            // the adapter again.
            frameLayout.removeOnLayoutChangeListener(this);
            this.adapter.q(this.placeholder);
        }
    }
}
