/*
 * Runs the onboarding login screen: phone-number entry that requests an OTP, Google and Facebook
 * sign-in, a guest skip, a terms link and a country picker. Each click handler stores a pending
 * action code, checks the network and then calls into a LoginViewModel shared with the activity.
 * Results come back through LiveData observers registered in onViewCreated, each wrapping this
 * fragment. When offline, a snackbar is shown and retryPendingAction can re-run the stored action.
 * onActivityResult routes results from the phone-number hint picker (request 27), Google sign-in
 * (request 1) and Facebook to their handlers, and the host activity must implement
 * OnBoardingListener.
 */
package com.sydevan.me.ui.onboarding.onboarding;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydevan.me.App;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.data.model.OTPRequestModel;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.ph.egypt.R;

import java.util.List;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphCardView;

import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.AppHelper;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.AppSession;
import app.core.common.support.internal.misc.AppSettingsNavigator;
import app.core.common.support.internal.misc.BaseActivity;
import app.core.common.support.internal.misc.BaseFragment;
import app.core.common.support.internal.misc.BaseHost;
import app.core.common.support.internal.misc.ColorCompat;
import app.shared.core.common.support.util.CountryChangeObserver;
import app.shared.core.common.support.util.CountrySelectionListener;
import app.core.common.support.internal.misc.DialogFactory;
import app.shared.core.common.support.util.EditorActionListener;
import app.shared.core.common.support.util.FacebookCallbackManager;
import app.shared.core.common.support.util.FacebookLoginCallback;
import app.shared.core.common.support.util.GoogleLoginCallback;
import app.shared.core.common.support.util.GoogleLoginManager;
import app.core.common.support.internal.misc.ImageLoader;
import app.shared.core.common.support.util.LoadingObserver;
import app.shared.core.common.support.util.LoginFailureObserver;
import app.core.common.support.internal.misc.LocationResultListener;
import app.core.common.support.internal.misc.LoginViewModel;
import app.shared.core.common.support.util.OtpObserver;
import app.core.common.support.internal.misc.MobileNumberTextWatcher;
import app.shared.core.common.support.util.PhoneNumberObserver;
import app.core.common.support.internal.misc.SignUpPresenter;
import app.shared.core.common.support.util.SilentSignInListener;
import app.core.common.support.internal.misc.SocialLoginLauncher;
import app.shared.core.common.support.util.SocialLoginObserver;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.ThemeColors;
import app.core.common.support.internal.misc.UserModelObserver;
import app.shared.core.common.support.util.ValidationErrorObserver;
import androidx.lifecycle.ViewModel;
import app.core.common.support.internal.misc.LoginViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import app.core.common.support.internal.misc.ViewUtils;

/**
 * A simple {@link Fragment} subclass.
 */
public class OnBoardingFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, LocationResultListener {

    /**
     * Initial value of pendingAction; retryPendingAction has no case for it, so a retry with
     * nothing recorded does nothing.
     */
    public static final int NO_ACTION = 0;

    @BindView(R.id.iv_flag)
    public AppCompatImageView ivFlag;
    @BindView(R.id.btn_send_otp)
    public NeumorphButton btnSendOtp;
    @BindView(R.id.image)
    public AppCompatImageView loginBannerImage;
    @BindView(R.id.tv_country_code)
    public AppCompatTextView tvCountryCode;
    @BindView(R.id.et_mobile_no)
    public AppCompatEditText etMobileNumber;
    @BindView(R.id.facebook_login_view)
    public NeumorphCardView facebookLoginView;
    @BindView(R.id.google_login_view)
    public NeumorphCardView googleLoginView;
    @BindView(R.id.tv_social_login_header)
    public AppCompatTextView socialLoginHeader;

    /**
     * Obtained in onViewCreated from the activity's ViewModelProvider, so it is null until then;
     * most click handlers depend on it.
     */
    public LoginViewModel viewModel;
    /**
     * Created in onCreateView and used only to post the delayed keyboard request, which
     * onDestroyView removes again.
     */
    public Handler handler;

