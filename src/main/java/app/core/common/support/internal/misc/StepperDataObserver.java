/*
 * Observes events for a bundle's stepper group and asks the group to show its remaining items
 * whenever an event carries data.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.custonviews.CustomStepperGroup;

public final class StepperDataObserver implements Observer {
    public final CustomStepperGroup stepperGroup;
    public final BundleProductOptions options;

    public StepperDataObserver(CustomStepperGroup customStepperGroup, BundleProductOptions bundleProductOptions) {
        this.stepperGroup = customStepperGroup;
        this.options = bundleProductOptions;
    }

    @Override
    public final void onChanged(final Object obj) {
        final CustomStepperGroup customStepperGroup = this.stepperGroup;
        // The cast assumes the observed source emits Event values.
        final Event event = (Event) obj;
        // An event whose data is null changes nothing on screen.
        if (event.getData() != null) {
            customStepperGroup.showRemainingItems();
        }
    }
}
