/*
 * Shows the user's saved and recent delivery addresses in two lists and turns taps on them into
 * navigation and cart decisions carried out by the hosting activity. The host is captured in
 * onAttach, the mode flags from newInstance are read in onCreate, and the view model is created
 * and its LiveData observed in onViewCreated, so address handling depends on all three having run.
 * Clicks on list items come back through the AddressAdapter.Callback methods. Picking an address
 * whose menu differs from the current one clears the cart, after a confirmation dialog unless the
 * cart list is known to be empty. Deletion goes through a confirmation dialog, a network check and
 * the view model, and the id is kept for a retry.
 */
package com.sydevan.me.ui.home.location.savedaddress;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.ui.home.location.LocationBaseFragment;
import com.google.android.material.snackbar.Snackbar;
import com.ph.egypt.R;

import java.util.List;

import soup.neumorphism.NeumorphButton;

import app.core.shared.common.base.util.AddressAdapter;
import app.core.shared.common.base.util.AddressDiffCallback;
import app.core.shared.common.base.util.AddressResultObserver;
import app.core.common.support.internal.misc.AppComponent;
import app.core.shared.common.base.util.AppDialog;
import app.core.common.support.internal.misc.AppHelper;
import app.core.common.support.internal.misc.BaseHost;
import app.core.shared.common.base.util.CountrySelectionListener;
import app.core.shared.common.base.util.DeleteResultObserver;
import app.core.common.support.internal.misc.DialogFactory;
import app.core.shared.common.base.util.DialogNegativeClickListener;
import app.core.shared.common.base.util.DialogPositiveClickListener;
import app.core.shared.common.base.util.ErrorObserver;
import app.core.shared.common.base.util.LoadingObserver;
import app.core.common.support.internal.misc.LocationClient;
import app.core.shared.common.base.util.LocationDataObserver;
import app.core.common.support.internal.misc.LocationResultListener;
import app.core.shared.common.base.util.NearbyAddressesObserver;
import app.core.shared.common.base.util.SavedAddressModule;
import app.core.shared.common.base.util.SavedAddressViewModel;
import app.core.shared.common.base.util.SavedAddressViewModelFactory;
import app.core.shared.common.base.util.SavedAddressesObserver;
import app.core.common.support.internal.misc.StringUtils;

/**
 * Implements AddressAdapter.Callback so both adapters report selections, deletes, refreshes and
 * type choices straight back to this fragment.
 */
public class SavedAddressFragment extends LocationBaseFragment implements AddressAdapter.Callback, LocationResultListener {
    public static final int DEFAULT_POSITION = 0;
    @BindView(R.id.rv_saved_address)
    public RecyclerView rvSavedAddress;
    @BindView(R.id.rv_recent_address)
    public RecyclerView rvRecentAddress;
    @BindView(R.id.cl_saved_address_container)
    public ConstraintLayout clSavedAddressContainer;
    @BindView(R.id.tv_saved_address_label)
    public AppCompatTextView tvSavedAddressLabel;
    @BindView(R.id.tv_recent_address_label)
    public AppCompatTextView tvRecentAddressLabel;
    @BindView(R.id.tv_add_address_label)
    public AppCompatTextView tvAddAddressLabel;
    public SavedAddressHost host;
    public SavedAddressViewModel viewModel;
    public Snackbar snackbar;
    public AddressAdapter savedAdapter;
    public AddressAdapter recentAdapter;
    public List<Address> savedAddresses;
    public List<Address> recentAddresses;
    public LocationClient locationHelper;
    public boolean isForCheckout;
    public boolean isForCart;
    public boolean isForMenu;
    public boolean isAutoOpenDetail;
    /**
     * Starts null; the selection logic treats null differently from an empty list, so only a
     * non-null empty list lets a menu change skip the confirmation dialog.
     */
    public List<CartTable> cartTables;
    public long lastClickTime = 0;
    /**
     * Holds the id last passed to showDeleteConfirmation, so onRetryDelete can repeat that delete.
     */
    public String pendingDeleteAddressId = "";

    /**
     * Packs the four mode flags into the arguments bundle; the keys must match those read in
     * onCreate, including the upper-case key for the menu flag.
     */
    public static SavedAddressFragment newInstance(boolean isForCheckout, boolean isForCart, boolean isForMenu, boolean isAutoOpenDetail) {
        Bundle args = new Bundle();

        args.putBoolean("isForCheckout", isForCheckout);
        args.putBoolean("isForCart", isForCart);
        args.putBoolean("ISFORMENU", isForMenu);
        args.putBoolean("isAutoOpenDetail", isAutoOpenDetail);

        SavedAddressFragment fragment = new SavedAddressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_saved_addresses;
    }

