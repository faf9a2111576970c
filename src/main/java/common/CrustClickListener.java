/*
 * Forwards a tap to the crust spinner through performClick, so the spinner opens as if it had been
 * tapped directly.
 */
package common;

import android.view.View;

import com.sydevan.me.ui.productdetail.deal.viewholder.DealItemConfigureViewHolder;

/**
 * Lets a tap on the crust row of a deal item open its crust spinner.
 */
public final class CrustClickListener implements View.OnClickListener {
    public final DealItemConfigureViewHolder viewHolder;

    public CrustClickListener(DealItemConfigureViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        viewHolder.spinnerCrust.performClick();
    }
}
