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
import app.core.common.support.internal.misc.AppComponentHolder;
import app.core.common.support.internal.misc.AnalyticsTracker;
import app.core.common.support.internal.misc.BaseFragment;
import app.core.common.support.internal.misc.BaseHost;
import shared.app.core.common.lib.util.CartItemsObserver;
import shared.app.core.common.lib.util.CartValidationObserver;
import shared.app.core.common.lib.util.CartViewModel;
import shared.app.core.common.lib.util.EditCartAdapter;
import shared.app.core.common.lib.util.EditCartRepository;
import shared.app.core.common.lib.util.EditCartViewModel;
import shared.app.core.common.lib.util.EditCartViewModelFactory;
import shared.app.core.common.lib.util.StringHelper;
import app.core.common.support.internal.misc.ThemeColors;
import app.core.common.support.internal.misc.ViewModel;
import shared.app.core.common.lib.util.ViewModelFactory;
import app.core.common.support.internal.misc.ViewModelProvider;
import app.core.common.support.internal.misc.ViewModelStore;

/**
 * Cart editing screen; edits are collected by the adapter and written out only when editing
 * finishes.
 */
public class EditCartFragment extends BaseFragment implements EditCartAdapter.Listener {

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
    public CartViewModel cartViewModel;


    public AppBottomSheet helper;
    public List<CartTable> cartItems;
    public CartValidationResModel validationResponse;


    /**
     * Passes the chosen free items to the host, then redraws the list from the cached items and
     * validation response; both may still be null if no update has arrived yet.
     */
    public static void onFreeItemsSelected(EditCartFragment fragment, FreeItems items) {
        fragment.listener.onFreeItemsApplied(items);
        fragment.cartAdapter.setItems(fragment.cartItems, fragment.validationResponse);
    }

