/*
 * Shows one address list in a RecyclerView. getItemViewType picks a row kind from each address's
 * id and savedAddressType. onCreateViewHolder makes the matching holder, with this adapter as its
 * listener. onBindViewHolder fills it, giving a "more" row only its hidden count. A click goes to
 * either the screen's Callback or an AddressItemListener, set by the constructor that was used.
 * addressAt lets taps find their row after the list has changed.
 */
package app.core.shared.common.base.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.ph.egypt.R;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.ui.home.location.viewholders.MoreRecentItemsViewHolder;
import com.sydevan.me.ui.home.location.viewholders.MoreSavedItemsViewHolder;
import com.sydevan.me.ui.home.location.viewholders.RecentAddressViewHolder;
import com.sydevan.me.ui.home.location.viewholders.SavedAddressViewHolder;

/**
 * Rows of address lists: saved addresses (with edit and delete where allowed), recent places, and
 * the "more" rows that stand for the addresses not shown. A row without id is a "more" row; its
 * savedAddressType says which list it ends. A list with hideMore set shows saved rows only.
 */
public class AddressAdapter extends ListAdapter<Address, RecyclerView.ViewHolder> implements
        SavedAddressViewHolder.SavedAddressListener, RecentAddressViewHolder.RecentAddressListener,
        MoreSavedItemsViewHolder.MoreSavedItemsListener, MoreRecentItemsViewHolder.MoreRecentItemsListener {

    /**
     * These are view types for RecyclerView and are separate from the address kinds in
     * SavedAddressViewModel.TYPE_SAVED (1) and TYPE_RECENT (2).
     */
    public static final int TYPE_SAVED = 0;
    public static final int TYPE_RECENT = 1;
    public static final int TYPE_MORE_SAVED = 2;
    public static final int TYPE_MORE_RECENT = 3;

    /** Where a tap on an address goes. */
    public interface OnAddressClickListener {
        void onAddressClicked(Address address);
    }

    /** A list of the user's addresses that can be edited in place. */
    public interface AddressItemListener extends OnAddressClickListener {
        void onAddressEdit(Address address);

        void onAddressDelete(Address address);
    }

    /** The saved-address screen. */
    public interface Callback {
        void onSavedAddressSelected(Address address);

        void onRecentAddressClicked(Address address);

        void showCountryPicker();

        void onSavedAddressesRefresh();

        void showDeleteConfirmation(String addressId);

        void onRetryDelete();

        void onAddressDetailRequested(Address address);

        void enableNearbySearch();
    }

    /**
     * Always set. In the Callback constructor it forwards to onSavedAddressSelected; otherwise it
     * is the item listener itself.
     */
    public final OnAddressClickListener addressClickListener;
    public final AddressItemListener itemListener;
    public final Callback callback;
    public final boolean isForCheckout;
    public final boolean editable;
    public final boolean hideMore;

    /**
     * Used by the saved-address screen. itemListener stays null, so only callback receives the
     * screen's actions.
     */
    public AddressAdapter(DiffUtil.ItemCallback<Address> diffCallback, Callback callback, boolean isForCheckout,
                          boolean editable, boolean hideMore) {
        super(diffCallback);
        this.callback = callback;
        this.itemListener = null;
        this.addressClickListener = callback::onSavedAddressSelected;
        this.isForCheckout = isForCheckout;
        this.editable = editable;
        this.hideMore = hideMore;
    }

    /**
     * Used for editable lists. callback stays null.
     */
    public AddressAdapter(DiffUtil.ItemCallback<Address> diffCallback, AddressItemListener itemListener,
                          boolean isForCheckout, boolean editable, boolean hideMore) {
        super(diffCallback);
        this.callback = null;
        this.itemListener = itemListener;
        this.addressClickListener = itemListener;
        this.isForCheckout = isForCheckout;
        this.editable = editable;
        this.hideMore = hideMore;
    }

    @Override
    public int getItemViewType(int position) {
        Address address = getItem(position);
        // With hideMore set, every row is treated as saved. For example, an address with no id and
        // type 2 gives TYPE_MORE_RECENT (3) normally, but TYPE_MORE_SAVED (2) when hideMore is
        // set.
        boolean recent = !hideMore && address.savedAddressType == SavedAddressViewModel.TYPE_RECENT;
        // Rows built by buildAddressItems as "more" rows carry no id, which is how they are told
        // apart from real addresses.
        if (address.id == null) {
            return recent ? TYPE_MORE_RECENT : TYPE_MORE_SAVED;
        }
        return recent ? TYPE_RECENT : TYPE_SAVED;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_RECENT:
                return new RecentAddressViewHolder(inflater.inflate(R.layout.item_address, parent, false), this);
            case TYPE_MORE_SAVED:
                return new MoreSavedItemsViewHolder(inflater.inflate(R.layout.item_more_address, parent, false), this);
            case TYPE_MORE_RECENT:
                return new MoreRecentItemsViewHolder(inflater.inflate(R.layout.item_more_address, parent, false), this);
            default:
                // Saved rows get the adapter's editable flag. The last flag is set when the list
                // hides more rows or was built with the item-listener constructor.
                return new SavedAddressViewHolder(inflater.inflate(R.layout.item_address, parent, false), this,
                        editable, hideMore || callback == null);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Address address = getItem(position);
        // Each holder is matched by its class, so the bind follows the holder that
        // onCreateViewHolder made for that view type.
        if (holder instanceof SavedAddressViewHolder) {
            ((SavedAddressViewHolder) holder).bind(address, false);
        } else if (holder instanceof RecentAddressViewHolder) {
            ((RecentAddressViewHolder) holder).bind(address);
        } else if (holder instanceof MoreSavedItemsViewHolder) {
            ((MoreSavedItemsViewHolder) holder).bindCount(address.moreListSize);
        } else if (holder instanceof MoreRecentItemsViewHolder) {
            ((MoreRecentItemsViewHolder) holder).bindCount(address.moreListSize);
        }
    }

    /** The address of a row, or null when the row has gone since it was tapped. */
    public Address addressAt(int position) {
        // Reads getCurrentList, which ListAdapter swaps in after a diff. A position that is
        // negative or past the end, as after a delete, gives null instead of throwing.
        return position >= 0 && position < getCurrentList().size() ? getCurrentList().get(position) : null;
    }
}
