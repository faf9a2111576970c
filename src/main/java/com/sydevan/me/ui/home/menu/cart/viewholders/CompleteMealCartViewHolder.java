/*
 * Shows a horizontal strip of add-on products for a cart row and hides the row when there are
 * none. The constructor binds the views, then wires a diff-based adapter that reports picks back
 * to this holder, which forwards them to the cart's ItemActionListener. bind gives the adapter a
 * fresh copy of the list each time.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.suggestion.AddOnsCartItem;
import com.ph.egypt.R;

import java.util.ArrayList;

import shared.common.core.lib.support.util.AddOnsAdapter;
import shared.common.core.lib.support.util.ItemSpacingDecoration;
import app.core.common.support.internal.misc.ProductDiffCallback;

public class CompleteMealCartViewHolder extends RecyclerView.ViewHolder implements AddOnsAdapter.ItemListener {
    @BindView(R.id.rv_more)
    public RecyclerView rvMore;

    public ItemActionListener listener;
    public final AddOnsAdapter adapter;

    public CompleteMealCartViewHolder(View itemView, ItemActionListener listener) {
        super(itemView);
        // Binding must come before the setup below, because rvMore is null until ButterKnife fills
        // it.
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        final ProductDiffCallback productDiffCallback = new ProductDiffCallback();
        adapter = new AddOnsAdapter(productDiffCallback, this);
        rvMore.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvMore.addItemDecoration(new ItemSpacingDecoration(12, false));
        rvMore.setAdapter(adapter);
    }


    public void bind(AddOnsCartItem addOnsCartItem) {

        // An empty add-on list collapses the row with GONE so it takes no space, and any non-empty
        // list shows it again; both cases must be set because holders are reused.
        if (addOnsCartItem.getAddOns().size() > 0)
            itemView.setVisibility(View.VISIBLE);

        else
            itemView.setVisibility(View.GONE);

        adapter.submitList(new ArrayList<>(addOnsCartItem.getAddOns()));
    }

    /**
     * An add-on taken from the strip goes to the cart's listener.
     */
    @Override
    public void onAddOnSelected(ProductDbDto product) {
        listener.onAddOnSelected(product);
    }

    public interface ItemActionListener {
        void onAddOnSelected(ProductDbDto product);
    }
}
