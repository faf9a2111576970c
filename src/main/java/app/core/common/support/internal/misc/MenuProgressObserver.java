/*
 * Shows or hides the menu fragment's progress indicator each time the cart review model changes.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.CartReviewModel;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;

public final class MenuProgressObserver implements Observer {
    public final MenuFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        CartReviewModel model = (CartReviewModel) obj;
        MenuFragment menuFragment = this.fragment;
        // Changes are ignored while the fragment has no activity or no view, so the progress calls
        // are never made on a detached fragment.
        if (!(menuFragment.getActivity() == null || menuFragment.getView() == null)) {
            // Progress is shown only when getProgress() is Boolean.TRUE. A null model, a null flag
            // or false all hide it.
            if (model == null || model.getProgress() == null || !model.getProgress().booleanValue()) {
                menuFragment.hideProgress();
            } else {
                menuFragment.showProgress();
            }
        }
    }

    public MenuProgressObserver(MenuFragment menuFragment) {
        this.fragment = menuFragment;
    }
}