    /**
     * Changes are applied before navigating back, so the host sees the saved cart.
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
        // Each edited pair is either removed or updated; other edit types are ignored.
        EditCartViewModel viewModel = editCartViewModel;
        List<Pair<CartTable, EditCartItemType>> editedItems = cartAdapter.editedItems;
        // A null or empty list skips the loop, but the clear below still dereferences editedItems
        // and throws if it is null.
        if (editedItems != null && editedItems.size() != 0) {
            for (Pair<CartTable, EditCartItemType> pair : editedItems) {
                EditCartItemType type = pair.second;
                if (type == EditCartItemType.ITEM_REMOVED) {
                    EditCartRepository repository = viewModel.repository;
                    int quantity = pair.first.getQuantity();
                    CartTable removedItem = pair.first;
                    // The fetched user is not used by the tracking call that follows.
                    repository.dataManager.preferences.getUser();
                    // The removal is tracked with the item's quantity before the item is deleted.
                    AnalyticsTracker.trackRemoveFromCart(removedItem, quantity, "cartPage");
                    viewModel.repository.removeItem(pair.first);
                    // Removed items skip the quantity check, so one pair is never both removed and
                    // updated.
                    continue;
                }
                if (type == EditCartItemType.QUANTITY_CHANGE) {
                    viewModel.repository.updateItem(pair.first);
                }
            }
        }
        // Cleared so the same edits are not applied again by a later call.
        cartAdapter.editedItems.clear();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement EditCartListener; any other host throws here when
        // attached.
        if (context instanceof EditCartListener) {
            listener = (EditCartListener) context;
        } else {
            throw new IllegalStateException("Host must imp");
        }
    }

    public interface EditCartListener extends BaseHost {

        void onCartItemChanged(boolean isIncrement, CartTable cartTable);

        void onFreeItemsApplied(FreeItems freeItems);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created in onCreate, so it survives view recreation while the fragment
        // lives.
        cartAdapter = new EditCartAdapter(EditCartFragment.this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_cart, container, false);
        unbinder = ButterKnife.bind(this, view);
        tvEdit.setText(ThemeColors.Companion.getInstance(App.appContext).getString(R.string.done));
        // The "data" argument is optional; without it validationResponse stays null.
        if (getArguments()!=null && getArguments().containsKey("data") && getArguments().getString("data")!=null) {
            String cartValidationResponse = getArguments().getString("data");
            validationResponse = new Gson().fromJson(cartValidationResponse, CartValidationResModel.class);
        }

        EditCartViewModelFactory editCartFactory = new EditCartViewModelFactory(new EditCartRepository(AppComponent.getInstance()));
        // The activity's store is used, so this ViewModel is shared with other fragments of the
        // same activity and outlives this view.
        ViewModelStore editCartStore = getActivity().getViewModelStore();
        String editCartName = EditCartViewModel.class.getCanonicalName();
        if (editCartName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key matches the default ViewModelProvider key, so this lookup finds instances made
        // through the standard provider.
        String editCartKey = StringHelper.concat("androidx.lifecycle.ViewModelProvider.DefaultKey:", editCartName);
        ViewModel editCartModel = editCartStore.map.get(editCartKey);
        // An existing instance is reused; the factory only builds one when none of this type is
        // stored.
        if (EditCartViewModel.class.isInstance(editCartModel)) {
            if ((Object) editCartFactory instanceof ViewModelProvider.OnRequeryFactory) {
                ((ViewModelProvider.OnRequeryFactory) (Object) editCartFactory).onRequery(editCartModel);
            }
        } else {
            editCartModel = (Object) editCartFactory instanceof ViewModelProvider.KeyedFactory
                    ? ((ViewModelProvider.KeyedFactory) (Object) editCartFactory).create(editCartKey, EditCartViewModel.class)
                    : editCartFactory.create(EditCartViewModel.class);
            // A replaced entry of another type under the same key is cleared so it releases its
            // resources.
            ViewModel previousEditCartModel = editCartStore.map.put(editCartKey, editCartModel);
            if (previousEditCartModel != null) {
                previousEditCartModel.onCleared();
            }
        }
        editCartViewModel = (EditCartViewModel) editCartModel;

        // CartViewModel comes from the app-wide factory and is looked up in the same activity
        // store as the edit ViewModel.
        ViewModelProvider.Factory cartFactory = AppComponentHolder.getInstance().getViewModelFactory();
        ViewModelStore cartStore = getActivity().getViewModelStore();
        String cartName = CartViewModel.class.getCanonicalName();
        if (cartName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String cartKey = StringHelper.concat("androidx.lifecycle.ViewModelProvider.DefaultKey:", cartName);
        ViewModel cartModel = cartStore.map.get(cartKey);
        if (CartViewModel.class.isInstance(cartModel)) {
            if (cartFactory instanceof ViewModelProvider.OnRequeryFactory) {
                ((ViewModelProvider.OnRequeryFactory) cartFactory).onRequery(cartModel);
            }
        } else {
            cartModel = cartFactory instanceof ViewModelProvider.KeyedFactory
                    ? ((ViewModelProvider.KeyedFactory) cartFactory).create(cartKey, CartViewModel.class)
                    : ((ViewModelFactory) cartFactory).create(CartViewModel.class);
            ViewModel previousCartModel = cartStore.map.put(cartKey, cartModel);
            if (previousCartModel != null) {
                previousCartModel.onCleared();
            }
        }
        cartViewModel = (CartViewModel) cartModel;
        // Attach is called on every view creation, including when the ViewModel was reused.
        cartViewModel.attach(getActivity(), EditCartFragment.class.getSimpleName());

        // Observing with the fragment as owner keeps the observers alive past onDestroyView until
        // the fragment is destroyed, so each recreated view adds another pair.
        cartViewModel.getCartItems().observe(this, new CartItemsObserver(EditCartFragment.this));
        cartViewModel.cartValidation.observe(this, new CartValidationObserver(EditCartFragment.this));
        rvCart.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCart.setAdapter(cartAdapter);
        return view;
    }


    @OnClick({R.id.tv_edit, R.id.nib_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Done and back both save edits; there is no way to leave and discard them.
            case R.id.tv_edit:
            case R.id.nib_back:
                doneEditing();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears the bound view fields so the fragment holds no views of a
        // destroyed layout.
        unbinder.unbind();
    }
}
