/*
 * Shows cart rows and an optional trailing free-item row, and turns taps in those rows into cart
 * changes or dialogs. Quantity changes and removals store a cloned row with its change type in
 * pendingChanges and then call the host's applyCartChanges. submitCartList builds the displayed
 * list from cloned cart rows plus the view model's free item and submits it after a short delay.
 * Item taps choose a detail dialog from the row's product type id and read data from the
 * fragment's validation response at the same position. Every handler that uses the host casts it
 * to EditCartFragment, so the host must be that fragment.
 */
package app.core.common.support.internal.misc;

import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.CustomizationDetailData;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.EditCartItemType;
import com.sydevan.me.data.model.JSONObjectDecryptHelper;
import com.sydevan.me.ui.home.menu.cart.EditCartFragment;
import com.sydevan.me.ui.home.menu.cart.viewholders.CartMenuItemViewHolder;
import com.sydevan.me.ui.home.menu.cart.viewholders.CommonEditCartViewHolder;
import com.sydevan.me.ui.home.menu.cart.viewholders.CommonMenuFreeCartViewHolder;
import com.google.gson.JsonObject;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * List adapter for the edit cart screen; collects quantity changes and removals
 * and hands them to the hosting {@link EditCartFragment}.
 */
public class EditCartAdapter extends ListAdapter<CartListItem, RecyclerView.ViewHolder> implements CartMenuItemViewHolder.CartMenuItemListener, CommonEditCartViewHolder.CartItemListener {
    /**
     * EditCartHost declares no methods, so each use of the host here casts it to EditCartFragment.
     */
    public EditCartHost host;
    /**
     * Set by submitCartList and handed to free-item rows on every bind.
     */
    public CartValidationResModel validationResult;
    /**
     * Copied rows paired with their change type; this class only appends to it, from
     * onOptionChanged and removeItem, each time just before calling applyCartChanges.
     */
    public List<Pair<CartTable, EditCartItemType>> pendingChanges = new ArrayList<>();

    public EditCartAdapter(EditCartHost host) {
        // The diff callback decides which rows changed between submitted lists, so rows keep their
        // holders across submissions.
        super(new CartDiffCallback());
        this.host = host;
    }

