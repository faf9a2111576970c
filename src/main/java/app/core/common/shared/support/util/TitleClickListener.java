/*
 * Forwards a title click to a ListAddIconClickListener, so the title and the plus icon share one
 * add path.
 */
package app.core.common.shared.support.util;

import android.view.View;

import com.sydevan.me.ui.custonviews.ListAddStepperView;

/**
 * The title shown at quantity zero acts as the add button, under the same limits as the plus icon.
 */
public final class TitleClickListener implements View.OnClickListener {
    public final ListAddIconClickListener addIcon;

    public TitleClickListener(ListAddStepperView stepperView) {
        // The title gets its own ListAddIconClickListener built on the same stepper view.
        this.addIcon = new ListAddIconClickListener(stepperView);
    }

    @Override
    public final void onClick(View v) {
        addIcon.onClick(v);
    }
}
