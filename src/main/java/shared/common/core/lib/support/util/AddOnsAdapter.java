/*
 * Lists add-on products through a ListAdapter whose diffing callback the caller supplies. Each
 * product's view identifier picks its row kind: 2 inflates a loader row, and any other value
 * inflates a product row that takes this adapter as its click listener. Binding fills only product
 * rows, with name, price and picture. A product row reports its add tap by position, and the
 * adapter turns that position into the product it hands to the ItemListener.
 */
package shared.common.core.lib.support.util;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ph.egypt.R;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.ui.home.menu.cart.viewholders.CompleteCartViewHolder;

import app.core.common.support.internal.misc.AppPreferences;
import androidx.recyclerview.widget.ListAdapter;
import app.core.common.support.internal.misc.PlaceholderViewHolder;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.ViewUtils;

/**
 * The add-on products offered under the cart ("complete your meal"); a tap on a row's add button
 * hands that product to the item listener. A product whose view identifier is 2 is the cart's
 * placeholder while the add-ons load, drawn as a loader.
 */
public class AddOnsAdapter extends ListAdapter<ProductDbDto, RecyclerView.ViewHolder> implements CompleteCartViewHolder.CompleteCartListener {
    public final ItemListener mealHolder;

    public AddOnsAdapter(DiffUtil.ItemCallback<ProductDbDto> diffCallback, ItemListener mealHolder) {
        super(diffCallback);
        this.mealHolder = mealHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // The product's view identifier doubles as the view type, so a product carrying 2 is
        // exactly what onCreateViewHolder turns into a loader.
        return getItem(position).getViewIdentifier();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            return new PlaceholderViewHolder(ViewUtils.inflateView(parent, R.layout.item_page_loader, parent, false));
        }
        return new CompleteCartViewHolder(ViewUtils.inflateView(parent, R.layout.item_complete_cart, parent, false), this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Loader rows show nothing from the product, so they are left unbound.
        if (!(viewHolder instanceof CompleteCartViewHolder)) {
            return;
        }
        CompleteCartViewHolder holder = (CompleteCartViewHolder) viewHolder;
        ProductDbDto product = getItem(position);
        holder.tvName.setText(product.getName());
        // The price is the product's special original price, formatted and then followed by one
        // space and the stored currency.
        holder.tvPrice.setText(StringUtils.formatPrice(product.getSpecialOriginalPrice()) + " " + AppPreferences.getInstance().getCurrency());
        holder.bindProductImage(product);
    }

    /** The add button of the row at the position; positions outside the list are ignored. */
    public void onAddClicked(int position) {
        // A stale position is dropped rather than passed to getItem, which would throw. Examples
        // are -1, or an index past the end after the list shrank.
        if (position >= 0 && position < getItemCount()) {
            mealHolder.onAddOnSelected(getItem(position));
        }
    }

    public interface ItemListener {
        void onAddOnSelected(ProductDbDto product);
    }
}
