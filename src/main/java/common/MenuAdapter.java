/*
 * Turns the selection's option copies into one row per BundleProductOptions step and drops any
 * other entries. Every row uses the same section layout; its view type comes from the step's
 * quantity limits. Radio rows report through this adapter's onSimpleRadioPressed, and stepper rows
 * through the shared StepperItemListener built with this adapter. Both paths end in the screen's
 * onOptionChanged and updateTotalPrice. The list stays empty until setDealSelection is called.
 */
package common;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.ui.productdetail.simple.viewHolder.SimpleRadioItemViewHolder;
import com.sydevan.me.ui.productdetail.simple.viewHolder.SimpleStepperItemViewHolder;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.List;

import app.core.common.support.internal.misc.ProductItemBase;
import app.core.common.support.internal.misc.StepperItemListener;
import app.core.common.support.internal.misc.ViewUtils;

/**
 * The steps of a simple product or of a simple deal item as one list of sections: a step that
 * takes exactly one of its choices as radio rows, any other one as rows with a stepper. Picks go
 * in the selection's working copies; the screen hears of every change.
 */
public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SimpleRadioItemViewHolder.Callback {

    public static final int TYPE_RADIO = 1;
    public static final int TYPE_STEPPER = 2;

    public final Listener listener;
    /**
     * Created once and handed to every stepper row, both as its view holder's listener and as its
     * inner adapter's listener.
     */
    public final StepperItemListener stepperListener = new StepperItemListener(this);
    /**
     * Also handed to each row's inner adapter as its callback, so picks are written into this
     * selection.
     */
    public ProductItemBase dealSelection;
    public final List<BundleProductOptions> steps = new ArrayList<>();

    public MenuAdapter(Listener listener) {
        this.listener = listener;
    }

    public void setDealSelection(ProductItemBase dealSelection) {
        this.dealSelection = dealSelection;
        // Rebuilt from scratch on every call. For copies [step A, another entry, step B], steps
        // becomes [A, B], and position 1 shows B.
        steps.clear();
        for (int i = 0; i < dealSelection.optionCopies.size(); i++) {
            if (dealSelection.optionCopies.get(i) instanceof BundleProductOptions) {
                steps.add((BundleProductOptions) dealSelection.optionCopies.get(i));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return steps.size();
    }

    @Override
    public int getItemViewType(int position) {
        BundleProductOptions step = steps.get(position);
        // Min 1 and max 1 gives radio rows. Min 0 and max 1, or min 1 and max 2, gives stepper
        // rows.
        return step.getMinimumQty() == 1 && step.getMaximumQty() == 1 ? TYPE_RADIO : TYPE_STEPPER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewUtils.inflateView(parent, R.layout.row_configurable_section, parent, false);
        return viewType == TYPE_RADIO ? new SimpleRadioItemViewHolder(view, this) : new SimpleStepperItemViewHolder(view, stepperListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BundleProductOptions step = steps.get(position);
        // A step with no links gets an empty list, so the row adapters never see null.
        List<ProductLinks> links = step.getProductLinksList() != null ? step.getProductLinksList() : new ArrayList<>();
        if (holder instanceof SimpleRadioItemViewHolder) {
            SimpleRadioItemViewHolder vh = (SimpleRadioItemViewHolder) holder;
            vh.tvTitle.setText(step.getTitle());
            vh.adapter.productLinks = links;
            // Radio rows get the same list as both their choices and their selected links.
            vh.adapter.selectedLinks = links;
            vh.adapter.callback = dealSelection;
            vh.adapter.bundleOptions = step;
            vh.adapter.notifyDataSetChanged();
        } else {
            SimpleStepperItemViewHolder vh = (SimpleStepperItemViewHolder) holder;
            vh.tvTitle.setText(step.getTitle());
            vh.adapter.productLinks = links;
            vh.adapter.callback = dealSelection;
            vh.adapter.bundleOptions = step;
            // Only stepper rows get a listener; radio rows report through this adapter, passed to
            // their view holder.
            vh.adapter.listener = stepperListener;
            vh.adapter.notifyDataSetChanged();
        }
    }

    /**
     * A radio choice was made: its step is shown again and the screen tracks it and shows the
     * new price.
     */
    @Override
    public void onSimpleRadioPressed(int position, ProductLinks selected) {
        // Every step whose links contain the pick is refreshed and reported, not just the first.
        // Matching uses the links' equals.
        for (int i = 0; i < steps.size(); i++) {
            if (steps.get(i).getProductLinksList() != null && steps.get(i).getProductLinksList().contains(selected)) {
                notifyItemChanged(i);
                listener.onOptionChanged(steps.get(i), true);
            }
        }
        // The price is refreshed once, after all matching steps have been reported.
        listener.updateTotalPrice();
    }

    /**
     * A stepper changed a quantity of the step: the screen tracks it and shows the new price.
     */
    public void onQuantityChanged(BundleProductOptions step, boolean increased) {
        // The step is reported with whether the quantity went up, and the price follows.
        listener.onOptionChanged(step, increased);
        listener.updateTotalPrice();
    }

    public void showWarningMessage(int minimum) {
        // Forwards the minimum to the screen's minimum-limit warning.
        listener.showMinTotalLimit(minimum);
    }

    public void hideWarningMessage() {
        // The warning is lifted by enabling add to cart; there is no separate hide call to the
        // screen.
        listener.enableAddToCart();
    }

    /**
     * What the screen of the simple product or deal item hears from its steps.
     */
    public interface Listener {
        /**
         * Radio picks always pass true. Stepper changes pass whether the quantity went up.
         */
        void onOptionChanged(BundleProductOptions bundleProductOptions, boolean isSelected);

        void updateTotalPrice();

        void showMaxTotalLimit(int maxLimit);

        void showMinTotalLimit(int minLimit);

        void showMaxIndividualLimit(int maxLimit);

        void enableAddToCart();
    }
}