    @Override
    public void onOptionChanged(int position, int qty) {
        // A zero quantity takes the removal path instead of storing a row with quantity 0.
        if (qty == 0) {
            removeItem(position);
        } else if (position >= 0 && getCurrentList().size() > position) {
            if (getItem(position) instanceof CartTable) {
                CartTable table = (CartTable) getItem(position);
                CartTable nc = null;
                try {
                    // Working on a clone leaves the row held in the current list unchanged; if
                    // cloning throws, the original row is changed in place and stored instead.
                    nc = (CartTable) table.clone();
                } catch (Exception ignored) {
                }
                if (nc != null) {
                    nc.setQuantity(qty);
                } else {
                    table.setQuantity(qty);
                }
                EditCartItemType itemType;
                itemType = EditCartItemType.QUANTITY_CHANGE;
                // For example, position 2 with qty 3 appends (copy of row 2 with quantity 3,
                // QUANTITY_CHANGE) and then asks the fragment to apply the changes.
                pendingChanges.add(new Pair<>(nc != null ? nc : table, itemType));
                ((EditCartFragment) this.host).applyCartChanges();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the item itself; 6 selects the free-item row in
        // onCreateViewHolder.
        return getCurrentList().get(position).getItemViewType();
    }

    @Override
    public void onEditClick(int pos) {
    }

    @Override
    public void onDeleteClick(int pos) {
        if (getCurrentList().size() > pos && getItem(pos) instanceof FreeItems) {
            EditCartFragment fragment = (EditCartFragment) this.host;
            Objects.requireNonNull(fragment);
            FreeItems freeItems = AppComponent.getInstance().homeViewModel.freeItem;
            FreeItems availableFreeItems = AppComponent.getInstance().homeViewModel.pendingFreeItem;
            // Opens the free item dialog and keeps its reference on the fragment
            if (fragment.cartItems.size() != 0
                    && (fragment.helper == null || freeItems == null || availableFreeItems == null)) {
                // With a non-empty cart, the sheet opens only when no sheet is stored or either
                // free-item value is null; with both values present and a stored sheet, the tap
                // does nothing.
                fragment.helper = DialogFactory.showFreeItemSheet(fragment.getActivity(), freeItems,
                        availableFreeItems, true, new RemoveFreeItemListener(fragment, freeItems));
            }
        } else if (getCurrentList().size() > pos && getItem(pos) instanceof CartTable) {
            CartTable tbl = (CartTable) getItem(pos);
            ((EditCartFragment) this.host).editCartViewModel.repository.removeItem(tbl);
        }
    }

    @Override
    public void onItemClick(int position) {
        CartListItem o = getCurrentList().get(position);
        if (o instanceof CartTable) {
            CartTable table = (CartTable) o;
            EditCartFragment fragment = (EditCartFragment) this.host;
            // Cart-row taps open nothing until a validation response exists, and the response's
            // item list is indexed with the adapter position, so both lists are assumed to line
            // up.
            if (fragment.validationResponse != null) {
                // configurable opens the configurable sheet, bundle and bundle_group the deal
                // popup, SUB_CATEGORY the compact deal popup, simple the configurable sheet; any
                // other type opens nothing.
                if (table.getProductTypeId().equals("configurable")) {
                    // Only the first customization entry is shown in the sheet.
                    CustomizationDetailData data = (CustomizationDetailData) JSONObjectDecryptHelper.getInstance()
                            .getCustomizationDetailData((JsonObject) fragment.validationResponse.getItems().get(position)).get(0);
                    FragmentActivity activity = fragment.getActivity();
                    table.getQuantity();
                    table.getSellingPrice();
                    DialogFactory.showConfigurableDetailSheet(activity, data, true,
                            new ConfigurableEditListener(fragment, table));
                } else if (!table.getProductTypeId().equals("bundle")
                        && !table.getProductTypeId().equals("bundle_group")) {
                    if (table.getProductTypeId().equals("SUB_CATEGORY")) {
                        List<CustomizationDetailData> subCategoryCustomizationDetailData = JSONObjectDecryptHelper.getInstance()
                                .getSubCategoryCustomizationDetailData((JsonObject) fragment.validationResponse.getItems().get(position));
                        DialogFactory.showDealDetailPopupCompact(fragment.getActivity(), subCategoryCustomizationDetailData, true,
                                new SubCategoryEditListener(fragment, table));
                    } else if (table.getProductTypeId().equals("simple")) {
                        CustomizationDetailData data = (CustomizationDetailData) JSONObjectDecryptHelper.getInstance()
                                .getCustomizationDetailData((JsonObject) fragment.validationResponse.getItems().get(position)).get(0);
                        FragmentActivity activity = fragment.getActivity();
                        table.getQuantity();
                        table.getSellingPrice();
                        // Unlike the configurable case, the third argument comes from checkIsItems
                        // on the same response item instead of being fixed to true.
                        DialogFactory.showConfigurableDetailSheet(activity, data,
                                JSONObjectDecryptHelper.getInstance().checkIsItems((JsonObject) fragment.validationResponse.getItems().get(position)),
                                new SimpleItemEditListener(fragment, table));
                    }
                } else {
                    List<CustomizationDetailData> customizationDetailData = JSONObjectDecryptHelper.getInstance()
                            .getCustomizationDetailData((JsonObject) fragment.validationResponse.getItems().get(position));
                    DialogFactory.showDealDetailPopup(fragment.getActivity(), customizationDetailData, true,
                            new BundleEditListener(fragment, table));
                }
            }
        } else if (o instanceof FreeItems) {
            FreeItems freeItems = (FreeItems) o;
            // The detail dialog takes name and long description from the first entry of the free
            // item's list.
            DialogFactory.showFreeItemDetails(((EditCartFragment) this.host).getActivity(), freeItems.getEnFreeItemDbDtoList().get(0).getName(), freeItems.getEnFreeItemDbDtoList().get(0).getLongDesc());
        }
    }

    @Override
    public void onQuantityChanged(int position, int qty) {
        // This handler only reloads the menu and records analytics; the row's quantity and
        // pendingChanges stay untouched.
        if (position >= 0 && getCurrentList().size() > position && getItem(position) instanceof CartTable) {
            CartTable table = (CartTable) getItem(position);
            AppComponent.getInstance().homeViewModel.loadMenu();
            // The event is reported as a removal from the cart with the new qty and the source
            // string cartPage.
            AnalyticsTracker.trackRemoveFromCart(table, qty, "cartPage");
            EventBus.trackEvent(new AnalyticsEvent("12lel3"));
        }
    }

    @Override
    public void onIncrement(int position) {
        // Only checks that a host is set, throwing NullPointerException otherwise; no quantity
        // changes here.
        Objects.requireNonNull((EditCartFragment) this.host);
    }

    @Override
    public void onDecrement(int position) {
        // Decrement does not lower the quantity; it opens a removal sheet with the row's image,
        // flagging free-item rows with true and cart rows with false.
        if (getCurrentList().get(position) instanceof FreeItems) {
            String imageThumbnail = ((ProductDbDto) ((FreeItems) getItem(position)).getFreeItemDbDtoList().get(0)).getImageThumbnail();
            EditCartFragment fragment = (EditCartFragment) this.host;
            // Only one remove dialog at a time
            if (!fragment.isEditing) {
                // The flag is set before the sheet opens, so further taps are ignored until
                // something resets it.
                fragment.isEditing = true;
                DialogFactory.showRemoveItemSheet(fragment.getContext(), imageThumbnail,
                        new RemoveItemDialogListener(fragment, true, position));
            }
        } else {
            // Any row that is not a free item is treated as a cart row here.
            String image = ((CartTable) getItem(position)).getImage();
            EditCartFragment fragment = (EditCartFragment) this.host;
            if (!fragment.isEditing) {
                fragment.isEditing = true;
                DialogFactory.showRemoveItemSheet(fragment.getContext(), image,
                        new RemoveItemDialogListener(fragment, false, position));
            }
        }
    }

    public void removeItem(int position) {
        CartTable table = null;
        // getCurrentList returns an unmodifiable list, so the removal is made on a copy that is
        // then submitted.
        ArrayList<CartListItem> nList = new ArrayList<>(getCurrentList());
        // An empty list or a position at or past the end leaves everything unchanged.
        if (nList.size() > 0 && position < nList.size()) {
            // The position must point at a cart row; a free-item row there would fail the cast.
            table = (CartTable) nList.remove(position);
            // The row leaves the screen first; the recorded change and the analytics call follow.
            submitList(nList);

            CartTable nc = null;
            try {
                nc = (CartTable) table.clone();
            } catch (Exception ignored) {
            }
            EditCartItemType itemType;
            itemType = EditCartItemType.ITEM_REMOVED;
            // Removals are stored like quantity changes, with the clone when cloning works and the
            // removed row otherwise.
            pendingChanges.add(new Pair<>(nc != null ? nc : table, itemType));
            ((EditCartFragment) this.host).applyCartChanges();
            // The removal is reported with quantity 0 and the currency from preferences.
            StringUtils.trackRemoveFromCart(table.getName(), table.getProductId(), table.getCatId(),
                    table.getSellingPrice(), AppPreferences.getInstance()
                            .getCurrency(), 0);
        }
    }

    /**
     * Submits copies of the cart items, followed by the current free items if there are any.
     *
     * @param list             cart items.
     * @param validationResult validation result used when binding free items.
     */
    public void submitCartList(List<CartTable> list, CartValidationResModel validationResult) {
        // Stored before the deferred submission so binds of the new list see this result.
        this.validationResult = validationResult;
        List<CartListItem> submitList = new ArrayList<>();
        CartTable nc;
        for (int i = 0; i < list.size(); i++) {
            nc = null;
            try {
                nc = (CartTable) list.get(i).clone();
            } catch (CloneNotSupportedException ignored) {
            }
            // Each cart row is cloned, falling back to the original object when cloning throws
            // CloneNotSupportedException.
            submitList.add(nc != null ? nc : list.get(i));
        }

        FreeItems nf = null;
        FreeItems model = AppComponent.getInstance().homeViewModel.freeItem;
        if (model != null) {
            try {
                nf = (FreeItems) model.clone();
            } catch (CloneNotSupportedException ignored) {
            }

            // The free item is appended last and only when the view model has one; for example,
            // three cart rows give a four-row list with the free item at index 3.
            submitList.add(nf != null ? nf : model);
        }
        // A Handler built without a Looper uses the calling thread's Looper, so this must run on a
        // thread that has one.
        Handler handler = new Handler();
        // The list is submitted 5 ms later; until then getCurrentList still returns the previous
        // rows, and taps in that window act on them.
        handler.postDelayed(() -> {
            submitList(submitList);
        }, 5);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Full bind: free-item rows get the stored validation result, and cart rows are bound with
        // null payloads.
        if (holder instanceof CommonMenuFreeCartViewHolder) {
            CommonMenuFreeCartViewHolder viewHolder = (CommonMenuFreeCartViewHolder) holder;
            FreeItems freeItems = (FreeItems) getItem(position);
            viewHolder.bind(true, freeItems, validationResult, null);
        } else if (holder instanceof CommonEditCartViewHolder) {
            CommonEditCartViewHolder viewHolder = (CommonEditCartViewHolder) holder;
            CartTable cartTable = (CartTable) getItem(position);
            viewHolder.bindData(cartTable, null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // View type 6 is the free item row
        if (viewType != 6) {
            // Every view type other than 6 gets the edit-cart row layout and holder.
            View itemView = ViewUtils.inflateView(parent, R.layout.item_edit_cart, parent, false);
            viewHolder = new CommonEditCartViewHolder(itemView, this);
        } else {
            View itemView = ViewUtils.inflateView(parent, R.layout.item_free_cart, parent, false);
            viewHolder = new CommonMenuFreeCartViewHolder(itemView, this);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // The payload bind passes payloads only to cart rows; free-item rows are rebound in full
        // as in the other overload.
        if (holder instanceof CommonMenuFreeCartViewHolder) {
            CommonMenuFreeCartViewHolder viewHolder = (CommonMenuFreeCartViewHolder) holder;
            FreeItems freeItems = (FreeItems) getItem(position);
            viewHolder.bind(true, freeItems, validationResult, null);
        } else if (holder instanceof CommonEditCartViewHolder) {
            CommonEditCartViewHolder viewHolder = (CommonEditCartViewHolder) holder;
            CartTable cartTable = (CartTable) getItem(position);
            viewHolder.bindData(cartTable, payloads);
        }
    }

    public interface EditCartHost {
    }
}
