/*
 * Collects the delivery details for a location that was picked before this bottom sheet opens, and
 * hands them to the host LocationFragment reached through the listener. The details are building
 * name, flat number, block or how-to-reach text, and an address type. onCreate reads the address
 * text, the location-valid flag and an optional saved Address from the arguments. onViewCreated
 * prefills the fields, picks a type tab, and sets up hints, length limits and error observers.
 * Each tab change runs updateContinueState, which gates Continue. On Continue, a changed location
 * with a non-empty cart asks for confirmation first; otherwise carts are cleared as needed and the
 * address is saved.
 */
package com.sydevan.me.ui.home.location.addlocation;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.ph.egypt.R;

import java.util.List;

import soup.neumorphism.NeumorphButton;

import app.core.common.support.internal.misc.AddressSheetListener;
import app.core.common.support.internal.misc.AppInjector;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.AppSession;
import app.core.common.support.shared.util.BlockNoWatcher;
import app.core.common.support.shared.util.BottomSheetFragment;
import app.core.common.support.shared.util.BuildingNameWatcher;
import app.core.common.support.internal.misc.ColorCompat;
import app.core.common.support.internal.misc.ConfigViewModel;
import app.core.common.support.internal.misc.ContinueAfterClearCart;
import app.core.common.support.shared.util.CountryObserver;
import app.core.common.support.internal.misc.DialogFactory;
import app.core.common.support.shared.util.DialogShowListener;
import app.core.common.support.shared.util.EditTextUtils;
import app.core.common.support.shared.util.FlatNumWatcher;
import app.core.common.support.internal.misc.Intrinsics;
import app.core.common.support.shared.util.StatusObserver;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.ThemeColors;
import androidx.lifecycle.ViewModelProvider;
import app.core.common.support.internal.misc.ViewUtils;

/**
 * The sheet's lifecycle callbacks and click handler drive everything, with the ButterKnife-bound
 * views below as their shared state; the views are only non-null after onCreateView has bound
 * them.
 */
public class LocationAddressBottomSheet extends BottomSheetFragment {

    @BindView(R.id.btn_continue)
    public NeumorphButton btnContinue;
    @BindView(R.id.et_building_name)
    public AppCompatEditText etBuildingName;
    @BindView(R.id.et_block_no)
    public AppCompatEditText etBlockNo;
    @BindView(R.id.et_flat_no)
    public AppCompatEditText etFlatNo;
    @BindView(R.id.tv_address)
    public AppCompatTextView tvAddress;
    @BindView(R.id.tv_helper_building_name)
    public AppCompatTextView tvHelperBuildingName;
    @BindView(R.id.tv_helper_flat)
    public AppCompatTextView tvHelperFlat;
    @BindView(R.id.tv_helper_block_no)
    public AppCompatTextView tvHelperBlockNo;
    @BindView(R.id.ll_home)
    public LinearLayout llHome;
    @BindView(R.id.ll_office)
    public LinearLayout llOffice;
    @BindView(R.id.ll_hotel)
    public LinearLayout llHotel;
    @BindView(R.id.ll_other)
    public LinearLayout llOther;
    @BindView(R.id.iv_tick_home)
    public ImageView ivTickHome;
    @BindView(R.id.iv_tick_office)
    public ImageView ivTickOffice;
    @BindView(R.id.iv_tick_hotel)
    public ImageView ivTickHotel;
    @BindView(R.id.iv_tick_other)
    public ImageView ivTickOther;
    @BindView(R.id.tv_home)
    public AppCompatTextView tvHome;
    @BindView(R.id.tv_office)
    public AppCompatTextView tvOffice;
    @BindView(R.id.tv_hotel)
    public AppCompatTextView tvHotel;
    @BindView(R.id.tv_other)
    public AppCompatTextView tvOther;

