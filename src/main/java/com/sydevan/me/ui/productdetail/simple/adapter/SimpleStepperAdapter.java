/*
 * Lists bundle options as rows with a quantity stepper, title, default badge or added price, and
 * image. Each bind pushes the option's cap, the bundle's cap and the bundle-wide selected total
 * into the row's stepper, then shows or hides a warning on the listener's host depending on
 * whether the total is below the minimum. callback, bundleOptions and listener must be set before
 * any row binds, and listener must be a StepperItemListener. Each view holder listens to its
 * stepper and gets quantity changes debounced on a background scheduler, delivered on the main
 * thread.
 */
package com.sydevan.me.ui.productdetail.simple.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.ui.custonviews.DetailAddStepperView;
import com.sydevan.me.ui.productdetail.simple.viewHolder.SimpleStepperItemViewHolder;
import com.sydevan.me.util.GlideWrapper;
import com.ph.egypt.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.common.support.internal.misc.RxSchedulers;
import app.core.common.support.internal.misc.ThemeColors;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.ViewUtils;
import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.QuantityChangeConsumer;
import app.core.common.support.internal.misc.StepperItemListener;
import app.core.common.support.internal.misc.ProductItemBase;

public class SimpleStepperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * One row per entry. Positions and the item count come from this list.
     */
    public List<ProductLinks> productLinks = new ArrayList<>();
    public List<ProductLinks> selectedLinks = new ArrayList<>();
    /**
     * Source of the bundle-wide selected total and minimum, asked on every bind.
     */
    public ProductItemBase callback;
    public BundleProductOptions bundleOptions;


    /**
     * Cast to StepperItemListener on each bind to reach the host that shows or hides the
     * minimum-quantity warning.
     */
    public SimpleStepperItemViewHolder.Callback listener;


    @Override
    public int getItemCount() {
        return productLinks.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        StepperViewHolder holder1 = (StepperViewHolder) holder;
        ProductLinks productLinks = this.productLinks.get(i);

        // The per-option cap, the bundle cap and the running total are set on every bind. The
        // total is recomputed through callback each time, so rebinding shows the latest sum.
        holder1.detailAddStepperView.setMaxQty(productLinks.getMaximum());
        holder1.detailAddStepperView.setTotalMaxQty(bundleOptions.getMaximumQty());
        holder1.detailAddStepperView.setTotalSelectedQty(callback.getSelectedTotal(bundleOptions));

        holder1.tvTitle.setText(productLinks.getTitle());
        // A default option shows the badge and hides and clears the price, so recycled rows keep
        // no stale amount.
        if (productLinks.getDefaultValue() == 1) {
            holder1.tvDefault.setVisibility(View.VISIBLE);
            holder1.tvPrice.setVisibility(View.GONE);
            holder1.tvPrice.setText(null);
        } else {
            holder1.tvDefault.setVisibility(View.GONE);
            // Only a positive price is shown. For 15, the currency and the formatted 15 fill the
            // price format string, with the plus string and green color passed for highlighting.
            if (productLinks.getPrice() > 0) {
                holder1.tvPrice.setVisibility(View.VISIBLE);
                StringUtils.highlightText(holder1.tvPrice,
                        String.format(
                                holder1.tvPrice.getContext().getString(R.string.simple_product_price_format),
                                ViewUtils.concat(AppComponent.getInstance().currency,
                                        new StringBuilder().append(StringUtils.formatPrice(productLinks.getPrice()))
                                )
                        ),
                        holder1.tvPrice.getContext().getString(R.string.plus),
                        holder1.tvPrice.getContext().getColor(R.color.cart_dotted_green)
                );
            } else {
                holder1.tvPrice.setVisibility(View.GONE);
                holder1.tvPrice.setText(null);
            }
        }

        // Set visible on every bind, whatever the recycled row's earlier state.
        holder1.detailAddStepperView.setVisibility(View.VISIBLE);
        // The starting count comes from the link's selection quantity, after the caps above are in
        // place.
        holder1.detailAddStepperView.setInitialQuantity(productLinks.getSelectionQty());

        // The url is also the cache key. The one placeholder drawable serves while loading and on
        // error.
        String image = productLinks.getImage();
        GlideWrapper.ImageRequest request = new GlideWrapper.ImageRequest();
        request.url = image;
        request.cacheKey = image;
        ThemeColors.Companion themeColors = ThemeColors.Companion;
        request.placeholder = themeColors.getInstance(App.appContext).getDrawable(R.drawable.placeholder_bg);
        request.errorDrawable = themeColors.getInstance(App.appContext).getDrawable(R.drawable.placeholder_bg);
        request.useCache = true;
        request.load(holder1.imageView);

        // warn while fewer items than the bundle minimum are selected
        if (callback.getMinQuantityToSelect(bundleOptions) > callback.getSelectedTotal(bundleOptions)) {
            ((StepperItemListener) listener).host.showWarningMessage(bundleOptions.getMinimumQty());
        } else {
            ((StepperItemListener) listener).host.hideWarningMessage();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows share this layout regardless of view type.
        View view = ViewUtils.inflateView(parent, R.layout.layout_simple_product_stepper, parent, false);
        return new StepperViewHolder(view);
    }


    /**
     * Inner class so it can hand out the enclosing adapter and be registered as the stepper's
     * quantity listener.
     */
    public class StepperViewHolder extends RecyclerView.ViewHolder implements DetailAddStepperView.DetailQuantityListener {
        @BindView(R.id.tv_title)
        public AppCompatTextView tvTitle;
        @BindView(R.id.tv_default)
        public AppCompatTextView tvDefault;
        @BindView(R.id.tv_price)
        public AppCompatTextView tvPrice;
        @BindView(R.id.imageView)
        public AppCompatImageView imageView;
        @BindView(R.id.detail_add_stepper_view)
        public DetailAddStepperView detailAddStepperView;
        /**
         * Gives code that holds only this view holder a public path to the enclosing adapter.
         */
        public SimpleStepperAdapter adapter = SimpleStepperAdapter.this;

        public StepperViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Registers this holder before subscribing, so direct stepper callbacks and the
            // debounced stream both start when the row is created.
            detailAddStepperView.setListener(this);
            // Debounce passes a value only after 300 ms without a new one. Taps at 0, 100 and 200
            // ms yield a single value near 500 ms. observeOn moves delivery to the main thread for
            // the consumer, and errors go to RxJava's missing-handler path.
            detailAddStepperView.getQuantityObservable().subscribeOn(RxSchedulers.background).debounce(300L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new QuantityChangeConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }


    }

}
