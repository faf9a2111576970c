/*
 * Shows the cart in edit mode. The adapter collects removals and quantity changes as pending
 * pairs. Leaving through the done label or the back button writes those changes to the cart
 * repository, then asks the host to go back. The hosting activity must implement EditCartListener,
 * which onAttach checks. Both view models come from the activity's store, and observers for the
 * cart item list and for validation results, each given this fragment, are attached for the life
 * of the view. A validation response may arrive as JSON in the 'data' argument.
 */
package com.sydevan.me.ui.home.menu.cart;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sydevan.me.App;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.EditCartItemType;
import com.google.gson.Gson;
import com.ph.egypt.R;

import java.util.List;

import app.core.common.support.internal.misc.AppBottomSheet;
import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.AnalyticsTracker;
import app.core.common.support.internal.misc.BaseFragment;
import app.core.common.support.internal.misc.BaseHost;
import shared.app.core.common.lib.util.CartItemsObserver;
import shared.app.core.common.lib.util.CartValidationObserver;
import app.core.common.support.internal.misc.CartInstructionsHelper;
import app.core.common.support.internal.misc.CartPageViewModel;
import app.core.common.support.internal.misc.EditCartAdapter;
import shared.app.core.common.lib.util.EditCartRepository;
import shared.app.core.common.lib.util.EditCartViewModel;
import shared.app.core.common.lib.util.EditCartViewModelFactory;
import app.core.common.support.internal.misc.ThemeColors;
import app.core.common.support.internal.misc.RepositoryViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

public class EditCartFragment extends BaseFragment implements EditCartAdapter.EditCartHost {

    @BindView(R.id.rv_cart)
    public RecyclerView rvCart;
    @BindView(R.id.tv_edit)
    public AppCompatTextView tvEdit;
    @BindView(R.id.tv_no_of_cart_items)
    public AppCompatTextView tvNoOfCartItems;
    public Unbinder unbinder;

    public EditCartViewModel editCartViewModel;

    public EditCartAdapter cartAdapter;
    public boolean isEditing;
    public static final int DEFAULT_VALUE = 0;
    public EditCartListener listener;
    public CartPageViewModel cartViewModel;


    public AppBottomSheet helper;
    public List<CartTable> cartItems;
    public CartValidationResModel validationResponse;


    /**
     * Forwards the chosen free items to the host, then resubmits the fragment's last cart list and
     * validation response so the adapter redraws with them. It reads fragment.listener, so the
     * fragment must be attached.
     */
    public static void onFreeItemsSelected(EditCartFragment fragment, FreeItems items) {
        fragment.listener.onFreeItemsApplied(items);
        fragment.cartAdapter.submitCartList(fragment.cartItems, fragment.validationResponse);
    }

    /**
     * Saves before navigating, so the pending edits are written while the adapter still holds
     * them.
     */
    public void doneEditing() {
        applyCartChanges();
        listener.goBack();
    }

    /**
     * Saves the edits collected by the adapter: removed items are tracked and deleted,
     * items with a changed quantity are updated.
     */
    public void applyCartChanges() {
        // Example: pending [(A, ITEM_REMOVED), (B, QUANTITY_CHANGE)] tracks A with its quantity
        // and removes it, then updates B. Any other change type is skipped.
        EditCartViewModel viewModel = editCartViewModel;
        List<Pair<CartTable, EditCartItemType>> editedItems = cartAdapter.pendingChanges;
        if (editedItems != null && editedItems.size() != 0) {
            for (Pair<CartTable, EditCartItemType> pair : editedItems) {
                EditCartItemType type = pair.second;
                if (type == EditCartItemType.ITEM_REMOVED) {
                    EditCartRepository repository = viewModel.repository;
                    // Quantity is read from the pair's item before removeItem, so the analytics
                    // event reports the amount that was in the cart.
                    int quantity = pair.first.getQuantity();
                    CartTable removedItem = pair.first;
                    repository.dataManager.preferences.getStoredUserModel();
                    AnalyticsTracker.trackRemoveFromCart(removedItem, quantity, "cartPage");
                    viewModel.repository.removeItem(pair.first);
                    // continue skips the quantity check, because a removed item needs no update.
                    continue;
                }
                if (type == EditCartItemType.QUANTITY_CHANGE) {
                    viewModel.repository.updateItem(pair.first);
                }
            }
        }
        // Emptying the adapter's list stops a later done or back tap from applying the same edits
        // again.
        cartAdapter.pendingChanges.clear();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Rejecting a host without EditCartListener here guarantees listener is set for every
        // later use of it.
        if (context instanceof EditCartListener) {
            listener = (EditCartListener) context;
        } else {
            throw new IllegalStateException("Host must imp");
        }
    }

    public interface EditCartListener extends BaseHost {

        void onCartItemChanged(boolean isIncrement, CartTable cartTable);

        void onFreeItemsApplied(FreeItems freeItems);

        void goBack();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance rather than per view, so a rebuilt view attaches the
        // same adapter along with its pending edits.
        cartAdapter = new EditCartAdapter(EditCartFragment.this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_cart, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The header control is labeled with the 'done' string because tapping it ends editing.
        tvEdit.setText(ThemeColors.Companion.getInstance(App.appContext).getString(R.string.done));
        // Without a non-null 'data' string, validationResponse keeps its previous value, which is
        // null on first creation.
        if (getArguments()!=null && getArguments().containsKey("data") && getArguments().getString("data")!=null) {
            String cartValidationResponse = getArguments().getString("data");
            validationResponse = new Gson().fromJson(cartValidationResponse, CartValidationResModel.class);
        }

        EditCartViewModelFactory editCartFactory = new EditCartViewModelFactory(new EditCartRepository(AppComponent.getInstance()));
        // Keyed by the activity, so another fragment of that activity asking for EditCartViewModel
        // gets this same instance; the factory is used only when none exists yet.
        editCartViewModel = new ViewModelProvider(getActivity(), editCartFactory).get(EditCartViewModel.class);

        // The cart's view model is the one the cart screen uses, from the same activity store.
        RepositoryViewModelFactory cartFactory = new RepositoryViewModelFactory(new CartInstructionsHelper(AppComponent.getInstance()));
        cartViewModel = new ViewModelProvider(getActivity(), cartFactory).get(CartPageViewModel.class);
        cartViewModel.init(getActivity(), EditCartFragment.class.getSimpleName());

        // Observed with the view as owner, so each recreated view holds a single pair.
        cartViewModel.getCartItems().observe(getViewLifecycleOwner(), new CartItemsObserver(EditCartFragment.this));
        cartViewModel.cartValidationLive.observe(getViewLifecycleOwner(), new CartValidationObserver(EditCartFragment.this));
        rvCart.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCart.setAdapter(cartAdapter);
        return view;
    }


    @OnClick({R.id.tv_edit, R.id.nib_back})
    public void onViewClicked(View view) {
        // Both controls end editing the same way, so back saves pending edits instead of
        // discarding them.
        switch (view.getId()) {
            case R.id.tv_edit:
            case R.id.nib_back:
                doneEditing();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the adapter and view models outlive the view.
        unbinder.unbind();
    }
}