    /**
     * Set in onAttach from the host context, which must implement OnBoardingListener.
     */
    public OnBoardingListener listener;

    /**
     * A null list and an empty list both count as "no cart items" in every check in this class.
     */
    public List<CartTable> cartItems;
    /**
     * Read in onCreate from the "data" argument; "source" is only looked at when "data" is absent.
     */
    public boolean argFlag;
    public Context context;
    /**
     * Becomes true after the hint picker is dismissed or returns a number matching no configured
     * country. From then on, tapping the field no longer opens the picker, so the number is typed
     * by hand.
     */
    public boolean hasInvalidCode = false;
    public Snackbar snackbar;
    @BindView(R.id.cl_container)
    public ConstraintLayout constraintLayout;
    @BindView(R.id.tv_skip_continue)
    public AppCompatTextView tvSkipContinue;
    @BindView(R.id.tv_mobile_no_hint)
    public AppCompatTextView tvMobileNoHint;
    /**
     * Code of the last action a click asked for: 13 Google, 14 Facebook, 15 guest skip, 16 terms,
     * 17 OTP. retryPendingAction maps the same codes back to their handlers, so a new action needs
     * its code in both places.
     */
    public int pendingAction = 0;
    /**
     * Reset to empty on every click through onViewClicked and set to "GOOGLE" or "FACEBOOK" by the
     * social handlers. onActivityResult forwards to Facebook's callback manager only while it
     * holds "FACEBOOK".
     */
    public String loginType = "";
    /**
     * Created in onCreateView; the Facebook handler also creates one if it is missing.
     */
    public SocialLoginLauncher socialLoginManager;
    /**
     * Last delayed keyboard request, kept so that onDestroyView can remove it from the handler.
     */
    public Runnable pendingRunnable;

    public OnBoardingFragment() {
        // Required empty public constructor
    }

