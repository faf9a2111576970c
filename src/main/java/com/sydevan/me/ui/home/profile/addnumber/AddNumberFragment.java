/*
 * Screen for entering a mobile number for one country, used in two modes chosen by the IS_PROFILE
 * argument. When the view is created it picks a starting country rule from the app config. In
 * profile mode that is the first country with no saved profile number; otherwise it is the stored
 * country. Picking a rule limits the input length, sets the dial code, flag and hint, and later
 * feeds submission. The fragment scopes one view model to itself and shares another with its
 * activity, observes their results through listener classes that receive this fragment, and sends
 * back navigation to the hosting activity, which must implement AddNumberHost. Android calls
 * onAttach, onCreate and then onCreateView, and each step relies on the one before it.
 */
package com.sydevan.me.ui.home.profile.addnumber;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.data.model.MultiProfileData;
import com.ph.egypt.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import soup.neumorphism.NeumorphButton;

import app.core.common.shared.support.internal.AddNumberResultObserver;
import app.core.common.support.internal.misc.AppSettingsNavigator;
import app.core.common.shared.support.internal.MessageObserver;
import app.core.common.shared.support.internal.CountrySelectedListener;
import app.core.common.support.internal.misc.AppHelper;
import app.core.common.shared.support.internal.LoginEventObserver;
import app.core.common.support.internal.misc.ConfigResource;
import app.core.common.support.internal.misc.LoginViewModelFactory;
import app.core.common.support.internal.misc.SignUpPresenter;
import app.core.common.support.internal.misc.AppComponentHolder;
import app.core.common.shared.support.internal.LoadingObserver;
import app.core.common.support.internal.misc.ImageLoader;
import app.core.common.support.internal.misc.BaseFragment;
import app.core.common.support.internal.misc.ColorCompat;
import app.core.common.support.internal.misc.AppComponent;
import app.core.common.shared.support.internal.ConfirmNumberListener;
import app.core.common.support.internal.misc.PhoneNumberTextWatcher;
import app.core.common.support.internal.misc.LoginViewModel;
import app.core.common.support.internal.misc.DialogFactory;
import app.core.common.shared.support.internal.AddNumberRepository;
import app.core.common.shared.support.internal.AddNumberViewModel;
import app.core.common.shared.support.internal.AddNumberViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import app.core.common.shared.support.internal.MobileNumberEditorListener;
import app.core.common.shared.support.internal.ErrorObserver;

public class AddNumberFragment extends BaseFragment {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Read from the arguments in onCreate; true selects the profile flow, which changes the
     * initial country choice, the title and the country sheet.
     */
    public boolean isProfile = false;
    /**
     * Set in onAttach, so it is available by the time any click handler runs.
     */
    public AddNumberHost host;

    @BindView(R.id.et_mobile_number)
    public AppCompatEditText etMobileNumber;
    @BindView(R.id.iv_flag)
    public AppCompatImageView ivFlag;
    @BindView(R.id.tv_country_code)
    public AppCompatTextView tvCountryCode;
    @BindView(R.id.tv_toolbar_title)
    public AppCompatTextView tvToolbarTitle;
    @BindView(R.id.tv_description)
    public AppCompatTextView tvDescription;
    @BindView(R.id.tv_mobile_no_hint)
    public AppCompatTextView tvMobileNoHint;
    @BindView(R.id.bt_select)
    public NeumorphButton btSelect;

    /**
     * Country rule currently applied; it is passed to the view model on submit and to the confirm
     * dialog, and may stay null when no config match was found.
     */
    public CountrySpecificValidation selectedValidation;
    public LoginViewModel sharedViewModel;

    public AddNumberViewModel addNumberViewModel;

    /**
     * A null argument is ignored, leaving the previous country and field contents in place.
     */
    public final void applyCountryValidation(CountrySpecificValidation countrySpecificValidation) {
        if (countrySpecificValidation != null) {
            selectedValidation = countrySpecificValidation;

            // The field is cleared first because setting a new length filter does not shorten text
            // that is already there; a number typed for one country would otherwise survive a
            // switch to another.
            etMobileNumber.setText("");
            // For example, a phone length of 10 lets the user type at most 10 characters.
            etMobileNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(countrySpecificValidation.getPhnLength())});
            tvCountryCode.setText(countrySpecificValidation.getDefaultCCode());

