/*
 * Shows the options of a product's first configurable option as selectable rows, each with a radio
 * button, a title and a description. The constructor loads the product into a PizzaCustomizer
 * once. Each bind then asks that helper for the item matching the row's option and adds the item's
 * description and price. Row taps go to a SizeOptionClickListener built from the holder, which can
 * reach this adapter through the holder's adapter field.
 */
package com.sydevan.me.ui.productdetail.deal.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.model.Option;
import com.ph.egypt.R;

import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.PizzaCustomizer;
import common.SizeOptionClickListener;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.ViewUtils;

public class DealSizeChooseAdapter extends RecyclerView.Adapter {


    public PizzaCustomizer helper;
    public ProductDbDto product;

    public DealSizeChooseAdapter.SizeChooseListener listener;

    public interface SizeChooseListener {
        /**
         * The sheet's close button.
         */
        void onClose();
    }

    /**
     * product must have at least one configurable option, because counting rows and binding them
     * both read index 0.
     */
    public DealSizeChooseAdapter(ProductDbDto product, DealSizeChooseAdapter.SizeChooseListener listener) {
        this.product = product;
        this.listener = listener;

        helper = new PizzaCustomizer();
        helper.loadProduct(product);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mcm = ViewUtils.inflateView(parent, R.layout.row_deal_size_choose, parent, false);
        return new DealSizeChooseAdapter.ViewHolder(mcm);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        DealSizeChooseAdapter.ViewHolder viewHolder = (DealSizeChooseAdapter.ViewHolder) holder;

        // position indexes the same option list that getItemCount measures, so it stays in range.
        Option mOption = product.getConfigurableProductOptions().get(0).getOptions().get(position);
        // Only an isSelected value of exactly 1 checks the radio button; any other value leaves it
        // unchecked.
        viewHolder.radioButton.setChecked(mOption.getIsSelected() == 1);

        Item item= helper.findItemForOption(product.getConfigurableProductOptions().get(0),position);
        if (item != null) {
            viewHolder.tvDesc.setText(item.getLongDesc());
            // The title fills format_size_title_price with the option title, the item's final
            // special price formatted by StringUtils.formatPrice, and the currency from the app
            // settings.
            String title = String.format(viewHolder.tvTitle.getContext().getString(R.string.format_size_title_price), mOption.getTitle(),StringUtils.formatPrice(item.getFinalSpecialPrice()),AppComponent.getInstance().settings.getCurrency());
            viewHolder.tvTitle.setText(title);
        } else {
            // Without a matching item, the row shows the bare option title and no price.
            viewHolder.tvTitle.setText(mOption.getTitle());
        }

    }

    @Override
    public int getItemCount() {
        return product.getConfigurableProductOptions().get(0).getOptions().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        public AppCompatTextView tvTitle;
        @BindView(R.id.tv_desc)
        public AppCompatTextView tvDesc;
        @BindView(R.id.radio_button)
        public AppCompatRadioButton radioButton;
        public DealSizeChooseAdapter adapter = DealSizeChooseAdapter.this;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            // A tap anywhere on the row goes to SizeOptionClickListener with this holder.
            itemView.setOnClickListener(new SizeOptionClickListener(this));
        }
    }

}
