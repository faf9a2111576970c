/*
 * Shows a vertical list of ProductLinks as radio rows, each with a title, a checked state, a
 * default tag or an extra price, and an image. Only `links` is read: getItemCount and
 * onBindViewHolder both index into it, so after replacing or changing that list the adapter must
 * be notified before RecyclerView rebinds. Every row uses the same layout and a RadioViewHolder,
 * and a tap on a row goes to a RadioClickListener built from that holder.
 */
package com.sydevan.me.ui.productdetail.configurable.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.ui.productdetail.configurable.viewholder.DipsItemViewHolder;
import com.sydevan.me.util.GlideWrapper;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.List;

import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.PizzaCustomizer;
import app.core.common.support.internal.misc.RadioClickListener;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.ThemeColors;
import app.core.common.support.internal.misc.ViewUtils;

public class DipsRadioItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows to show, in display order. It is the single source for both the row count and the
     * binding.
     */
    public List<ProductLinks> links = new ArrayList<>();
    public List<ProductLinks> pendingLinks = new ArrayList<>();
    public PizzaCustomizer clickListener;
    public DipsItemViewHolder.DipsItemListener itemListener;
    public BundleProductOptions options;

    /**
     * Only the item listener is set here; the other public fields keep their defaults, which are
     * empty lists and nulls.
     */
    public DipsRadioItemAdapter(DipsItemViewHolder.DipsItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getItemCount() {
        return links.size();
    }

    public class RadioViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView)
        public AppCompatImageView imageView;
        @BindView(R.id.radioButton)
        public AppCompatRadioButton radioButton;
        @BindView(R.id.tv_default)
        public AppCompatTextView tvDefault;
        @BindView(R.id.tv_price)
        public AppCompatTextView tvPrice;
        @BindView(R.id.tv_title)
        public AppCompatTextView tvTitle;
        /**
         * Exposes the owning adapter to code that holds only the holder, such as the click
         * listener built from it.
         */
        public DipsRadioItemAdapter adapter = DipsRadioItemAdapter.this;

        public RadioViewHolder(View view) {
            super(view);
            // Must run before anything reads the view fields; onBindViewHolder relies on them
            // being non-null.
            ButterKnife.bind(RadioViewHolder.this, view);
            view.setOnClickListener(new RadioClickListener(RadioViewHolder.this));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the same layout and holder type.
        View customConfigurableRow = ViewUtils.inflateView(parent, R.layout.row_configurable_vertical, parent, false);

        return new RadioViewHolder(customConfigurableRow);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only RadioViewHolder instances.
        RadioViewHolder rHolder = (RadioViewHolder) holder;
        ProductLinks item = links.get(position);
        rHolder.tvTitle.setText(item.getTitle());
        // selected is an int flag. Only 1 checks the button; any other value unchecks it, which
        // also clears a recycled row's old state.
        rHolder.radioButton.setChecked(item.getSelected() == 1);

        // A default option shows its tag and hides the price. The price text is also cleared so
        // that a recycled view keeps no stale amount.
        if (item.getDefaultValue() == 1) {
            rHolder.tvDefault.setVisibility(View.VISIBLE);
            rHolder.tvPrice.setVisibility(View.GONE);
            rHolder.tvPrice.setText(null);
        } else {
            rHolder.tvDefault.setVisibility(View.GONE);
            // A non-default option shows a price only when it is above zero; zero or a negative
            // value hides the price. A price of 5 goes through StringUtils.formatPrice, then
            // through ViewUtils.formatCurrency with the app prefs, then into the
            // simple_product_price_format string, and is shown with the plus string in green.
            if (item.getPrice() > 0) {
                rHolder.tvPrice.setVisibility(View.VISIBLE);
                AppCompatTextView tvPrice = rHolder.tvPrice;
                String formatPrice = String.format(
                        tvPrice.getContext().getString(R.string.simple_product_price_format),
                        ViewUtils.formatCurrency(AppComponent.get().prefs,
                                new StringBuilder().append(StringUtils.formatPrice(item.getPrice()))
                        )
                );
                StringUtils.setPriceText(tvPrice, formatPrice, rHolder.tvPrice.getContext().getString(R.string.plus), rHolder.tvPrice.getContext().getColor(R.color.cart_dotted_green));
            } else {
                rHolder.tvPrice.setVisibility(View.GONE);
                rHolder.tvPrice.setText(null);
            }
        }

        // The image URL also serves as the transform key. The same placeholder drawable is used
        // while loading and on error, and caching is on.
        String image = item.getImage();
        GlideWrapper.ImageRequest request = new GlideWrapper.ImageRequest();
        request.url = image;
        request.transformKey = image;
        ThemeColors.Companion themeColors = ThemeColors.Companion;
        request.placeholder = themeColors.with(App.appContext).drawable(R.drawable.placeholder_bg);
        request.errorDrawable = themeColors.with(App.appContext).drawable(R.drawable.placeholder_bg);
        request.useCache = true;
        request.load(rHolder.imageView);
    }

}