    /**
     * Both flags default to true when missing, so with no stored settings both buttons show. The
     * shared header stays visible if at least one is enabled: Google false and Facebook true shows
     * Facebook and the header, and both false hides all three.
     */
    public final void updateSocialLoginVisibility() {
        boolean enableGoogleLogin = AppPreferences.getInstance().prefs.getBoolean("ENABLE_GOOGLE_LOGIN", true);
        boolean enableFacebookLogin = AppPreferences.getInstance().prefs.getBoolean("ENABLE_FACEBOOK_LOGIN", true);
        googleLoginView.setVisibility(enableGoogleLogin ? View.VISIBLE : View.GONE);
        facebookLoginView.setVisibility(enableFacebookLogin ? View.VISIBLE : View.GONE);
        socialLoginHeader.setVisibility(enableFacebookLogin || enableGoogleLogin ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host context fails here at attach time, rather than later when a click calls
        // the listener.
        if (context instanceof OnBoardingListener) {
            this.listener = (OnBoardingListener) context;
        } else {
            throw new IllegalStateException("Host must imp");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate; setStatusBarColor does nothing unless the activity is a BaseActivity.
        setStatusBarColor(R.color.c_edit_cursor);
        // A "data" boolean takes precedence, and the "source" string is only read when "data" is
        // missing.
        if (getArguments() != null) {
            if (getArguments().containsKey("data")) {
                argFlag = getArguments().getBoolean("data");
            } else if (getArguments().containsKey("source")) {
                String strSource = getArguments().getString("source");
                if (!StringUtils.isNullOrEmpty(strSource)) {
                    if (strSource.equalsIgnoreCase(LocationFragment.class.getSimpleName())) {

                    }
                }
            }
        }
    }

    /**
     * The action code is stored before the network check, so an offline tap can be retried later.
     * The guest result arrives through the view model's guestLoginResult LiveData, not from this
     * call.
     */
    public final void onSkipContinueClicked() {
        dismissSnackbar();
        pendingAction = 15;
        if (StringUtils.isNetworkAvailable()) {
            showLoading();
            viewModel.loginAsGuest();
        } else {
            // Offline: the snackbar is kept in the field so the next action can dismiss it, and
            // this fragment is passed to the helper along with the screen name.
            snackbar = AppHelper.showCustomizeSnackbar(getActivity(), constraintLayout, getString(R.string.no_network_error_msg), "LoginPage", this);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.ll_google_login, R.id.ll_facebook_login, R.id.btn_send_otp, R.id.ll_flag, R.id.iv_flag,
            R.id.tv_country_code, R.id.tv_skip_continue, R.id.tv_t_c, R.id.et_mobile_no})
    public void onViewClicked(View view) {
        // Cleared on every click, so a social login type left over from earlier cannot make
        // onActivityResult forward an unrelated result, such as the hint picker's, to Facebook.
        loginType = "";
        switch (view.getId()) {
            case R.id.iv_flag:
            case R.id.ll_flag:
            case R.id.tv_country_code:
                viewModel.trackEvent("ChangeCountryDialogOnLogin", "");
                // The sheet needs the country list from the loaded config; with no config yet, the
                // tap is tracked but nothing opens. A non-empty cart is passed as a flag, and the
                // choice comes back through CountrySelectionListener.
                if (AppComponent.getComponent().appState.getConfig() != null) {
                    DialogFactory.showChangeCountrySheet(getActivity(), getString(R.string.select_country), getString(R.string.please_select_country)
                            , getString(R.string.done), AppComponent.getComponent().appState.getConfig().data.getCountrySpecificValidation(), cartItems != null && cartItems.size() > 0, true, false, false, new CountrySelectionListener(this));
                }
                break;
            case R.id.tv_skip_continue:
                onSkipContinueClicked();
                break;
            case R.id.ll_google_login:
                onGoogleLoginClicked();
                break;
            case R.id.ll_facebook_login:
                onFacebookLoginClicked();
                break;
            case R.id.btn_send_otp:
                onSendOtpClicked();
                break;
            case R.id.tv_t_c:
                onTermsClicked();
                break;
            case R.id.et_mobile_no:
                // The hint picker opens only while hasInvalidCode is false, and its result returns
                // under request code 27. An exception while building or launching it is caught,
                // leaving the field for manual typing.
                if (!hasInvalidCode) {
                    try {
                        HintRequest hintRequest = new HintRequest.Builder().setPhoneNumberIdentifierSupported(true).build();
                        PendingIntent pendingIntent = Credentials.getClient(getActivity()).getHintPickerIntent(hintRequest);
                        ((Activity) context).startIntentSenderForResult(pendingIntent.getIntentSender(), 27, null, 0, 0, 0);
                    } catch (Exception e) {

                    }
                }
                break;
            default:
        }
    }

    /**
     * Stores code 16 so an offline tap can be retried; when online, the host opens the terms.
     */
    public final void onTermsClicked() {
        dismissSnackbar();
        pendingAction = 16;
        if (StringUtils.isNetworkAvailable()) {
            listener.openTermsAndConditions();
        } else {
            snackbar = AppHelper.showCustomizeSnackbar(getActivity(), constraintLayout, getString(R.string.no_network_error_msg), "LoginPage", this);
        }
    }

    /**
     * Does nothing when no snackbar exists or it has already closed. Each action calls it first,
     * so an old offline message does not stay on screen.
     */
    public final void dismissSnackbar() {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
    }

    public final void onSendOtpClicked() {
        dismissSnackbar();
        pendingAction = 17;
        if (StringUtils.isNetworkAvailable()) {
            showLoading();
            // The view model is shared with the other onboarding screens, so the email flag is
            // reset here before a phone OTP request instead of being taken as it was.
            viewModel.emailLogin = false;
            // The number is trimmed so stray spaces around it do not reach the request.
            viewModel.requestOtp(buildOtpRequest(etMobileNumber.getText().toString().trim()), false);
        } else {
            snackbar = AppHelper.showCustomizeSnackbar(getActivity(), constraintLayout, getString(R.string.no_network_error_msg), "LoginPage", this);
        }

    }

    /**
     * Wraps the number with the stored dial code and country slug plus fixed values. Example:
     * "1234" becomes a request holding "1234", the dial code, the slug, "PHONE", "OTP" and an
     * empty last field.
     */
    public final OTPRequestModel buildOtpRequest(String others) {
        String mobile = others;
        return new OTPRequestModel(mobile, AppPreferences.getInstance().getCountryDialCode(), AppPreferences.getInstance().getCountrySlug(), "PHONE", "OTP", "");
    }

    public final void onFacebookLoginClicked() {
        dismissSnackbar();
        // Unlike the Google path, the launcher is created on demand if it is missing, and the view
        // model is told of the attempt before the network check.
        pendingAction = 14;
        viewModel.loginWithFacebook();
        if (StringUtils.isNetworkAvailable()) {
            if (getActivity() != null) {
                loginType = "FACEBOOK";
                if (socialLoginManager == null) {
                    socialLoginManager = new SocialLoginLauncher();
                }
                // The SDK's result later reaches the launcher's callback manager through
                // onActivityResult, which forwards it while loginType is "FACEBOOK".
                socialLoginManager.logIn(loginType, "", (BaseActivity) getActivity(), new FacebookLoginCallback(this));

            }
        } else {
            snackbar = AppHelper.showCustomizeSnackbar(getActivity(), constraintLayout, getString(R.string.no_network_error_msg), "LoginPage", this);
        }
    }

    public final void onGoogleLoginClicked() {
        dismissSnackbar();
        pendingAction = 13;
        viewModel.loginWithGoogle();
        if (StringUtils.isNetworkAvailable()) {
            if (getActivity() != null) {
                loginType = "GOOGLE";
                // Relies on socialLoginManager having been created in onCreateView, since no null
                // check is made here.
                socialLoginManager.logIn(loginType, "", (BaseActivity) getActivity(), new GoogleLoginCallback(this));
            }
        } else {
            snackbar = AppHelper.showCustomizeSnackbar(getActivity(), constraintLayout, getString(R.string.no_network_error_msg), "LoginPage", this);
        }
    }

    /**
     * Asks Google for the already signed-in account without showing UI, with email requested; the
     * outcome goes to SilentSignInListener, which wraps this fragment.
     */
    public final void silentGoogleSignIn() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(getActivity(), gso);
        Task<GoogleSignInAccount> task = googleSignInClient.silentSignIn();
        task.addOnCompleteListener(new SilentSignInListener(this));
    }

    public final void setStatusBarColor(int toColor) {
        // The colour is resolved through the app-wide ThemeColors context, not the fragment's, and
        // nothing happens when the host is not a BaseActivity.
        if (getActivity() != null && getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).changeColor(ColorCompat.Api23Impl.getColor(ThemeColors.Companion.forContext(App.context).context, toColor), true);
    }

    @Override
    public void retryPendingAction() {
        // Each handler stores its code again and rechecks the network, so a retry while still
        // offline just shows the snackbar again.
        switch (pendingAction) {
            case 14:
                onFacebookLoginClicked();
                break;
            case 13:
                onGoogleLoginClicked();
                break;
            case 17:
                onSendOtpClicked();
                break;
            case 15:
                onSkipContinueClicked();
                break;
            case 16:
                onTermsClicked();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Facebook results are forwarded first, for any request code, whenever a Facebook login is
        // under way and data is present; the request-code branches below still run afterwards.
        if (!StringUtils.isNullOrEmpty(loginType) && loginType.equalsIgnoreCase("FACEBOOK")) {
            if (socialLoginManager != null && data != null) {
                FacebookCallbackManager callbackManager = socialLoginManager.fbLoginManager.callbackManager;
                if (callbackManager != null) {
                    callbackManager.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Request 27 is the phone-number hint picker launched from onViewClicked.
        if (requestCode == 27) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Credential credential = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
                    if (credential != null) {
                        // The number is in the current country, so its calling code is stripped.
                        // Example: calling code "+99" and id "+99555" put "555" in the field.
                        if (credential.getId().startsWith(AppPreferences.getInstance().getCountryCallingCode())) {
                            this.etMobileNumber.setText(credential.getId().replace(AppPreferences.getInstance().getCountryCallingCode(), ""));
                        } else {
                            // Otherwise, look for another configured country whose code matches
                            // the picked number. If one is found, switch the app to it, fill in
                            // the local part and tell the user, with a different alert when the
                            // cart holds items.
                            if (AppHelper.hasCountryMatchingCode(AppComponent.getComponent().appState.getConfig().data.getCountrySpecificValidation(), credential.getId())) {
                                CountrySpecificValidation countrySpecificValidation = AppHelper.findCountryByCode(AppComponent.getComponent().appState.getConfig().data.getCountrySpecificValidation(), credential.getId());
                                if (countrySpecificValidation != null) {
                                    viewModel.changeCountryWithDetails(viewModel.getCountryCode(), countrySpecificValidation.getCountry(), "ChangeCountryFromAutoSuggest", "Done", true);
                                    viewModel.saveLogin(countrySpecificValidation.getCountry(), cartItems == null || cartItems.size() == 0);
                                    updateCountryCodeAndFlag();
                                    // The matched country's default code is stripped, so "+88"
                                    // with id "+88777" leaves "777".
                                    this.etMobileNumber.setText(credential.getId().replace(countrySpecificValidation.getDefaultCCode(), ""));
                                    String message = String.format(ThemeColors.Companion.forContext(App.context).getString(R.string.your_country_has_been_switch), countrySpecificValidation.getCountry().toUpperCase());
                                    // The switch message replaces the hint line and is also shown
                                    // as a screen message.
                                    showMobileNoError(message);
                                    if (cartItems == null || cartItems.size() == 0) {
                                        showErrorMessage(message, "LoginPage", AppComponent.getComponent().preferences.getAppLanguage());
                                    } else {
                                        showAlertMessage(String.format(ThemeColors.Companion.forContext(App.context).getString(R.string.your_country_has_been_switch_if_cart), countrySpecificValidation.getCountry().toUpperCase()), "LoginPage", AppComponent.getComponent().preferences.getAppLanguage());
                                    }
                                }
                            } else {
                                // No configured country matches: show the config's invalid-code
                                // message, stop offering the picker and leave the field focusable
                                // for typing.
                                showErrorMessage(AppComponent.getComponent().appState.getConfig().data.getErrorMessages().getVALIDATION().getiNVALIDCOUNTRYCODE(), "LoginPage", AppComponent.getComponent().preferences.getAppLanguage());
                                hasInvalidCode = true;
                                etMobileNumber.setFocusableInTouchMode(true);
                            }
                        }
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED || resultCode == 1002 || resultCode == 1001) {
                // The picker was closed without a number, through cancel or either of the two
                // other listed codes. The keyboard request is posted so it runs after requestFocus
                // below has given the field focus.
                pendingRunnable = () -> onRetryDelayed();
                handler.postDelayed(pendingRunnable, 10);
                etMobileNumber.setFocusableInTouchMode(true);
                hasInvalidCode = true;
                etMobileNumber.requestFocus();
            }
        } else if (requestCode == 1 && data != null) {
            if (resultCode == Activity.RESULT_OK && socialLoginManager != null) {
                GoogleLoginManager googleLoginManager = socialLoginManager.googleLoginManager;
                GoogleSignInResult signInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                if (signInResult != null && signInResult.getSignInAccount() != null) {
                    googleLoginManager.callback.onSuccess(signInResult.getSignInAccount());
                    return;
                }
                googleLoginManager.callback.onFailure();
                return;
            }
            viewModel.repository.postError("-5", getString(R.string.google_login_error));
        } else if (!StringUtils.isNullOrEmpty(loginType) && loginType.equalsIgnoreCase("FACEBOOK") && socialLoginManager != null && resultCode == Activity.RESULT_CANCELED) {
            viewModel.repository.postError("102", getString(R.string.fb_login_error));
        }

    }

    /**
     * Required by CompoundButton.OnCheckedChangeListener; checked-state changes are ignored.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding, container, false);
        ButterKnife.bind(this, view);
        // Cached so the hint picker can be launched from the host activity.
        context = getContext();
        handler = new Handler();
        etMobileNumber.addTextChangedListener(new MobileNumberTextWatcher(this));
        etMobileNumber.setOnEditorActionListener(new EditorActionListener(this));
        // A new launcher for each created view, so the Google handler always finds one.
        socialLoginManager = new SocialLoginLauncher();
        // Shows a no-internet notice at once when the screen opens offline.
        if (!StringUtils.isNetworkAvailable()) {
            showErrorMessage(getString(R.string.txt_no_internet), "LoginPage", AppComponent.getComponent().preferences.getAppLanguage());
        }
        AppSettingsNavigator.disableAutoFocus(etMobileNumber);
        String strPreviousPrefLang = AppPreferences.getInstance().getAppLanguage();
        AppSession.getInstance();
        // "Ar" in any case gets the Arabic skip text; every other language gets the English one.
        if (strPreviousPrefLang.equalsIgnoreCase("Ar")) {
            tvSkipContinue.setText(getString(R.string.skip_login_ar));
        } else {
            tvSkipContinue.setText(getString(R.string.skip_login_en));
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String strPreviousPrefLang = AppPreferences.getInstance().getAppLanguage();
        AppSession.getInstance();
        // Only "En" gets the default banner; any other language, not only Arabic, gets the _ar
        // image.
        if (strPreviousPrefLang.equalsIgnoreCase("En")) {
            loginBannerImage.setImageResource(R.drawable.login_banner_2);
        } else {
            loginBannerImage.setImageResource(R.drawable.login_banner_2_ar);

        }
        LoginViewModelFactory factory = new LoginViewModelFactory(new SignUpPresenter(AppComponent.getComponent()));

        // The view model belongs to the activity, under the provider's default key, so this
        // fragment and the other onboarding screens share one LoginViewModel.
        ViewModel model = new ViewModelProvider(getActivity(), factory).get(LoginViewModel.class);
        viewModel = (LoginViewModel) model;
        viewModel.attach(getActivity(), OnBoardingFragment.class.getSimpleName());
        viewModel.setScreenName("Login");
        viewModel.loginScreen = true;
        // The code and flag are filled in from stored preferences before any observer runs.
        updateCountryCodeAndFlag();
        // The observer is registered before refreshPhoneNumber, so the refreshed number is
        // delivered to it.
        viewModel.phoneNumber.observe(getViewLifecycleOwner(), new PhoneNumberObserver(this));
        viewModel.refreshPhoneNumber();
        showMobileNoHint();
        viewModel.otpResult.observe(getViewLifecycleOwner(), new OtpObserver(this));
        viewModel.loadingState.observe(getViewLifecycleOwner(), new LoadingObserver(this));
        viewModel.validationError.observe(getViewLifecycleOwner(), new ValidationErrorObserver(this));
        viewModel.socialLoginResult.observe(getViewLifecycleOwner(), new SocialLoginObserver(this));
        viewModel.guestLoginResult.observe(getViewLifecycleOwner(), new UserModelObserver(this));
        viewModel.failureLiveData.observe(getViewLifecycleOwner(), new LoginFailureObserver(this));
        // Country changes are tied to the view lifecycle, like the other observers, so this
        // observer stops when the view is destroyed.
        AppComponent.getComponent().appState.countryLiveData.observe(getViewLifecycleOwner(), new CountryChangeObserver(this));
        // Maximum length comes from the stored phone length: with 10, an eleventh digit is
        // rejected. onCountrySelected reapplies the filter because the length follows the country.
        etMobileNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(AppPreferences.getInstance().getPhoneLength())});
        updateSocialLoginVisibility();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the delayed keyboard request so it cannot run against a destroyed view.
        handler.removeCallbacks(pendingRunnable);
    }

    public void updateCountryCodeAndFlag() {
        // The dial code is shown in upper case, and the flag URL is built from the home image base
        // and the country path.
        tvCountryCode.setText(AppComponent.getComponent().preferences.getCountryDialCode().toUpperCase());
        ImageLoader.with(ivFlag).load(AppHelper.buildCountryFlagUrl(AppComponent.getComponent().preferences.getHomeImageUrl(), AppComponent.getComponent().preferences.getCountryPath())).into(ivFlag);
    }

    public final void onCountrySelected(CountrySpecificValidation validation) {
        // Marks the change on the shared view model, stores the country and saves login state,
        // passing true when the cart is empty or null.
        viewModel.countryChanged = true;
        AppComponent.getComponent().preferences.setCountry(validation.getCountry());
        viewModel.saveLogin(validation.getCountry(), cartItems == null || cartItems.size() == 0);
        listener.setHasCartItems(cartItems != null && cartItems.size() > 0);
        // The old number belonged to the previous country, so it is cleared before the length
        // limit and hint are refreshed for the new one.
        etMobileNumber.setText("");
        updateCountryCodeAndFlag();
        etMobileNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(AppPreferences.getInstance().getPhoneLength())});
        showMobileNoHint();
    }

    /**
     * Callbacks the host activity supplies; onAttach refuses a host that does not implement them.
     */
    public interface OnBoardingListener extends BaseHost {
        void setHasCartItems(boolean hasItems);

        void onLoginSkipped();

        void openTermsAndConditions();

        void updateScreenState(boolean showLogo, boolean showSkip, boolean showTitle, boolean showDescription, String title, String description, boolean showSocialLogin, String skipTxt, int bgColorRes);

        void onUserReady(UserModel userModel);

        void showErrorMessage(String errMsg);

        void openOtpVerification(boolean isLogin, boolean hasResult, boolean isOnBoarding, boolean isFromEmail, String otpId, String email, boolean verifyLater, String profileVia, int logMeIn);

        void finishOnBoarding();

        void proceed(UserModel userModel);
    }

    /**
     * A guest login started here has finished.
     */
    public void onUserLoaded() {
        // Hides the loading indicator shown by onSkipContinueClicked.
        hideLoading();
    }

    /**
     * After the number picker was closed without a number, the keyboard comes up for typing it.
     */
    public void onRetryDelayed() {
        // SHOW_IMPLICIT lets the system decline to show the keyboard; this runs from the handler
        // after the field has taken focus.
        InputMethodManager keyboard = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(etMobileNumber, InputMethodManager.SHOW_IMPLICIT);
    }

    public final void showMobileNoError(String msg) {
        // Puts msg in place of the example hint, in the error colour; showMobileNoHint restores
        // the normal text and colour.
        tvMobileNoHint.setText(msg);
        tvMobileNoHint.setTextColor(ColorCompat.Api23Impl.getColor(getActivity(), R.color.c_mobile_no_error));
    }

    public final void showMobileNoHint() {
        // The localised prefix is followed by the stored MOBILE_NUMBER_HINT, or by the built-in
        // example list when that key is missing.
        tvMobileNoHint.setText(getString(R.string.eg_hint) + " " + AppPreferences.getInstance().prefs.getString("MOBILE_NUMBER_HINT", "10XXXXXXXX, 11XXXXXXXX, 12XXXXXXXX, 15XXXXXXXX"));
        tvMobileNoHint.setTextColor(ColorCompat.Api23Impl.getColor(getActivity(), R.color.c_mobile_no_hint));
    }


}