    public ConfigViewModel configViewModel;
    /**
     * Address line from the "current_address" argument; when it is empty, onViewCreated dismisses
     * the sheet instead of showing the form.
     */
    public String currentAddress;
    public static final int defaultIndex = 0;
    /**
     * Set by updateContinueState from whichever tab is selected, then passed as the type to
     * saveAddress or to the clear-cart confirmation.
     */
    public String addressType;
    /**
     * Optional saved address from the "selected_address" argument, used only to prefill the fields
     * and the type tab.
     */
    public Address selectedAddress;

    public interface OnAddressActionListener { }

    /**
     * Must be an AddressSheetListener at runtime, because every use casts it to that type to reach
     * the host fragment; any other implementation would throw ClassCastException.
     */
    public OnAddressActionListener listener;
    /**
     * Read only when "current_address" is present in the arguments, defaulting to false, and
     * Continue can never be enabled while it is false.
     */
    public boolean isLocValid;

    /**
     * A non-empty argument is shown as the helper view's error in the error color; an empty one
     * restores the grey example hint, but only once configViewModel exists.
     */
    public final void validateBuildingName(String buildingName) {
        if (!StringUtils.isEmpty(buildingName)) {
            tvHelperBuildingName.setError(buildingName);
            tvHelperBuildingName.setTextColor(ColorCompat.Resolver.getColor(getActivity(), R.color.c_mobile_no_error));
        } else {
            if (configViewModel != null) {
                showBuildingNameHint();
            }
        }
    }

    /**
     * The hint text comes from the preference "BUILDING_NAME_HELPER_TEXT", falling back to the
     * bundled example string when that key is absent.
     */
    public final void showBuildingNameHint() {
        tvHelperBuildingName.setText(
                AppPreferences.getInstance().prefs.getString(
                        "BUILDING_NAME_HELPER_TEXT",
                        ThemeColors.Companion.forContext(App.appContext).getString(R.string.example_building_name)
                )
        );

        tvHelperBuildingName.setTextColor(ColorCompat.Resolver.getColor(getActivity(), R.color.c_history_des));
    }

    /**
     * Sets the enabled flag together with text, background and dark-shadow colors, so the two
     * states look distinct as well as behaving differently.
     */
    public final void setContinueEnabled(boolean isNextButtonEnable) {
        if (isNextButtonEnable) {
            btnContinue.setEnabled(true);
            btnContinue.setTextColor(ThemeColors.Companion.forContext(App.appContext).getColor(R.color.white));
            btnContinue.setBackgroundColor(ThemeColors.Companion.forContext(App.appContext).getColor(R.color.c_edit_cursor));
            btnContinue.setShadowColorDark(ThemeColors.Companion.forContext(App.appContext).getColor(R.color.c_red_shadow));
        } else {
            btnContinue.setEnabled(false);
            btnContinue.setTextColor(ThemeColors.Companion.forContext(App.appContext).getColor(R.color.c_edit_cursor));
            btnContinue.setBackgroundColor(ThemeColors.Companion.forContext(App.appContext).getColor(R.color.c_back_button));
            btnContinue.setShadowColorDark(ThemeColors.Companion.forContext(App.appContext).getColor(R.color.c_send_otp_button_shadow));
        }
    }


    /**
     * Same pattern as validateBuildingName, except that the empty case always restores the
     * flat-number example, without checking configViewModel.
     */
    public final void validateFlatNumber(String flatNumber) {
        if (!StringUtils.isEmpty(flatNumber)) {
            tvHelperFlat.setError(flatNumber);
            tvHelperFlat.setTextColor(ColorCompat.Resolver.getColor(getActivity(), R.color.c_mobile_no_error));
        } else {

            tvHelperFlat.setText(getString(R.string.example_flat_number));
            tvHelperFlat.setTextColor(ColorCompat.Resolver.getColor(getActivity(), R.color.c_history_des));
        }
    }

    public final void resetTab(LinearLayout ll, TextView tv, ImageView ivTick) {
        ll.setSelected(false);
        tv.setSelected(false);
        ivTick.setVisibility(View.GONE);
    }

