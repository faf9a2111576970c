package shared.common.core.lib.support.util;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

import com.ph.egypt.R;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.ui.home.menu.cart.viewholders.CompleteCartViewHolder;

import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.ListAdapter;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.ViewUtils;

/**
 * The add-on products offered under the cart ("complete your meal"); a tap on a row's add button
 * hands that product to the item listener.
 */
public class AddOnsAdapter extends ListAdapter<ProductDbDto, CompleteCartViewHolder> implements CompleteCartViewHolder.CompleteCartListener {
    public final ItemListener mealHolder;

    public AddOnsAdapter(DiffUtil.ItemCallback<ProductDbDto> diffCallback, ItemListener mealHolder) {
        super(diffCallback);
        this.mealHolder = mealHolder;
    }

    @Override
    public CompleteCartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CompleteCartViewHolder(ViewUtils.inflateView(parent, R.layout.item_complete_cart, parent, false), this);
    }

    @Override
    public void onBindViewHolder(CompleteCartViewHolder holder, int position) {
        ProductDbDto product = getItem(position);
        holder.tvName.setText(product.getName());
        holder.tvPrice.setText(StringUtils.formatPrice(product.getSpecialOriginalPrice()) + " " + AppPreferences.getInstance().getCurrency());
        holder.bindProductImage(product);
    }

    /** The add button of the row at the position; positions outside the list are ignored. */
    public void onAddClicked(int position) {
        if (position >= 0 && position < getItemCount()) {
            mealHolder.onAddOnSelected(getItem(position));
        }
    }

    public interface ItemListener {
        void onAddOnSelected(ProductDbDto product);
    }
}
