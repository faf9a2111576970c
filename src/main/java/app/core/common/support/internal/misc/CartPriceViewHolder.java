/*
 * Renders the bill under the cart from a CartBilling by inflating one row per amount into a
 * LinearLayout. Each row's label comes from the country constants map keyed by amount type,
 * falling back to the raw type, and its value is formatted with the stored currency.
 */
package app.core.common.support.internal.misc;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ph.egypt.R;
import com.sydevan.me.App;
import com.sydevan.me.data.model.Amount;
import com.sydevan.me.data.model.CartBilling;

import java.util.HashMap;
import java.util.Locale;

/**
 * The bill under the cart: one line per amount the server priced (subtotal, discount, delivery,
 * tax, total), a discount shown as taken off.
 */
public class CartPriceViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout llAmountDetailItems;
    public final PriceListener listener;

    public CartPriceViewHolder(View itemView, PriceListener listener) {
        super(itemView);
        this.listener = listener;
        llAmountDetailItems = itemView.findViewById(R.id.ll_amount_detail_items);
    }

    public void bind(CartBilling cartBilling) {
        // Lines are cleared before anything else, so a recycled holder never stacks old lines and
        // a null billing leaves the list empty.
        llAmountDetailItems.removeAllViews();
        if (cartBilling == null || cartBilling.getAmounts() == null) {
            return;
        }
        // Without country constants, every line shows its raw type as its label.
        HashMap<String, String> labels = CommonUtils.getCountryConstants() != null ? CommonUtils.getCountryConstants().getCartAmountHashmap() : null;
        String currency = AppPreferences.getInstance().getCurrency();
        for (Amount amount : cartBilling.getAmounts()) {
            // Amounts with no type are skipped, because the type picks both the layout and the
            // label.
            if (amount == null || StringUtils.isEmpty(amount.getType())) {
                continue;
            }
            // The TOTAL type, in any case, gets its own layout; every other type shares the plain
            // line.
            View line = LayoutInflater.from(llAmountDetailItems.getContext()).inflate(
                    amount.getType().equalsIgnoreCase("TOTAL") ? R.layout.layout_single_item_cart_billing_total : R.layout.layout_single_item_cart_billing,
                    llAmountDetailItems, false);
            TextView description = line.findViewById(R.id.tv_item_info);
            TextView value = line.findViewById(R.id.tv_item_amount);
            String label = labels != null && labels.get(amount.getType()) != null ? labels.get(amount.getType()) : amount.getType();
            description.setText(label);
            boolean subtract = "subtract".equalsIgnoreCase(amount.getAction());
            // A subtracted amount gets a "- " prefix. English locale keeps the number format fixed
            // whatever the device language is.
            value.setText(String.format(Locale.ENGLISH, ThemeColors.Companion.getInstance(App.appContext).getString(R.string.format_product_price),
                    subtract ? "- " : "", StringUtils.formatAmount(amount.getAmount()), currency));
            llAmountDetailItems.addView(line);
        }
    }

    public interface PriceListener {
    }
}