    @Override
    public String getSelectedType() {
        return "DELIVERY";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Any host that does not implement SavedAddressHost fails here, at attach time, rather
        // than later at the first host call.
        if (context instanceof SavedAddressHost) {
            host = (SavedAddressHost) context;
        } else
            throw new IllegalStateException(context.getResources().getString(R.string.host_must_implement_iloginhost));


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // A missing key leaves the field at its Java default of false, the same value the
            // getBoolean fallback would give.
            if (getArguments().containsKey("isForCheckout")) {
                isForCheckout = getArguments().getBoolean("isForCheckout", false);
            }

            if (getArguments().containsKey("isForCart")) {
                isForCart = getArguments().getBoolean("isForCart", false);
            }

            if (getArguments().containsKey("ISFORMENU")) {
                isForMenu = getArguments().getBoolean("ISFORMENU", false);
            }

            if (getArguments().containsKey("isAutoOpenDetail")) {
                isAutoOpenDetail = getArguments().getBoolean("isAutoOpenDetail", false);
            }
        }
        locationHelper = new LocationClient(getActivity());

        // Adapters are built here rather than in onViewCreated, so they belong to the fragment
        // instance and are set on fresh RecyclerViews if the view is recreated; isForCheckout must
        // already be read above, since both adapters receive it.
        savedAdapter = new AddressAdapter(new AddressDiffCallback(), this, isForCheckout, false, false);
        recentAdapter = new AddressAdapter(new AddressDiffCallback(), this, isForCheckout, false, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The snackbar is anchored to clSavedAddressContainer, which belongs to the view being
        // destroyed, so it is dismissed with it.
        if (snackbar != null && snackbar.isShown())
            snackbar.dismiss();
    }

    @OnClick({R.id.nib_back, R.id.tv_current_loc, R.id.tv_add_address_label})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.nib_back:
                host.goBack();
                break;

            // The add-address label and the current-location row both lead to the same delivery
            // flow, passing the mode flags on unchanged.
            case R.id.tv_add_address_label:
            case R.id.tv_current_loc:
                viewModel.addressUseCase.firebaseCont("AddNewAddress");
                host.openDelivery(isForCheckout, isForCart, isForMenu, isAutoOpenDetail);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SavedAddressViewModelFactory factory = new SavedAddressViewModelFactory(new SavedAddressModule(AppComponent.getInstance()));
        // Scoped to this fragment, so the same view model survives view recreation, while the two
        // loads below are requested again each time onViewCreated runs.
        viewModel = new ViewModelProvider(this, factory).get(SavedAddressViewModel.class);
        viewModel.initialize(getActivity(), SavedAddressFragment.class.getSimpleName());

        viewModel.loadSavedAddresses();
        viewModel.loadRecentAddresses();

        // These observers are bound to the view lifecycle, like the location observer below, and
        // so stop when the view is destroyed.
        viewModel.addressResultData.observe(getViewLifecycleOwner(), new AddressResultObserver(this));
        viewModel.deleteResultData.observe(getViewLifecycleOwner(), new DeleteResultObserver(this));
        viewModel.loadingData.observe(getViewLifecycleOwner(), new LoadingObserver(this));
        viewModel.savedAddressesData.observe(getViewLifecycleOwner(), new SavedAddressesObserver(this));
        viewModel.nearbyAddressesData.observe(getViewLifecycleOwner(), new NearbyAddressesObserver(this));
        viewModel.errorData.observe(getViewLifecycleOwner(), new ErrorObserver(this));

        viewModel.cartItemsData.observe(getViewLifecycleOwner(), new LocationDataObserver(this));

        rvSavedAddress.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvRecentAddress.setItemAnimator(null);
        rvSavedAddress.setAdapter(savedAdapter);

