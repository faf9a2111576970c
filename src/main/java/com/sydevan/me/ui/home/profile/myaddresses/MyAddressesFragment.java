/*
 * Shows the signed-in user's saved addresses in a list, or an empty-state panel when there are
 * none, and lets the user add, edit, delete or change country. In onViewCreated the fragment
 * builds the list adapter, creates an AuthViewModel, starts the address fetch and observes
 * loading, error, address and cart LiveData for the view's lifetime. Clicks go through
 * onViewClicked and the adapter callbacks. Each switch between edit and done rebuilds the adapter
 * and then refreshAddressList resubmits the cached addresses. Navigation and forms are handed to
 * the host activity, which onAttach requires to implement AddressHost.
 */
package com.sydevan.me.ui.home.profile.myaddresses;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.CountrySpecificValidation;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import soup.neumorphism.NeumorphButton;

import app.core.shared.common.base.util.AddressAdapter;
import app.core.shared.common.base.util.AddressDiffCallback;
import app.core.common.shared.base.support.AddressListObserver;
import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.AppComponentHolder;
import app.core.common.support.internal.misc.AuthRepository;
import app.core.common.support.internal.misc.AuthViewModel;
import app.core.common.support.internal.misc.BaseFragment;
import app.core.common.support.internal.misc.BaseViewModelFactory;
import app.core.common.shared.base.support.CartObserver;
import app.core.common.shared.base.support.CountryChangeListener;
import app.core.common.support.internal.misc.DialogFactory;
import app.core.common.shared.base.support.ErrorObserver;
import app.core.common.shared.base.support.LoadingObserver;
import app.core.common.support.internal.misc.LocationClient;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.shared.base.support.TouchBlocker;
import androidx.lifecycle.ViewModelProvider;
import app.core.common.support.internal.misc.ViewUtils;

/**
 * This fragment loads the information about user addresses list.
 */
