/*
 * Shows a list of options as single-choice rows, each with a title, either a default badge or an
 * added price, a radio button and an image. Binding takes the checked state from each link's
 * selected flag. Tapping an unchecked row sets selected to 0 on every link in selectedLinks, sets
 * it to 1 on the tapped link, and passes the position and link to the listener given to the
 * constructor. The adapter never refreshes rows itself after a tap. Callers fill both public lists
 * directly.
 */
package com.sydevan.me.ui.productdetail.simple.adapter;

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
import com.sydevan.me.ui.productdetail.simple.viewHolder.SimpleRadioItemViewHolder;
import com.sydevan.me.util.GlideWrapper;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.List;

import app.core.common.support.internal.misc.ThemeColors;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.ViewUtils;
import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.ProductItemBase;

public class SimpleRadioItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public SimpleRadioItemViewHolder.Callback itemListener;
    /**
     * One row per entry. Item count and adapter positions both index into this list.
     */
    public List<ProductLinks> productLinks = new ArrayList();
    /**
     * Only links in this list are reset to unselected when another row is tapped.
     */
    public List<ProductLinks> selectedLinks = new ArrayList();
    public ProductItemBase callback;
    public BundleProductOptions bundleOptions;

    public SimpleRadioItemAdapter(SimpleRadioItemViewHolder.Callback callback) {
        this.itemListener = callback;
    }

    @Override
    public int getItemCount() {
        return this.productLinks.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        RadioViewHolder radioViewHolder = (RadioViewHolder) holder;
        ProductLinks productLinks = this.productLinks.get(i);
        radioViewHolder.tvTitle.setText(productLinks.getTitle());
        // The check comes only from the model flag, so a recycled row never keeps a previous row's
        // check.
        radioViewHolder.radioButton.setChecked(productLinks.getSelected() == 1);
        // A default option shows the badge instead of a price. The price text is cleared as well
        // as hidden so a recycled row carries no old amount.
        if (productLinks.getDefaultValue() == 1) {
            radioViewHolder.tvDefault.setVisibility(View.VISIBLE);
            radioViewHolder.tvPrice.setVisibility(View.GONE);
            radioViewHolder.tvPrice.setText(null);
        } else {
            radioViewHolder.tvDefault.setVisibility(View.GONE);
            // A price of zero or below shows nothing. For a price of 15, the currency and the
            // formatted 15 are joined and put into the price format string, and the plus string
            // and the green color are passed along for highlighting.
            if (productLinks.getPrice() > 0) {
                radioViewHolder.tvPrice.setVisibility(View.VISIBLE);

                StringUtils.highlightText(radioViewHolder.tvPrice,
                        String.format(
                                radioViewHolder.tvPrice.getContext().getString(R.string.simple_product_price_format),
                                ViewUtils.concat(AppComponent.getInstance().currency,
                                        new StringBuilder().append(StringUtils.formatPrice(productLinks.getPrice()))
                                )
                        ),
                        radioViewHolder.tvPrice.getContext().getString(R.string.plus),
                        radioViewHolder.tvPrice.getContext().getColor(R.color.cart_dotted_green));
            } else {
                radioViewHolder.tvPrice.setVisibility(View.GONE);
                radioViewHolder.tvPrice.setText(null);
            }
        }

        // The url doubles as the cache key, and the same placeholder drawable is shown while
        // loading and on error.
        String image = productLinks.getImage();
        GlideWrapper.ImageRequest request = new GlideWrapper.ImageRequest();
        request.url = image;
        request.cacheKey = image;
        ThemeColors.Companion themeColors = ThemeColors.Companion;
        request.placeholder = themeColors.getInstance(App.appContext).getDrawable(R.drawable.placeholder_bg);
        request.errorDrawable = themeColors.getInstance(App.appContext).getDrawable(R.drawable.placeholder_bg);
        request.useCache = true;
        request.load(radioViewHolder.imageView);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses this one layout whatever the view type.
        View view = ViewUtils.inflateView(parent, R.layout.row_configurable_vertical, parent, false);
        return new RadioViewHolder(view);
    }

    /**
     * Inner class so the click handler can reach the adapter's lists and listener.
     */
    public class RadioViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        public AppCompatTextView tvTitle;
        @BindView(R.id.tv_default)
        public AppCompatTextView tvDefault;
        @BindView(R.id.tv_price)
        public AppCompatTextView tvPrice;
        @BindView(R.id.radioButton)
        public AppCompatRadioButton radioButton;
        @BindView(R.id.imageView)
        public AppCompatImageView imageView;

        public RadioViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> {
                // return if selected
                if (RadioViewHolder.this.radioButton.isChecked()) {
                    return;
                }
                // NO_POSITION comes back while the row is not tied to an adapter position.
                // Indexing the list with it would throw.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                //clear selects
                for (ProductLinks productLinks : selectedLinks) {
                    productLinks.setSelected(0);
                }
                //set new selected
                ProductLinks selected = productLinks.get(getAdapterPosition());
                selected.setSelected(1);
                itemListener.onSimpleRadioPressed(getAdapterPosition(), selected);
            });
        }
    }
}