            ImageLoader.with(ivFlag)
                    .load(AppHelper.buildCountryFlagUrl(AppComponent.getInstance().preferenceHelper.getBaseUrl(), countrySpecificValidation.getCountry()))
                    .into(ivFlag);
        }
    }

    /**
     * Prefers the selected country's hint; with no selection it falls back to the hint saved in
     * preferences, or to the literal default when none was saved.
     */
    public final void updateMobileNoHint() {
        if (selectedValidation != null) {
            tvMobileNoHint.setText(getString(R.string.eg_hint) + " " + selectedValidation.getMobilNumberHint());
        } else {
            tvMobileNoHint.setText(getString(R.string.eg_hint) + " "
                    + addNumberViewModel.repository.appComponent.preferenceHelper.sharedPreferences
                    .getString("MOBILE_NUMBER_HINT", "10XXXXXXXX, 11XXXXXXXX, 12XXXXXXXX, 15XXXXXXXX"));
        }
        tvMobileNoHint.setTextColor(ColorCompat.Api23Impl.getColor(getActivity(), R.color.c_mobile_no_hint));
    }

    /**
     * The keyboard closes before the screen is left.
     */
    public final void prepareForBack() {
        hideKeyboard();
    }

    /**
     * The keyboard closes before the typed number is checked.
     */
    public final void prepareForSubmit() {
        hideKeyboard();
    }

    /**
     * Expects selectedValidation to be set; it shows the dial code and raw typed number for
     * confirmation, and the listener gets this fragment to act on the answer.
     */
    public void requestOtp() {
        DialogFactory.showConfirmNumberDialog(getContext(), selectedValidation.getDefaultCCode(), etMobileNumber.getText().toString(), new ConfirmNumberListener(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host is the attaching activity context, so any activity that shows this screen must
        // implement AddNumberHost or attaching fails at once.
        if (context instanceof AddNumberFragment.AddNumberHost) {
            host = (AddNumberFragment.AddNumberHost) context;
        } else {
            throw new IllegalStateException(context.getResources().getString(R.string.host_must_implement_iloginhost));
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getBoolean returns false when the key is absent, so missing arguments other than
        // a null bundle select the non-profile flow.
        isProfile = getArguments().getBoolean("IS_PROFILE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_number, container, false);
        ButterKnife.bind(this, view);

        // Fails fast with a NullPointerException if the app component holder was never set up,
        // before any view model is built.
        Objects.requireNonNull(AppComponentHolder.getInstance());

        // Scoped to this fragment, so its state lasts across configuration changes of this screen
        // only.
        addNumberViewModel = new ViewModelProvider(this, new AddNumberViewModelFactory(new AddNumberRepository(AppComponent
                .getInstance()))).get(AddNumberViewModel.class);
        // Scoped to the activity, so verifyOtpResult is the same LiveData that other fragments in
        // that activity use.
        sharedViewModel = new ViewModelProvider(getActivity(), new LoginViewModelFactory(new SignUpPresenter(AppComponent
                .getInstance()))).get(LoginViewModel.class);

        // Observing with the view lifecycle owner removes these observers when the view is
        // destroyed, which avoids duplicate observers when the view is created again.
        addNumberViewModel.loading.observe(getViewLifecycleOwner(), new LoadingObserver(this));
        addNumberViewModel.addNumberResult.observe(getViewLifecycleOwner(), new AddNumberResultObserver(this));
        addNumberViewModel.message.observe(getViewLifecycleOwner(), new MessageObserver(this));
        sharedViewModel.verifyOtpResult.observe(getViewLifecycleOwner(), new LoginEventObserver(this));
        addNumberViewModel.error.observe(getViewLifecycleOwner(), new ErrorObserver(this));

        List<MultiProfileData> profiles = addNumberViewModel.repository.appComponent.preferenceHelper.getMultiProfiles();
        ConfigResource configData = addNumberViewModel.repository.appComponent.configManager.getConfig();
        CountrySpecificValidation validation = null;
        // Without a loaded config and appConfig, no country is chosen and the input keeps no
        // length filter or dial code.
        if (configData != null && addNumberViewModel.repository.appComponent.configManager.getConfig().appConfig != null) {
            List<CountrySpecificValidation> validations = addNumberViewModel.repository.appComponent.configManager.getConfig()
                    .appConfig.getCountrySpecificValidation();
            if (isProfile) {
                // Take the first country that has no profile number yet
                if (validations != null && profiles != null) {
                    // The loop removes from a copy, so validations keeps its size and indexes
                    // while it is being scanned.
                    List<CountrySpecificValidation> remaining = new ArrayList<>(validations);
                    for (int i = 0; i < validations.size(); i++) {
                        for (int j = 0; j < profiles.size(); j++) {
                            // For example, with countries A, B and C and saved profiles named "a"
                            // and "c", the case-insensitive matches remove A and C, leaving B as
                            // the choice.
                            if (validations.get(i).getCountry().equalsIgnoreCase(profiles.get(j).getCountryName())) {
                                remaining.remove(validations.get(i));
                                break;
                            }
                        }
                    }
                    // When every country already has a profile number, remaining is empty and no
                    // country is chosen.
                    if (remaining.size() > 0) {
                        validation = remaining.get(0);
                    }
                }
            } else if (validations != null) {
                // Use the validation of the stored country
                String country = addNumberViewModel.repository.appComponent.preferenceHelper.getCountry();
                for (int i = 0; i < validations.size(); i++) {
                    // The first case-insensitive match wins.
                    if (country.equalsIgnoreCase(validations.get(i).getCountry())) {
                        validation = validations.get(i);
                        break;
                    }
                }
            }
        }
        selectedValidation = validation;
        if (selectedValidation != null) {
            applyCountryValidation(selectedValidation);
            updateMobileNoHint();
        }

        // The non-profile flow shows the fill-your-details title, and the profile flow shows the
        // add-number title.
        tvToolbarTitle.setText(!isProfile ? R.string.fill_your_details : R.string.add_number);
        tvDescription.setText(R.string.checkout_add_number);

        // Both listeners receive the fragment, so they can read the field and call its methods as
        // the user types or presses the keyboard action.
        etMobileNumber.addTextChangedListener(new PhoneNumberTextWatcher(this));
        etMobileNumber.setOnEditorActionListener(new MobileNumberEditorListener(this));

        AppSettingsNavigator.attach(etMobileNumber);

        return view;
    }

    @OnClick({R.id.nib_back, R.id.ll_flag, R.id.bt_select})
    public void onViewClicked(View view) {
        // One handler serves three ids, and the clicked view's id picks the branch.
        switch (view.getId()) {
            case R.id.nib_back:
                prepareForBack();
                host.onBack();
                break;
            case R.id.ll_flag:
                // The country sheet is offered only when config is loaded; otherwise the tap does
                // nothing.
                if (AppComponent.getInstance().configManager.getConfig() != null && AppComponent.getInstance().configManager.getConfig().appConfig != null)
                    DialogFactory.showChangeCountrySheet(getActivity(),
                            getString(R.string.select_country),
                            getString(R.string.please_select_country),
                            getString(R.string.done),
                            AppComponent.getInstance().configManager.getConfig().appConfig.getCountrySpecificValidation(),
                            false, true, isProfile, false,
                            new CountrySelectedListener(this));
                break;
            case R.id.bt_select:
                prepareForSubmit();
                // Sends the trimmed number together with the current country rule, which may be
                // null if none was chosen; any checks and results come back through the observed
                // LiveData.
                addNumberViewModel.submitNumber(selectedValidation, etMobileNumber.getText().toString().trim());
                break;
        }
    }

    /**
     * Contract the hosting activity has to fulfil: navigation back, completion, and opening the
     * OTP screen.
     */
    public interface AddNumberHost {
        void openOtpScreen(String s, String s1, String sessionId, boolean b, boolean b2, boolean b3, String s2, boolean b4, String s3);

        void onBack();

        void onDone();
    }
}