    /**
     * Deselects every tab other than the tapped one, then toggles the tapped one, so tapping an
     * already selected tab leaves no type selected. Example: Home is selected and Office is
     * tapped, so Home is reset and Office becomes selected.
     */
    public final void selectTab(LinearLayout selectedView, ImageView ivTick, TextView tv) {
        if (llHome != selectedView)
            resetTab(llHome, tvHome, ivTickHome);
        if (llHotel != selectedView)
            resetTab(llHotel, tvHotel, ivTickHotel);
        if (llOffice != selectedView)
            resetTab(llOffice, tvOffice, ivTickOffice);
        if (llOther != selectedView)
            resetTab(llOther, tvOther, ivTickOther);

        if (!selectedView.isSelected()) {
            selectedView.setSelected(true);
            ivTick.setVisibility(View.GONE);
            tv.setSelected(true);
        } else {
            selectedView.setSelected(false);
            tv.setSelected(false);
            ivTick.setVisibility(View.GONE);
        }
        // Re-evaluated after every tab change, because a type selection is one of the conditions
        // for Continue.
        updateContinueState();
    }

    /**
     * Returns early before the view is attached or bound, so calls that arrive before binding or
     * after teardown do nothing. Block number is not required for Continue. Example: with a valid
     * location, address "X", building "A" and an empty flat number, the button stays disabled.
     */
    public final synchronized void updateContinueState() {
        if (!isAdded() || getView() == null || btnContinue == null) return;


        // Enable the button only when the location is valid, all required fields are filled and a type is selected.
        if (isLocValid && (!StringUtils.isEmpty(tvAddress.getText().toString().trim()))
                && (!StringUtils.isEmpty(etBuildingName.getText().toString().trim())
                && (!StringUtils.isEmpty(etFlatNo.getText().toString().trim()))
                && (llHome.isSelected()
                || llOther.isSelected()
                || llOffice.isSelected()
                || llHotel.isSelected()))) {
            setContinueEnabled(true);
        } else {
            setContinueEnabled(false);
        }

        // Remember the selected address type.
        if (llHome.isSelected()) {
            addressType = "HOME";
        } else if (llOffice.isSelected()) {
            addressType = "OFFICE";
        } else if (llHotel.isSelected()) {
            addressType = "HOTEL";
        } else if (llOther.isSelected()) {
            addressType = "OTHER";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0: normal dialog style
        setStyle(0,
                R.style.BottomSheetDialogWithAdjustSize);

        // Guarded because the dialog or its window may not exist yet at this point; when they do,
        // the window resizes for the keyboard instead of hiding the fields.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        if (getArguments() != null) {
            if (getArguments().containsKey("current_address")) {
                currentAddress = getArguments().getString("current_address");
                isLocValid = getArguments().getBoolean("isLocValid", false);
            }
        }

        // The saved address is read independently of "current_address", so it can be present even
        // when the location flag was not read.
        if (getArguments() != null && getArguments().containsKey("selected_address")) {
            selectedAddress = (Address) getArguments().getParcelable("selected_address");
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottomsheet_delivery, container, false);
        // Binding here fills the @BindView fields, which onViewCreated and all the helpers rely
        // on.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Lets the host fragment readjust its own window once the sheet closes; nothing happens
        // without a listener.
        if (listener != null) {
            ((AddressSheetListener) listener).fragment.adjustWindowForInput();
        }
    }

