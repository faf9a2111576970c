/*
 * On click, sets the action button's enabled state from the view model, toggles the switch,
 * reports the toggle to the fragment, then refreshes its views.
 */
package app.core.common.support.internal.misc;

import android.view.View;

public class SwitchClickListener implements View.OnClickListener{

    public final SwitchFragment fragment;

    public SwitchClickListener(SwitchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.actionButton.setEnabled(fragment.getViewModel().isActionEnabled());
        fragment.switchView.toggle();
        fragment.onSwitchToggled(fragment.switchView);
        fragment.updateViews();
    }
}
