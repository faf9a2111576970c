/*
 * Holds the MenuAdapter for the view holder's Callback and declares no methods, so every Callback
 * behavior comes from the interface itself.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.ui.productdetail.simple.viewHolder.SimpleStepperItemViewHolder;

import common.MenuAdapter;

/**
 * What the stepper sections of a simple deal item's steps tell their list: the list (host) shows
 * or clears the warning of a step that holds fewer picks than it must.
 */
public class StepperItemListener implements SimpleStepperItemViewHolder.Callback {
    public final MenuAdapter host;

    public StepperItemListener(MenuAdapter host) {
        this.host = host;
    }
}