    @OnClick({R.id.neu_button_change_location, R.id.ll_office, R.id.ll_other, R.id.ll_home, R.id.ll_hotel, R.id.btn_continue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tells the host about the tap, then closes the sheet so that the user can pick a new
            // location.
            case R.id.neu_button_change_location:
                if (listener != null) {
                    ((AddressSheetListener) listener).fragment.trackChangeButtonClick();
                }
                dismiss();
                break;
            case R.id.ll_home:
                selectTab(llHome, ivTickHome, tvHome);
                break;
            case R.id.ll_hotel:
                selectTab(llHotel, ivTickHotel, tvHotel);
                break;
            case R.id.ll_office:
                selectTab(llOffice, ivTickOffice, tvOffice);
                break;
            case R.id.ll_other:
                selectTab(llOther, ivTickOther, tvOther);
                break;
            case R.id.btn_continue:
                // Every branch that saves or confirms needs connectivity; without it, the host
                // shows the no-internet message on the delivery page in the current language.
                if (StringUtils.isInternetAvailable()) {
                    if (listener != null) {
                        String buildingName = ViewUtils.getText(etBuildingName);
                        String flatNo = ViewUtils.getText(etFlatNo);
                        String type = addressType;
                        String blockNo = ViewUtils.getText(etBlockNo);
                        AddressSheetListener sheetListener = (AddressSheetListener) listener;
                        if (StringUtils.isInternetAvailable()) {
                            List<CartTable> cartItems = sheetListener.fragment.cartItems;
                            // A null cart list is treated like a non-empty one, so it also goes
                            // through the coordinate check; only an empty list, size 0, skips the
                            // confirmation.
                            if (cartItems == null || cartItems.size() != 0) {
                                LocationFragment fragment = sheetListener.fragment;
                                // The coordinates kept by the fragment are compared exactly with
                                // those in its view model; any difference counts as a location
                                // change.
                                if (fragment.latitude != fragment.viewModel.getLatitude()
                                        || sheetListener.fragment.longitude != sheetListener.fragment.viewModel.getLongitude()) {
                                    // Location changed while the cart is not empty: ask for confirmation first.
                                    DialogFactory.showCountryChangeConfirmation(sheetListener.fragment.getActivity(),
                                            sheetListener.fragment.viewModel.getDialogTitle(),
                                            sheetListener.fragment.viewModel.getDialogMessage(),
                                            sheetListener.fragment.viewModel.getPositiveText(),
                                            sheetListener.fragment.viewModel.getNegativeText(),
                                            true,
                                            new ContinueAfterClearCart(sheetListener, buildingName, flatNo, type, blockNo));
                                    // Nothing is saved here; ContinueAfterClearCart carries the
                                    // four field values so the save can happen after the user
                                    // confirms.
                                    break;
                                }
                            }
                            LocationFragment fragment = sheetListener.fragment;
                            // Reached either with an empty cart or with unchanged coordinates;
                            // only a changed location clears carts, on the server when
                            // clearOnServer is set and always locally, before saving.
                            if (fragment.latitude != fragment.viewModel.getLatitude()
                                    || sheetListener.fragment.longitude != sheetListener.fragment.viewModel.getLongitude()) {
                                LocationFragment locationFragment = sheetListener.fragment;
                                if (locationFragment.clearOnServer) {
                                    locationFragment.viewModel.clearCart();
                                }
                                sheetListener.fragment.viewModel.clearLocalCart();
                            }
                            sheetListener.fragment.saveAddress(buildingName, flatNo, type, blockNo);
                            break;
                        }
                        // Reached only when the second connectivity check fails, so the same
                        // no-internet message is shown through the host fragment.
                        LocationFragment fragment = sheetListener.fragment;
                        fragment.showMessage(fragment.getString(R.string.txt_no_internet), "DeliveryPage", AppPreferences.getInstance().getLanguage());
                    }
                } else {
                    if (listener != null) {
                        ((AddressSheetListener) listener).fragment.
                                showMessage(getString(R.string.txt_no_internet),"DeliveryPage",AppPreferences.getInstance().getLanguage());
                    }
                }
                break;
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setCancelable(true);

        // Focuses the building field so that typing can start there right away.
        etBuildingName.requestFocus();
        etBuildingName.setFocusable(true);
        etBuildingName.setCursorVisible(true);

        if (getDialog() != null) {
            getDialog().setOnShowListener(DialogShowListener.INSTANCE);
        }

        // Home is the default type; a saved tag below can move the selection, and a "HOME" tag or
        // an unrecognised one leaves it on Home.
        selectTab(llHome, ivTickHome, tvHome);
        // Add TextChangeListeners.
        etBuildingName.addTextChangedListener(new BuildingNameWatcher(this));
        etFlatNo.addTextChangedListener(new FlatNumWatcher(this));
        etBlockNo.addTextChangedListener(new BlockNoWatcher(this));

        // Only non-empty saved values overwrite the fields; the block-number field is filled from
        // the saved howToReach value.
        if (selectedAddress != null) {
            if (!StringUtils.isEmpty(selectedAddress.bldgName))
                etBuildingName.setText(selectedAddress.bldgName);

            if (!StringUtils.isEmpty(selectedAddress.flatNum))
                etFlatNo.setText(selectedAddress.flatNum);

            if (!StringUtils.isEmpty(selectedAddress.howToReach))
                etBlockNo.setText(selectedAddress.howToReach);

            if (selectedAddress.tag!=null){
                switch (selectedAddress.tag){
                    case "OFFICE":
                        selectTab(llOffice, ivTickOffice, tvOffice);
                        break;
                    case "HOTEL":
                        selectTab(llHotel, ivTickHotel, tvHotel);
                        break;
                    case "OTHER":
                        selectTab(llOther, ivTickOther, tvOther);
                        break;
                }
            }
        }

        // Initial Continue State
        updateContinueState();

        // Everything that depends on configViewModel is set up only on this path, so an empty
        // address leaves it null and the block-number hint and note below fall back to "".
        if (!StringUtils.isEmpty(currentAddress)) {
            tvAddress.setText(currentAddress);
            // Runs again now that tvAddress holds text, since a non-empty address is one of the
            // Continue conditions.
            updateContinueState();

            // Get or create the shared ConfigViewModel from the activity's store.
            configViewModel = new ViewModelProvider(requireActivity(),
                    AppInjector.getInstance().getViewModelFactory()).get(ConfigViewModel.class);
            // Subscribed with this fragment as lifecycle owner, so the observers stop receiving
            // updates after the fragment is destroyed.
            configViewModel.cityError.observe(this, new CountryObserver(this));
            configViewModel.streetError.observe(this, new StatusObserver(this));


            if (configViewModel != null) {
                // The building-name hint is read from the preference "BUILDING_NAME_TEXT_HINT",
                // with the bundled hint as fallback.
                etBuildingName.setHint(
                        AppPreferences.getInstance().prefs.getString(
                                "BUILDING_NAME_TEXT_HINT",
                                ThemeColors.Companion.forContext(App.appContext).getString(R.string.building_hint)));
                showBuildingNameHint();
            }

            String locale = AppPreferences.getInstance().getLanguage();
            // Make sure the session singleton exists.
            if (AppSession.instance == null) {
                AppSession.instance = new AppSession();
            }
            if (AppSession.instance == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            }
            // The comparison ignores case, so "en" or "EN" also select the English limits of 50
            // and 12 characters; any other language gets 25 and 6.
            if (locale.equalsIgnoreCase("En")) {
                etBuildingName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
                etFlatNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});

            } else {
                etBuildingName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
                etFlatNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

            }

        } else {
            // Without an address line there is nothing to attach details to, so the sheet closes,
            // and the length limits above are skipped.
            dismiss();
        }

        // Applied on both paths; the listed characters and the limit of 300 are handed to
        // EditTextUtils, which decides how they are enforced.
        EditTextUtils.applyInputFilter(etBlockNo,
                "\u00a3\u20a9\u00a4\u2661\u300a\u300b\u00a1\u00bf\u00a6\u00ac\u00a7\u20b9\u2022\u221a\u03c0\u00f7\u00d7\u00b6\u2206\u20ac\u00a5\u00a2\u00b0\u00a9\u00ae\u2122\u2713[`~!@#_$%^&*()+=|{}':;',\\[\\].<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014+-|{}\u3010\u3011[]\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f]\"", 300);

        // An empty string is used when the view model is missing or has no hint, so no stale hint
        // text is left behind.
        etBlockNo.setHint(
                configViewModel != null && !StringUtils.isEmpty(configViewModel.getHowToReachHint()) ?
                        configViewModel.getHowToReachHint() : "");

        tvHelperBlockNo.setText(
                configViewModel != null && !StringUtils.isEmpty(configViewModel.getHowToReachNote()) ?
                        configViewModel.getHowToReachNote() : "");
    }
}
