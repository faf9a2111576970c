/*
 * Click listener that holds one deal item's view holder and turns any tap it receives into a click
 * on that holder's size spinner.
 */
package common;

import android.view.View;

import com.sydevan.me.ui.productdetail.deal.viewholder.DealItemConfigureViewHolder;

/**
 * Lets a tap on another view open the size spinner of a deal item.
 */
public final class SizeClickListener implements View.OnClickListener {
    /**
     * The holder's spinnerSize must exist by the time a tap arrives.
     */
    public final DealItemConfigureViewHolder viewHolder;

    public SizeClickListener(DealItemConfigureViewHolder dealItemConfigureViewHolder) {
        this.viewHolder = dealItemConfigureViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Fires the spinner's own click, so it opens as if tapped directly.
        this.viewHolder.spinnerSize.performClick();
    }
}