        rvRecentAddress.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvRecentAddress.setItemAnimator(null);
        rvRecentAddress.setAdapter(recentAdapter);

    }

    @Override
    public void onSavedAddressSelected(Address address) {
        viewModel.addressUseCase.setLastSelectedAddress(address);
        viewModel.addressUseCase.firebaseCont("SelectedFromSavedAddress");
        if (isForCheckout) {
            // Goes on without asking when the cart list is non-null and empty, or the address uses
            // the current menu and template. For example, menuId 5 against a selected 3 shows the
            // dialog when the list is null or has items, but goes straight on when the list is
            // empty.
            if ((cartTables != null && cartTables.size() == 0) || (address.menuId == viewModel.getSelectedMenuId() && address.menuTemplateId == viewModel.getSelectedMenuTemplateId())) {
                // Only a menu or template change needs the cart cleared and the address
                // reselected; matching ids skip to onAddressSelected.
                if (address.menuId != viewModel.getSelectedMenuId() || address.menuTemplateId != viewModel.getSelectedMenuTemplateId()) {
                    dismissDetailIfAutoOpen();
                    viewModel.clearCart();
                    viewModel.selectAddress(address);
                    host.setHasCartItems(cartTables != null && cartTables.size() > 0);
                }
                host.onAddressSelected(address);
            } else
                DialogFactory.showCountryChangeConfirmation(getActivity(), viewModel.addressUseCase.repository.preferences.getCartDropTitle(), viewModel.addressUseCase.repository.preferences.getCartDropMessage(), viewModel.addressUseCase.repository.preferences.getCartDropProceedText(), viewModel.addressUseCase.repository.preferences.getCartDropCancelText(), true, new DialogFactory.DialogActionListener() {
                    @Override
                    public void onPositive() {
                        dismissDetailIfAutoOpen();
                        viewModel.clearCart();
                        viewModel.selectAddress(address);
                        host.setHasCartItems(false);
                        host.onSelectionCompleted();
                    }

                    @Override
                    public void onNegative() {

                    }
                });

        } else if (isForCart) {
            host.onAddressUpdated(address);
        } else if (isForMenu) {
            // In menu mode the cart is left alone: only the auto-opened detail is reset when the
            // menu differs, and the host's loading state follows isAutoOpenDetail.
            if (address.menuId != viewModel.getSelectedMenuId() || address.menuTemplateId != viewModel.getSelectedMenuTemplateId())
                dismissDetailIfAutoOpen();
            host.showSelectedAddress(address, false);
            host.setLoading(isAutoOpenDetail);
        } else {
            // Same rule as the checkout branch above.
            if ((cartTables != null && cartTables.size() == 0) || (address.menuId == viewModel.getSelectedMenuId() && address.menuTemplateId == viewModel.getSelectedMenuTemplateId())) {
                if (address.menuId != viewModel.getSelectedMenuId() || address.menuTemplateId != viewModel.getSelectedMenuTemplateId()) {
                    dismissDetailIfAutoOpen();
                    viewModel.clearCart();
                    viewModel.selectAddress(address);
                    host.setHasCartItems(cartTables != null && cartTables.size() > 0);
                }
                host.onAddressSelected(address);
            } else
                DialogFactory.showCountryChangeConfirmation(getActivity(), viewModel.addressUseCase.repository.preferences.getCartDropTitle(), viewModel.addressUseCase.repository.preferences.getCartDropMessage(), viewModel.addressUseCase.repository.preferences.getCartDropProceedText(), viewModel.addressUseCase.repository.preferences.getCartDropCancelText(), true, new DialogFactory.DialogActionListener() {
                    @Override
                    public void onPositive() {
                        dismissDetailIfAutoOpen();
                        viewModel.clearCart();
                        viewModel.selectAddress(address);
                        host.setHasCartItems(false);
                        // Unlike the checkout dialog, this path also clears the use case's cart
                        // state and reports the address through onAddressSelected.
                        viewModel.addressUseCase.clearCartState();
                        host.onAddressSelected(address);
                    }

                    @Override
                    public void onNegative() {

                    }
                });
        }
    }

    @Override
    public void onRecentAddressClicked(Address address) {
        viewModel.addressUseCase.firebaseCont("SelectedFromRecentSearches");
        host.onRecentAddressSelected(address, isForCheckout, isForCart);
    }

    @Override
    public void showCountryPicker() {
        viewModel.trackEvent("ChangeCountryOnSavedAddress", "ClickOnChangeCountry");
        // The sheet is told whether the cart has items, and here a null list counts as having
        // none. The chosen country is handled by CountrySelectionListener, which receives this
        // fragment.
        DialogFactory.showChangeCountrySheet(getActivity(), getString(R.string.select_country), getString(R.string.pickup_des_country_change), getString(R.string.done), AppComponent.getInstance().configRepository.getConfig().data.getCountrySpecificValidation(), cartTables != null && cartTables.size() > 0, false, false, false, new CountrySelectionListener(this));
    }

    @Override
    public void onSavedAddressesRefresh() {
        // The flag is set before setValue, which on the main thread delivers to active observers
        // at once, so it is already set when the rebuilt list arrives.
        viewModel.savedRefreshRequested = true;
        viewModel.savedAddressesData.setValue(viewModel.buildAddressItems(viewModel.savedAddresses, true, 4));
    }

    @Override
    public void onAddressTypeSelected(String addType) {
        // fromSaved is passed as false for every type, and drive-thru takes no menu or auto-open
        // flags. An unrecognised type opens nothing but still removes this fragment.
        switch (addType) {
            case "DINEIN":
                host.openDineIn(isForCheckout, isForCart, false, isForMenu, isAutoOpenDetail);
                break;
            case "STORE":
                host.openStore(isForCheckout, isForCart, false, isForMenu, isAutoOpenDetail);
                break;
            case "CARHOP":
                host.openCarhop(isForCheckout, isForCart, false, isForMenu, isAutoOpenDetail);
                break;
            case "DRIVETHRU":
                host.openDriveThru(isForCheckout, isForCart, false);
                break;
        }
        host.removeFragment(SavedAddressFragment.class.getSimpleName());
    }

    @Override
    public void showDeleteConfirmation(String addressId) {
        // Stored before the dialog opens, so a later onRetryDelete repeats the delete for this
        // same id.
        pendingDeleteAddressId = addressId;
        Context context = getContext();
        DialogFactory.DialogActionListener deleteListener = new DialogFactory.DialogActionListener() {
            @Override
            public void onPositive() {
                deleteAddress(addressId);
            }

            @Override
            public void onNegative() {

            }
        };
        AppDialog dialog = new AppDialog(context);
        dialog.setContentView(R.layout.dialog_view);
        AppCompatTextView tvHeader = dialog.findViewById(R.id.tv_dialog_header);
        AppCompatTextView tvMessage = dialog.findViewById(R.id.tv_dialog_msg);
        NeumorphButton btnPositive = dialog.findViewById(R.id.btn_positive);
        AppCompatTextView btnNegative = dialog.findViewById(R.id.btn_negative);
        // The texts are read from App.context, while the dialog itself is built on the fragment
        // context.
        tvHeader.setText(App.context.getString(R.string.delete));
        tvMessage.setText(App.context.getString(R.string.are_you_sure_you_want_to_delete_this_address));
        btnNegative.setText(App.context.getString(R.string.not_sure));
        btnPositive.setText(App.context.getString(R.string.ok));
        // Both buttons share deleteListener, but only the positive one leads to deleteAddress,
        // with the id captured when the listener was built.
        btnPositive.setOnClickListener(new DialogPositiveClickListener(deleteListener, dialog));
        btnNegative.setOnClickListener(new DialogNegativeClickListener(deleteListener, dialog));
        dialog.show();
    }

    @Override
    public void onRetryDelete() {
        // Retries with the id stored by the most recent showDeleteConfirmation call.
        deleteAddress(pendingDeleteAddressId);
    }

    @Override
    public void onAddressDetailRequested(Address address) {
        // Opens the address on the map with editing allowed.
        host.showAddressOnMap(address, true);
    }

    @Override
    public void enableNearbySearch() {
        // Republishes the cached nearby addresses after the flag is set, so
        // NearbyAddressesObserver runs again with nearby search on.
        viewModel.nearbySearchEnabled = true;
        viewModel.nearbyAddressesData.setValue(viewModel.nearbyAddresses);
    }

    public final void dismissDetailIfAutoOpen() {
        if (isAutoOpenDetail) host.resetAutoOpenDetail();
    }

    public final void deleteAddress(String addressId) {
        // Without a network no request is made. A snackbar anchored to the container is shown
        // instead, and it is kept in the snackbar field so onDestroyView can dismiss it.
        if (StringUtils.isNetworkAvailable()) {
            showProgress();
            viewModel.deleteAddress(addressId);
        } else
            snackbar = AppHelper.showCustomizeSnackbar(getActivity(), clSavedAddressContainer, getString(R.string.no_network_error_msg), "SavedAddressPage", this);

    }


    /**
     * Callbacks the hosting activity must provide; onAttach rejects any context that lacks them.
     */
    public interface SavedAddressHost extends BaseHost {
        void showAddressOnMap(Address address, boolean isEditAllowed);

        void goBack();

        void removeFragment(String tag);

        void resetAutoOpenDetail();

        void openCarhop(boolean isForCheckout, boolean isForCart, boolean fromSaved, boolean isForMenu, boolean isAutoOpenDetail);

        void openStore(boolean isForCheckout, boolean isForCart, boolean fromSaved, boolean isForMenu, boolean isAutoOpenDetail);

        void openDineIn(boolean isForCheckout, boolean isForCart, boolean fromSaved, boolean isForMenu, boolean isAutoOpenDetail);

        void openDriveThru(boolean isForCheckout, boolean isForCart, boolean fromSaved);

        void openDelivery(boolean isForCheckout, boolean isForCart, boolean isForMenu, boolean isAutoOpenDetail);

        void showSelectedAddress(Address address, boolean selected);

        void onAddressSelected(Address address);

        void onAddressUpdated(Address address);

        void onRecentAddressSelected(Address address, boolean isForCheckout, boolean isForCart);

        void onLocationChanged(int requestCode, Location location);

        void onSelectionCompleted();

        void setLoading(boolean isLoading);

        void onLoginRequired();

        void setHasCartItems(boolean hasCartItems);

        void showError(String msg);
    }
}
