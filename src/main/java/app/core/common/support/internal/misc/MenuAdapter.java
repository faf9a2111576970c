/*
 * Shows menu rows from a diffed list, with a map of stored products kept alongside it. submit
 * stores the map and submits a copy of the list; once the diff is committed, every row is bound
 * again if the map reference changed. The view type comes from each product's type id. Holders are
 * created with this adapter as their callbacks, so row actions come back through onItemChecked and
 * onProductClick, which check the position before passing the row's item to the MenuItemListener.
 * The Listener constructor adapts the favourites screen's callbacks to that interface.
 */
package app.core.common.support.internal.misc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.ProductTableDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;
import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Option;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.data.model.search.TagAssetModel;
import com.sydevan.me.ui.custonviews.AddToCartView;
import com.sydevan.me.ui.home.menu.menu.CommonMenuViewHolder;
import com.sydevan.me.ui.home.menu.menu.MenuViewHolder;
import com.sydevan.me.ui.home.menu.menu.SubCategoryMenuViewHolder;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.common.core.base.support.util.ProductViewListener;

/**
 * The product rows of a menu page or of the search results: a sub-category (SUB_CATEGORY) gets a
 * SubCategoryMenuViewHolder, the paging row (LOADER_ITEM) a loader, every other product a
 * CommonMenuViewHolder. Rows find their cart lines, favourite mark and customization in the map
 * of stored products, by product key. What a user does on a row goes to the MenuItemListener.
 */
