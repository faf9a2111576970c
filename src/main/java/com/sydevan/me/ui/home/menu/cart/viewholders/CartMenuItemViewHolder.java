/*
 * Holds the views of one cart item row and binds them with ButterKnife. Taps on the item text go
 * to one shared click handler. The nested interface lists the callbacks for quantity, option,
 * delete, edit and item clicks, each identified by position or count.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.ui.custonviews.CartStepperView;
import com.ph.egypt.R;

import soup.neumorphism.NeumorphImageButton;

import app.core.common.support.internal.misc.CartMenuItemClickListeners;

public class CartMenuItemViewHolder extends RecyclerView.ViewHolder {

    public static final int initialPosition = 0;
    public CartMenuItemListener listener;
    @BindView(R.id.iv_delete)
    public NeumorphImageButton ivDelete;
    @BindView(R.id.ncv_cart_item)
    public CardView ncvCartItem;
    @BindView(R.id.tv_text)
    public AppCompatTextView tvText;
    @BindView(R.id.tv_add_to_cart)
    public CartStepperView tvAddToCart;


    /**
     * The listener is stored but not wired to any view here, so other code must connect the row
     * controls to it.
     */
    public CartMenuItemViewHolder(View itemView, CartMenuItemListener listener) {
        super(itemView);
        this.listener = listener;

        ButterKnife.bind(this, itemView);
        // One shared handler instance serves the text of every row, so it is not tied to this
        // holder's position.
        tvText.setOnClickListener(CartMenuItemClickListeners.INSTANCE);
    }

    public interface CartMenuItemListener {
        void onIncrement(int quantity);

        void onDecrement(int quantity);

        void onQuantityChanged(int position, int newCount);

        void onOptionChanged(int position, int currentOption);

        void onDeleteClick(int adapterPosition);

        void onEditClick(int position);

        void onItemClick(int adapterPosition);


    }


}