public class MyAddressesFragment extends BaseFragment implements
        AddressAdapter.AddressItemListener {

    /**
     * Length compared against in refreshAddressList to decide between list and empty state.
     */
    public static final int ZERO = 0;
    @BindView(R.id.tv_edit_toolbar)
    public AppCompatTextView tvEditDone;
    @BindView(R.id.neu_btn_add_address)
    public NeumorphButton btnAddAddress;
    @BindView(R.id.cl_empty_address_container)
    public ConstraintLayout clEmptyAddressContainer;
    public AuthViewModel viewModel;
    public AddressAdapter addressAdapter;
    public LocationClient locationClient;
    @BindView(R.id.btn_add_addresses)
    public NeumorphButton btnAddAddresses;
    @BindView(R.id.rv_address_list)
    public RecyclerView rvAddressList;
    @BindView(R.id.tv_toolbar_title)
    public AppCompatTextView tvToolbarTitle;
    public AddressHost host;
    /**
     * Cached address list that refreshAddressList reads; null and empty both lead to the empty
     * state.
     */
    public List<Address> addresses;
    /**
     * Cart rows kept for the country sheet; null or an empty list both count as an empty cart
     * there.
     */
    public List<CartTable> cartItems;

    /**
     * Add addresses list to layout or show hide empty views if address is not available.
     */
    public final void refreshAddressList() {
        // Needs addressAdapter from setupAddressList, so this must not run before onViewCreated
        // has built it.
        if (addresses != null && addresses.size() != ZERO) {
            showEmptyState(false);
            // Passes a fresh copy, so the adapter never holds the fragment's own list object.
            addressAdapter.submitList(new ArrayList<>(addresses));
        } else
            showEmptyState(true);
    }

    /**
     * Display empty views if address list view is empty.
     */
    public final void showEmptyState(boolean flag) {

        // The views swap in pairs: flag true shows the empty container and its add button, and
        // hides the list, the top add button and the edit toggle; flag false is the reverse.
        rvAddressList.setVisibility(flag ? View.GONE : View.VISIBLE);
        clEmptyAddressContainer.setVisibility(flag ? View.VISIBLE : View.GONE);
        btnAddAddresses.setVisibility(flag ? View.GONE : View.VISIBLE);
        btnAddAddress.setVisibility(flag ? View.VISIBLE : View.GONE);
        tvEditDone.setVisibility(flag ? View.GONE : View.VISIBLE);
        // Resets the toggle to the edit label so that, once addresses appear, the next tap on it
        // enters edit mode rather than leaving it.
        if (flag) tvEditDone.setText(getString(R.string.edit));
    }

    /**
     * This method perform basic setup of address list
     */
    public final void setupAddressList(boolean flag) {

        // A new adapter is made on every call, so the list is empty until refreshAddressList
        // submits the addresses again.
        AddressDiffCallback addressItemCallback = new AddressDiffCallback();
        // flag is true only while the toolbar toggle is in edit mode, as set from onViewClicked.
        addressAdapter = new AddressAdapter(addressItemCallback, this, false, flag, true);
        rvAddressList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvAddressList.setAdapter(addressAdapter);
        rvAddressList.setNestedScrollingEnabled(false);
    }

    /**
     * Takes an address id, here from onAddressDelete's confirm; with a network it shows progress
     * and asks the view model to delete that id, and with no network it does nothing.
     */
    public void onError(final String message) {
        if (StringUtils.isNetworkAvailable()) {
            showProgressDialog();
            viewModel.deleteAddress(message);
        }
    }

    @Override
    public void onAddressClicked(Address address) {
        // true is passed as the isFromProfile argument, telling the host the edit started from
        // this profile screen.
        host.editAddress(address, true);
    }

    @Override
    public void onAddressEdit(Address address) {
        //not required in this class
    }

    @Override
    public void onAddressDelete(Address address) {
        // The delete button of a row asks first; a yes deletes that address.
        DialogFactory.showCommonSheet(getActivity(), getString(R.string.delete),
                getString(R.string.are_you_sure_you_want_to_delete_this_address), getString(R.string.ok),
                getString(R.string.not_sure), new DialogFactory.DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        // The row's Address supplies only its id to the delete request.
                        onError(address.id);
                    }
                });
    }

    public void onLoadStarted() {
    }

    public void onRetry() {
    }

    public void onLoginRequired() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is the activity itself; any other context fails at once with an
        // IllegalStateException, so the fragment never runs without a host.
        if (context instanceof AddressHost) {
            host = (AddressHost) context;
        } else {
            throw new IllegalStateException(
                    context.getResources().getString(R.string.host_must_implement_iloginhost));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_addresses, container, false);
        // Binds the annotated fields and click handlers; they stay null if this is skipped, and
        // onViewCreated would then fail.
        ButterKnife.bind(this, view);
        view.setOnTouchListener(TouchBlocker.INSTANCE);
        return view;
    }

    @OnClick({R.id.nib_back, R.id.neu_btn_add_address, R.id.btn_add_addresses, R.id.tv_change_country, R.id.tv_edit_toolbar})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.nib_back:
                host.onBack();
                break;
            case R.id.neu_btn_add_address:
            case R.id.btn_add_addresses:
                // Both add buttons open a blank address form, with all four flags false.
                host.openAddressForm(false,
                        false, false, false);
                break;
            case R.id.tv_change_country:
                // The country sheet opens only when the cached config and its data are both
                // present; otherwise the tap is ignored.
                if (AppComponent.getInstance()
                        .dataManager.getConfigResponse() != null
                        && AppComponent.getInstance().dataManager.getConfigResponse().data
                        != null) {
                    String countryName = getString(R.string.select_country);
                    String description = getString(R.string.pickup_des_country_change);
                    String okButton = getString(R.string.done);
                    List<CountrySpecificValidation> countrySpecificValidationResponses =
                            AppComponent
                                    .getInstance()
                                    .dataManager.getConfigResponse()
                                    .data.getCountrySpecificValidation();
                    // The fifth argument is true only when the cart holds at least one item, for
                    // example false when cartItems is null or has size 0.
                    DialogFactory.showChangeCountrySheet(getActivity(), countryName,
                            description, okButton,
                            countrySpecificValidationResponses,
                            cartItems != null && cartItems.size() > 0,
                            false, false, false, new CountryChangeListener(this));
                }
                break;
            case R.id.tv_edit_toolbar:
                // Edit mode is read back from the label text: if it shows the edit string, the tap
                // enters edit mode and the label becomes done; otherwise it returns to normal
                // mode.
                if (ViewUtils.getText(tvEditDone).equals(getString(R.string.edit))) {
                    tvEditDone.setText(getString(R.string.done));
                    setupAddressList(true);
                } else {
                    tvEditDone.setText(getString(R.string.edit));
                    setupAddressList(false);
                }
                // Resubmits the cached addresses to the adapter that setupAddressList just built.
                refreshAddressList();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText(getString(R.string.my_addresses));
        // The adapter is built before any observer is attached, so refreshAddressList always has
        // an adapter to submit to.
        setupAddressList(false);
        locationClient = new LocationClient(getActivity());
        // Throws a NullPointerException early if the component holder has not been created.
        Objects.requireNonNull(AppComponentHolder.getInstance());
        BaseViewModelFactory factory = new BaseViewModelFactory(new AuthRepository(AppComponent.getInstance()));
        viewModel = new ViewModelProvider(this, factory).get(AuthViewModel.class);
        viewModel.setScreenName("My Address");
        // The fetch is started before the observers are registered; LiveData still delivers its
        // latest value to an observer once it is attached.
        viewModel.fetchAddresses();
        viewModel.loading.observe(getViewLifecycleOwner(), new LoadingObserver(this));
        viewModel.error.observe(getViewLifecycleOwner(), new ErrorObserver(this));
        viewModel.addresses.observe(getViewLifecycleOwner(), new AddressListObserver(this));
        // Cart items, like the other observers, follow the view lifecycle.
        AppComponent.getInstance().database.getCartTableDao().getCartsLiveData().observe(getViewLifecycleOwner(), new CartObserver(this));
    }

    /**
     * Callbacks the host activity provides; this fragment calls onBack, openAddressForm and
     * editAddress.
     */
    public interface AddressHost {
        void onLogout();

        void showMessage(final String message);

        void openAddressForm(boolean isFromSubmit, boolean isFromSkip,
                             boolean isOpenedForEdit, boolean isFromDeliveryOptions);

        void editAddress(Address address, boolean isFromProfile);

        void onLocationChanged(int flag, Location location);

        void openHome();

        void onBack();

        void setLoading(boolean isLoading);
    }
}
