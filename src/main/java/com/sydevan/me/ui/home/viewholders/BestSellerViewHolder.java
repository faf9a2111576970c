/*
 * Shows a horizontal row of products under a title, an optional end label and a title icon, and
 * collapses the row when there are no products. The constructor builds one BestSellerAdapter and
 * one horizontal layout manager for the holder's lifetime. Each bind hands the adapter a fresh
 * copy of the product list through a Handler 500 ms later, and sets the button text at once. An
 * empty or missing product list shrinks the row to 0 by 0 and saves its previous layout params,
 * which a later bind with products restores.
 */
package com.sydevan.me.ui.home.viewholders;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.ui.home.adapters.BestSellerAdapter;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.List;

import app.core.common.support.internal.misc.AppHelper;
import app.core.common.support.internal.misc.BaseViewHolder;
import app.common.BestSellerEndClickAction;
import app.common.BestSellerItemsUpdate;
import app.core.common.support.internal.misc.DebouncingClickListener;
import app.core.common.support.internal.misc.ImageLoader;
import app.core.common.support.internal.misc.StringUtils;

public class BestSellerViewHolder extends BaseViewHolder implements BestSellerAdapter.BestSellerCallback {
    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;

    @BindView(R.id.tv_end)
    public AppCompatTextView tvEnd;

    @BindView(R.id.rv)
    public RecyclerView rv;

    @BindView(R.id.iv_fire_icon)
    public AppCompatImageView ivTitleIcon;

    public BestSellerListener listener;
    public BestSellerAdapter adapter;
    public HomeWidgets widgets;
    public LinearLayoutManager layoutManager;
    public int itemType;
    public boolean showAll;
    /**
     * Null until the first time the row is collapsed. It then keeps the original params, which are
     * saved only once, so a second collapse does not overwrite them with the 0 by 0 params.
     */
    private ViewGroup.LayoutParams shownParams;

    public BestSellerViewHolder(View itemView, int itemType, BestSellerListener listener, boolean showAll) {
        super(itemView);
        this.itemType = itemType;
        this.showAll = showAll;
        this.listener = listener;
        ButterKnife.bind(this, itemView);

        // The end label's tap goes to BestSellerEndClickAction with this holder, which also acts
        // as the adapter's callback.
        tvEnd.setOnClickListener(new DebouncingClickListener(new BestSellerEndClickAction(this)));

        // itemType and showAll are fixed per holder, so widgets needing other values need another
        // holder.
        adapter = new BestSellerAdapter(this.itemType, this, ImageLoader.with(itemView), this.showAll);
        layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
    }

    @Override
    public void bind(HomeWidgets widgets, List<Object> payloads) {
        this.widgets = widgets;

        if (this.widgets.jsonData != null && this.widgets.jsonData.getProducts().size() > 0) {
            if (shownParams != null) {
                // Restores the size saved by an earlier collapse; without it, the recycled row
                // would stay 0 by 0 even though it is visible.
                itemView.setLayoutParams(shownParams);
            }
            itemView.setVisibility(View.VISIBLE);
            BestSellerAdapter adapter = this.adapter;
            List products = widgets.jsonData.getProducts();
            String productButtonTitle = widgets.jsonData.getProductButtonTitle();
            // Copies the products, so the adapter gets its own list rather than the one held by
            // the widget data.
            ArrayList items = new ArrayList<>(products);
            try {
                // The update runs 500 ms later, while orderText below is set at once, so the
                // delayed update already sees the new button title. Rebinding quickly queues
                // several updates, and they run in posting order.
                new Handler().postDelayed(new BestSellerItemsUpdate(adapter, items), 500L);
            } catch (Exception e) {
                // a thread without a looper cannot post; ignored
            }
            adapter.orderText = productButtonTitle;
            tvTitle.setText(this.widgets.jsonData.getTitle());

            if (this.widgets.jsonData.getEndButtonTitle() == null || StringUtils.isEmpty(this.widgets.jsonData.getEndButtonTitle())) {
                tvEnd.setVisibility(View.GONE);
            } else {
                tvEnd.setVisibility(View.VISIBLE);
                tvEnd.setText(this.widgets.jsonData.getEndButtonTitle());
            }
            if (!StringUtils.isEmpty(widgets.jsonData.getTitleIcon())) {
                ivTitleIcon.setVisibility(View.VISIBLE);
                AppHelper.loadImage(ivTitleIcon, widgets.jsonData.getTitleIcon());
            } else
                ivTitleIcon.setVisibility(View.GONE);
        } else {
            // Visibility GONE alone would still leave the row taking space in the parent list, so
            // its size is also set to 0 by 0. A later bind with products restores the params
            // kept here.
            if (shownParams == null) {
                shownParams = itemView.getLayoutParams();
            }
            // RecyclerView.LayoutParams assumes the row's parent is a RecyclerView.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            itemView.setVisibility(View.GONE);
        }
    }

    public interface BestSellerListener {
    }
}
