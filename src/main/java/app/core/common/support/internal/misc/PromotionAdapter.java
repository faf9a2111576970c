/*
 * Shows a list of promotional deals in a RecyclerView, with a loading row for view type 1 and a
 * deal card for any other type. Each bind styles the card as enabled or disabled, fills its texts
 * and switches its action label between apply and applied by comparing coupon ids with the deal
 * the holder holds. Taps from the view holders come back as positions, which are checked against
 * the list before they are forwarded to the DealActionListener.
 */
package app.core.common.support.internal.misc;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.App;
import com.sydevan.me.data.model.promotions.Deal;
import com.sydevan.me.ui.home.menu.deals_offers.PromotionViewHolder;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.List;

public class PromotionAdapter extends RecyclerView.Adapter implements PromotionViewHolder.PromotionListener {

    public final DealActionListener listener;

    /**
     * Passed with fontScale to updateMovState on each bind; fontScale and viewState are public and
     * never set here, so they stay 0 until a caller sets them.
     */
    public final boolean showPrice;
    public float fontScale;
    public int viewState;

    @Override
    public int getItemCount() {
        return deals.size();
    }

    /**
     * Read directly for every count, type and bind; a caller that replaces or changes it must
     * notify the adapter itself, since nothing here does.
     */
    public List<Deal> deals = new ArrayList<>();

    @Override
    public int getItemViewType(int position) {
        // Each deal chooses its own row type, and a type of 1 becomes a loading placeholder row.
        return deals.get(position).getViewType();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 1) {
            holder = new PlaceholderViewHolder(ViewUtils.inflateView(parent, R.layout.item_page_loader, parent, false));
        }else{
            // The adapter passes itself as the holder's listener, so taps come back through
            // onApply and onShowTerms.
            holder = new PromotionViewHolder(ViewUtils.inflateView(parent, R.layout.item_deals_offers, parent, false), this);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Placeholder rows get no binding, because they are not PromotionViewHolder instances.
        if (viewHolder instanceof PromotionViewHolder) {
            PromotionViewHolder holder = (PromotionViewHolder) viewHolder;
            Deal deal = deals.get(position);
            ResourceProvider.Companion resources = ResourceProvider.Companion;
            // disabled deals are shown greyed out and cannot be applied
            if (deal.isDisable()) {
                holder.tvOfferHeader.setTextColor(resources.getInstance(App.instance).getColor(R.color.c_tab_text_unselected));
                holder.tvCouponCode.setTextColor(resources.getInstance(App.instance).getColor(R.color.c_select_location));
                holder.tvCouponCode.setBackgroundDrawable(resources.getInstance(App.instance).getDrawable(R.drawable.coupon_code_border_bg_gray));
                holder.ivScissors.setImageDrawable(resources.getInstance(App.instance).getDrawable(R.drawable.ic_scissors_grey));
                holder.tvOfferDesc.setTextColor(resources.getInstance(App.instance).getColor(R.color.c_select_location));
                holder.tvOfferNotApplicable.setVisibility(View.VISIBLE);
                holder.tvOfferApply.setVisibility(View.GONE);
            } else {
                // Every view that the disabled branch changes is set back here as well, because
                // holders are recycled between enabled and disabled deals.
                holder.tvOfferHeader.setTextColor(resources.getInstance(App.instance).getColor(R.color.black));
                holder.tvCouponCode.setTextColor(resources.getInstance(App.instance).getColor(R.color.c_offer_title_txt));
                holder.tvCouponCode.setBackgroundDrawable(resources.getInstance(App.instance).getDrawable(R.drawable.coupon_code_border_bg_green));
                holder.ivScissors.setImageDrawable(resources.getInstance(App.instance).getDrawable(R.drawable.ic_scissors));
                holder.tvOfferDesc.setTextColor(resources.getInstance(App.instance).getColor(R.color.black));
                holder.tvOfferNotApplicable.setVisibility(View.GONE);
                holder.tvOfferApply.setVisibility(View.VISIBLE);
            }
            // The text is trimmed only when StringHelper.isNullOrEmpty is false, so " 20% off "
            // shows as "20% off"; any other value is set untouched.
            if (!StringHelper.isNullOrEmpty(deal.getShortDesc())) {
                holder.tvOfferDesc.setText(deal.getShortDesc().trim());
            } else {
                holder.tvOfferDesc.setText(deal.getShortDesc());
            }
            holder.tvOfferHeader.setText(deal.getRuleName());
            holder.tvCouponCode.setText(deal.getCouponCode());
            // The holder's own deal field marks the applied deal, and a card whose coupon id
            // matches it is labelled applied.
            Deal appliedDeal = holder.deal;
            if (appliedDeal != null && appliedDeal.getCouponId().equals(deal.getCouponId())) {
                ViewUtils.setTextResource(holder.tvOfferApply, R.string.applied);
                // When viewState is 1, updateMovState is skipped for the applied card; any other
                // state refreshes it.
                if (viewState != 1) {
                    holder.updateMovState(showPrice, fontScale, deal);
                }
            } else {
                ViewUtils.setTextResource(holder.tvOfferApply, R.string.apply);
                // Unapplied cards are always made clickable so the apply label can be tapped.
                holder.tvOfferApply.setClickable(true);
                holder.updateMovState(showPrice, fontScale, deal);
            }
        }
    }

    /**
     * The listener receives every deal action, and showPrice stays fixed for the adapter's whole
     * life.
     */
    public PromotionAdapter(boolean showPrice, DealActionListener listener) {
        this.showPrice = showPrice;
        this.listener = listener;
    }

    /**
     * The card at a position was tapped to be applied.
     */
    public void onApply(int position) {
        // Out-of-range positions, such as -1 or one past the end after the list shrank, are
        // dropped and never reach the listener.
        if (position >= 0 && position < deals.size()) {
            listener.onApplyDeal(deals.get(position));
        }
    }

    /**
     * The terms of the card at a position were asked for.
     */
    public void onShowTerms(int position) {
        // The same range check as in onApply runs before a terms request is forwarded.
        if (position >= 0 && position < deals.size()) {
            listener.onShowTerms(deals.get(position));
        }
    }

    /**
     * Receives the Deal looked up at the tapped position for each card action.
     */
    public interface DealActionListener {
        void onApplyDeal(Deal deal);

        void onShowTerms(Deal deal);
    }
}
