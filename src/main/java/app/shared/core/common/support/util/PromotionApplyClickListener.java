/*
 * Forwards the apply tap on an offer card to the PromotionAdapter's onApply, with the holder's
 * binding adapter position.
 */
package app.shared.core.common.support.util;

import android.view.View;

import com.sydevan.me.ui.home.menu.deals_offers.PromotionViewHolder;

import app.core.common.support.internal.misc.PromotionAdapter;

/**
 * A tap on "apply" of an offer card: the adapter hands the card's offer to its listener.
 */
public final class PromotionApplyClickListener implements View.OnClickListener {
    public final PromotionViewHolder holder;
    public final PromotionViewHolder.PromotionListener listener;

    public PromotionApplyClickListener(PromotionViewHolder holder, PromotionViewHolder.PromotionListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    /**
     * The listener must be a PromotionAdapter, or the click throws ClassCastException. The
     * position is relative to the card's own adapter, and -1 when it has none.
     */
    @Override
    public void onClick(View view) {
        ((PromotionAdapter) listener).onApply(holder.getBindingAdapterPosition());
    }
}
