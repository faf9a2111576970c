/*
 * Runnable that holds the product header fragment; running it hides tvErrorMsg.
 */
package lib.app.core.common.shared.support;

import android.view.View;

import com.sydevan.me.ui.productdetail.ProductHeaderFragment;

/**
 * Hides the product screen's passing error message once its time is up; a screen whose views are
 * gone is left alone.
 */
public final class ErrorHideTask implements Runnable {
    public final ProductHeaderFragment fragment;

    public ErrorHideTask(ProductHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // A null tvErrorMsg is skipped, so a run after the views are cleared does nothing instead
        // of throwing.
        if (fragment.tvErrorMsg != null) {
            fragment.tvErrorMsg.setVisibility(View.GONE);
        }
    }
}