public class MenuAdapter extends ListAdapter<MenuItem, RecyclerView.ViewHolder>
        implements MenuViewHolder.ItemActionListener, SubCategoryMenuViewHolder.MenuCallback, ProductViewListener {

    /**
     * These view types are returned by getItemViewType and tested in onCreateViewHolder.
     * Sub-category and product rows share one row layout, while the loader gets its own layout and
     * is never bound with data.
     */
    public static final int TYPE_PRODUCT = 0;
    public static final int TYPE_SUB_CATEGORY = 1;
    public static final int TYPE_LOADER = 2;

    /**
     * Receives every row action this adapter forwards; for the favourites list it is the adapter
     * built around a Listener.
     */
    public final MenuItemListener menuListener;
    /**
     * Handed to each product row holder when it is created; sub-category rows don't get it.
     */
    public final List<TagAssetModel> tagAssets;
    /**
     * Maps a product key to its stored product and is read by every row on bind. submit replaces
     * the reference rather than filling the map, and never leaves it null.
     */
    public HashMap<String, ProductTableDbDto> productMap = new HashMap<>();
    /**
     * The product shown highlighted (the overlay over its row), -1 for none.
     */
    public int selectedProductId = -1;
    /** The map of stored products changed since the rows were last bound with it. */
    public boolean mapChanged;
    /**
     * What the add-to-cart view of a row reports through its own listener; the quantities it
     * emits go to the menu listener.
     */
    public AddToCartView.OnAddToCartListener addToCartListener = new AddToCartView.OnAddToCartListener() {
        @Override
        public void onAddToCart() {
        }
    };

    @SuppressWarnings("unchecked")
    public MenuAdapter(MenuItemListener menuListener, DiffUtil.ItemCallback diffCallback, List<TagAssetModel> tagAssets) {
        // The unchecked cast lets callers pass a raw item callback; that callback must compare
        // MenuItem values, or the diff fails with a ClassCastException.
        super((DiffUtil.ItemCallback<MenuItem>) diffCallback);
        this.menuListener = menuListener;
        this.tagAssets = tagAssets;
    }

    /** The favourites list: its rows' actions go to the Listener. */
    public MenuAdapter(final Listener listener, DiffUtil.ItemCallback diffCallback, List<TagAssetModel> tagAssets) {
        // Each row action maps to the closest favourites action. Customising, opening the select
        // box, customising again and both add-to-cart actions all open the product through
        // onItemClicked; dismissing the select box removes it; a host request asks for login.
        this(new MenuItemListener() {
            public void onCustomize(int position, ProductDbDto productDbDto, CustomizationTable customizationDto, List<CartEntity> carts, Option option, Option option1) {
                listener.onItemClicked(productDbDto);
            }

            public void onCrustChanged(String sourceName, String targetName, ProductDbDto productDbDto, ConfigurableProductOption targetProd) {
                listener.onConfigClicked(sourceName, targetName, productDbDto, targetProd);
            }

            public void onSizeChanged(String sourceName, String targetName, ProductDbDto productDbDto, ConfigurableProductOption targetProd) {
                listener.onOptionSelected(sourceName, targetName, productDbDto, targetProd);
            }

            public void onDismissSelectBox(ProductDbDto productDbDto) {
                listener.onRemoveClicked(productDbDto);
            }

            public void onViewSelectBox(ProductDbDto productDbDto) {
                listener.onItemClicked(productDbDto);
            }

            public void onCustomizeAgain(ProductDbDto productDbDto) {
                listener.onItemClicked(productDbDto);
            }

            public void onAddToCart(ProductDbDto productDbDto) {
                listener.onItemClicked(productDbDto);
            }

            public void onAddToCartSelectBox(ProductDbDto productDbDto, boolean proceedToCart) {
                listener.onItemClicked(productDbDto);
            }

            public void onHostRequest() {
                listener.onLoginClicked();
            }

            // Setting or clearing a row's favourite mark is passed on as a favourite toggle with
            // the same row item.
            public void onAddCustomizedItem(MenuItem menuItem, boolean isSelected) {
                listener.onFavoriteToggled(menuItem, isSelected);
            }

            // The row position fills the listener's int argument.
            public void onPickupModeRequested(ProductDbDto productDbDto, int position, List<AddressSubType> serviceModes) {
                listener.onProductChanged(productDbDto, position, serviceModes);
            }

            public void onQuantityChanged(View view, int position, QuantityChange qChange, ProductDbDto productDbDto,
                                          CustomizationTable customizationDto, List<CartEntity> carts, Option option, Option option1) {
                // The row position fills the listener's int argument, and everything else passes
                // through unchanged.
                listener.onAddToCartClicked(view, position, qChange, productDbDto, customizationDto, carts, option, option1);
            }
        }, diffCallback, tagAssets);
    }

    /**
     * Shows a new list; when only the stored products changed, the rows are bound again with the
     * new map.
     */
    public void submit(List<MenuItem> items, HashMap<String, ProductTableDbDto> productMap) {
        // Kept until a list is committed: a list submitted before the last one's diff is done
        // drops that one's commit, and with it the rebind.
        mapChanged |= productMap != this.productMap;
        // A null map becomes a new empty one. Since null never equals the map already kept, such a
        // call always counts as a map change and rebinds every row.
        this.productMap = productMap != null ? productMap : new HashMap<>();
        // Submitting a copy means a caller that edits its list and passes it again is still diffed
        // against the previous list; a null list clears the rows.
        submitList(items == null ? null : new ArrayList<>(items), new Runnable() {
            @Override
            public void run() {
                if (mapChanged) {
                    mapChanged = false;
                    // Every row is bound again without a payload so each one reads the new map,
                    // because the diff does not rebind rows whose items compare equal.
                    notifyItemRangeChanged(0, getItemCount());
                }
            }
        });
    }

    public void setItems(List<MenuItem> items, HashMap<String, ProductTableDbDto> productMap) {
        // Another name for submit, with the same rules.
        submit(items, productMap);
    }

    @Override
    public int getItemViewType(int position) {
        // A row with a null product is a plain product row. Type ids are matched ignoring case, so
        // "sub_category" counts as a sub-category.
        ProductDbDto product = getItem(position).product;
        if (product != null && "SUB_CATEGORY".equalsIgnoreCase(product.getTypeId())) {
            return TYPE_SUB_CATEGORY;
        }
        if (product != null && "LOADER_ITEM".equalsIgnoreCase(product.getTypeId())) {
            return TYPE_LOADER;
        }
        return TYPE_PRODUCT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_LOADER) {
            // Loader rows get a placeholder holder that onBindViewHolder never fills.
            return new PlaceholderViewHolder(inflater.inflate(R.layout.item_page_loader, parent, false));
        }
        View view = inflater.inflate(R.layout.row_menu_item, parent, false);
        if (viewType == TYPE_SUB_CATEGORY) {
            // Sub-category and product rows take this adapter as their callbacks, so their actions
            // come back here before reaching the menu listener.
            return new SubCategoryMenuViewHolder(view, this);
        }
        return new CommonMenuViewHolder(view, this, this, tagAssets);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An empty payload list asks for a full bind, the same kind the map rebind triggers.
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        MenuItem item = getItem(position);
        // Each bind reads the current highlight and product map, so a change to either shows only
        // when rows are bound again. The loader row matches neither branch and stays as inflated.
        if (holder instanceof CommonMenuViewHolder) {
            ((CommonMenuViewHolder) holder).bindProduct(item, item.product, item.config, item.options, item.selection, payloads,
                    item.prevOrderedProduct, 0, selectedProductId, productMap);
        } else if (holder instanceof SubCategoryMenuViewHolder) {
            ((SubCategoryMenuViewHolder) holder).bind(item, productMap, payloads);
        }
    }

    /**
     * The favourite mark of a row was set or cleared.
     */
    public void onItemChecked(int position, boolean checked) {
        // Positions outside the list, such as -1 for a row that is no longer in it, are ignored
        // rather than read.
        if (position >= 0 && position < getItemCount()) {
            menuListener.onAddCustomizedItem(getItem(position), checked);
        }
    }

    /**
     * A tap on the picture or the customise label of a sub-category row opens it.
     */
    public void onProductClick(int position, Option option, Option option1) {
        // The same bounds rule applies; the row's own customization and options are sent, together
        // with the two options the row chose.
        if (position >= 0 && position < getItemCount()) {
            MenuItem item = getItem(position);
            menuListener.onCustomize(position, item.product, item.customization, item.options, option, option1);
        }
    }

    public void clearHighlight() {
        // The whole list is redrawn only when a highlight was set, so calling this with none costs
        // nothing.
        if (selectedProductId != -1) {
            selectedProductId = -1;
            notifyDataSetChanged();
        }
    }

    /**
     * Rows load their pictures through Glide, which drops the loads of rows that scroll away; a
     * drag leaves nothing else to cancel.
     */
    public void cancelPendingLoads() {
    }

    /**
     * What the favourites screen does with a user's actions on its rows.
     */
    public interface Listener {
        void onLoginClicked();

        void onItemClicked(ProductDbDto product);

        void onShareClicked(ProductDbDto product);

        void onFavoriteClicked(ProductDbDto product);

        void onConfigClicked(String viewKey, String viewType, ProductDbDto product, ConfigurableProductOption option);

        void onOptionSelected(String viewKey, String viewType, ProductDbDto product, ConfigurableProductOption option);

        void onAddToCartClicked(View view, int qty, QuantityChange quantityChange, ProductDbDto product,
                                CustomizationTable customization, List<CartEntity> entries, Option portion, Option sizeOption);

        void onQuantityChanged(int quantity, ProductDbDto product, CustomizationTable customization,
                               List<CartEntity> entries, Option portion, Option sizeOption);

        void onAvailabilityChanged(ProductDbDto food, boolean available);

        void onProductChanged(ProductDbDto food, int quantity, List<AddressSubType> types);

        void onRemoveClicked(ProductDbDto product);

        void onFavoriteToggled(MenuItem product, boolean favorite);
    }

    /**
     * What the screen showing the rows does with a user's actions on them.
     */
    public interface MenuItemListener {
        /**
         * Called from onProductClick only after the position has been checked.
         */
        void onCustomize(int position, ProductDbDto productDbDto, CustomizationTable customizationDto, List<CartEntity> carts, Option option, Option option1);

        void onCrustChanged(String sourceName, String targetName, ProductDbDto productDbDto, ConfigurableProductOption targetProd);

        void onSizeChanged(String sourceName, String targetName, ProductDbDto productDbDto, ConfigurableProductOption targetProd);

        void onDismissSelectBox(ProductDbDto productDbDto);

        void onViewSelectBox(ProductDbDto productDbDto);

        void onCustomizeAgain(ProductDbDto productDbDto);

        void onAddToCart(ProductDbDto productDbDto);

        void onAddToCartSelectBox(ProductDbDto productDbDto, boolean proceedToCart);

        void onHostRequest();

        /**
         * Called from onItemChecked after the bounds check; isSelected is the row's new mark.
         */
        void onAddCustomizedItem(MenuItem menuItem, boolean isSelected);

        void onPickupModeRequested(ProductDbDto productDbDto, int position, List<AddressSubType> serviceModes);

        void onQuantityChanged(View view, int position, QuantityChange qChange, ProductDbDto productDbDto,
                               CustomizationTable customizationDto, List<CartEntity> carts, Option option, Option option1);
    }
}
