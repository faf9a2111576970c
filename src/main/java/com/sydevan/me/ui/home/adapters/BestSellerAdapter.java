/*
 * Shows products as best-seller tiles in a RecyclerView. Because it extends ListAdapter, a
 * submitted list is diffed with HomeProductDiffCallback, and rows are read back through
 * getCurrentList. Each bind sets the row image, the English name, a price built from a localized
 * template and the app currency, and, when one is set, the order-button text. Row taps and
 * order-button taps get separate listeners, each wrapped in DebouncingClickListener. openAction
 * turns the product at an index into its Action_ and passes it, with the widget's JSON data, to
 * HomeFragment.handleBannerAction.
 */
package com.sydevan.me.ui.home.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.sydevan.me.App;
import com.sydevan.me.data.model.homeresponse.Action_;
import com.sydevan.me.data.model.homeresponse.HomeJsonData;
import com.sydevan.me.data.model.homeresponse.Product;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.viewholders.BestSellerViewHolder;
import com.ph.egypt.R;

import java.util.List;

import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.AppHelper;
import app.core.common.support.internal.misc.BaseViewHolder;
import app.core.common.support.internal.misc.BestSellerClickListener;
import app.core.common.support.internal.misc.BestSellerItemClickListener;
import app.core.common.support.internal.misc.DebouncingClickListener;
import app.core.common.support.internal.misc.HomeBestSellerCallback;
import androidx.recyclerview.widget.ListAdapter;
import app.core.common.support.internal.misc.HomeProductDiffCallback;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.ThemeColors;
import app.core.common.support.internal.misc.ViewUtils;

public class BestSellerAdapter extends ListAdapter<Product, RecyclerView.ViewHolder> {
    public BestSellerCallback callback;
    /**
     * Applied to every row on bind when set. While it is null, tvOrder keeps the layout's text or
     * whatever a recycled row last showed.
     */
    public String orderText;

    public interface BestSellerCallback {}

    /**
     * ButterKnife fills these fields through the generated ViewHolder_ViewBinding, which requires
     * each bound id to exist in item_home_best_seller.
     */
    public class ViewHolder extends BaseViewHolder {
        public final BestSellerAdapter adapter = BestSellerAdapter.this;
        @BindView(R.id.iv_image)
        public AppCompatImageView ivImage;
        @BindView(R.id.tv_title)
        public AppCompatTextView tvTitle;
        @BindView(R.id.tv_price)
        public AppCompatTextView tvPrice;
        @BindView(R.id.tv_order)
        public AppCompatTextView tvOrder;

        public ViewHolder(View itemView) {
            super(itemView);
            // This must run before tvOrder gets its listener, because the field is null until it
            // is bound.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new DebouncingClickListener(new BestSellerItemClickListener(this)));
            tvOrder.setOnClickListener(new DebouncingClickListener(new BestSellerClickListener(this)));
        }

    }

    public BestSellerAdapter(int spanCount, BestSellerCallback callback, RequestManager imagePlaceHolder, boolean firstLoad) {

        // HomeProductDiffCallback decides which rows change when a new list is submitted. Of the
        // constructor arguments, only the callback is stored.
        super(new HomeProductDiffCallback());
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ViewUtils.inflateView(parent, R.layout.item_home_best_seller, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        ViewHolder holder = (ViewHolder) baseViewHolder;
        if (orderText != null) {
            holder.tvOrder.setText(orderText);
        }
        // Rows are read from the list last submitted to the ListAdapter, so position must be below
        // its size.
        List<Product> data = getCurrentList();
        AppHelper.loadImageWithPlaceholder(holder.ivImage, data.get(position).getMediaUrl());
        holder.tvTitle.setText(data.get(position).getName_en());
        // String.format puts the formatted original price in the template's first placeholder and
        // the currency in the second. If the template has more than two placeholders, it throws
        // MissingFormatArgumentException.
        holder.tvPrice.setText(
                String.format(
                        ThemeColors.Companion.getInstance(App.appContext).getString(R.string.txt_product_price),
                        StringUtils.formatPrice(data.get(position).getOriginalPrice()),
                        AppComponent.getInstance().settings.getCurrency()
                )
        );


    }

    /**
     * Looks up the product at index in the current list and reads its Action_. An index outside
     * the list throws IndexOutOfBoundsException.
     */
    public static void openAction(BestSellerAdapter adapter, int index) {

        List<Product> products = adapter.getCurrentList();
        BestSellerAdapter.BestSellerCallback callback = adapter.callback;
        Action_ action = products.get(index).getAction();
        // Each cast in this chain throws ClassCastException unless the callback is a
        // BestSellerViewHolder, its listener is a HomeBestSellerCallback, and that listener's
        // fragment is a HomeFragment.
        BestSellerViewHolder holder = (BestSellerViewHolder) callback;
        BestSellerViewHolder.BestSellerListener holderCallback = holder.listener;
        HomeJsonData data = holder.widgets.jsonData;
        ((HomeFragment) ((HomeBestSellerCallback) holderCallback).fragment).handleBannerAction(action, data);
    }
}
