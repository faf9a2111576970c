/*
 * Hosts the whole sign-in and profile flow in one container, R.id.fl_container, and swaps the
 * login, language, OTP, e-mail, profile and terms screens in it as each screen calls back through
 * its host interface. onCreate reads the caller's extras into fields, most of all screen, and
 * these fields decide both the first screen and how the activity exits: to HomeActivity, back to
 * the caller with a result code, or to SplashActivity. Google Smart Lock credentials are requested
 * at start to prefill the login and are offered for saving after a user is ready; both paths end
 * in navigateNext. hasResultData and isOnBoarding collect state from the screens, and
 * setResultAndFinish hands it back to the caller.
 */
package com.sydevan.me.ui.onboarding;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sydevan.me.App;
import com.sydevan.me.data.model.OTPRequestModel;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.StaticPageFragment;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.sydevan.me.ui.home.profile.ProfileFragment;
import com.sydevan.me.ui.home.profile.addnumber.AddNumberFragment;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;
import com.sydevan.me.ui.onboarding.otp.EmailVerificationFragment;
import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;
import com.sydevan.me.ui.onboarding.profilecreation.CreateProfileFragment;
import com.sydevan.me.ui.onboarding.splash.SplashActivity;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.auth.api.credentials.CredentialsOptions;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;
import com.ph.egypt.R;

import java.util.List;

import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.AppSettingsNavigator;
import app.core.common.support.internal.misc.BaseActivity;
import app.core.common.support.internal.misc.ViewUtils;
import app.core.common.support.internal.misc.RepositoryBase;
import app.core.common.support.internal.misc.CartRepositoryHolder;
import app.core.common.support.internal.misc.CartViewModel;
import app.core.common.support.internal.misc.CartViewModelFactory;
import app.common.core.shared.support.util.ContinueNavigationListener;
import app.core.common.support.internal.misc.CredentialResolveListener;
import app.common.core.shared.support.util.CredentialSaveListener;
import app.common.core.shared.support.util.FetchProfileCallback;
import app.core.common.support.internal.misc.IntCallback;
import androidx.lifecycle.MediatorLiveData;
import app.common.core.shared.support.util.ProfileResultObserver;
import app.core.common.shared.util.support.SmsReceiver;
import app.common.core.shared.support.util.SmsReceivedObserver;
import app.common.core.shared.support.util.SmsStartFailureListener;
import app.common.core.shared.support.util.SmsStartSuccessListener;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.ThemeColors;
import androidx.lifecycle.ViewModelProvider;

/**
 * The fragments shown here call back into this activity through the interfaces it implements, so
 * every move from one screen to the next is decided in this class and not in the fragments.
 */
public class OnBoardingActivity extends BaseActivity
        implements ChooseCountryAndLanguageFragment.ContinueListener, OnBoardingFragment.OnBoardingListener, OTPVerificationFragment.OTPVerificationHost, CreateProfileFragment.CreateProfileListener, StaticPageFragment.StaticPageHost, EmailVerificationFragment.EmailVerificationHost, ContinueNavigationListener, IntCallback {
    public static final int REQUEST_CODE_UNUSED = 0;
    /**
     * Created in onCreate with the save dialog forced on. saveCredentials skips saving and moves
     * on when it is null.
     */
    public CredentialsClient credentialsClient;
    /**
     * Compared in onActivityResult: a result with this code leads to navigateNext whatever the
     * result code was.
     */
    public int credentialRequestCode = 1001;
    /**
     * Built in onCreate. openTermsAndConditions reads the terms URL from it and navigateNext uses
     * its repository to reload the profile, so neither may run before onCreate.
     */
    public CartViewModel viewModel;
    /**
     * Filled from the login fragment's view model or from openOtpVerification, and sent back as
     * the "data" extra by setResultAndFinish.
     */
    public boolean hasResultData;
    /**
     * From the "current_language" extra. When present, the language screen comes first and
     * hasLanguageChanged compares it with the stored language.
     */
    public String currentLanguage;
    public boolean isFromSplash;
    /**
     * Simple class name of the calling screen, from the "screen" extra. It is matched
     * case-insensitively against CheckOutFragment, ProfileFragment, LocationFragment and
     * HomeActivity to pick the first screen and the exit route. Null means a plain login.
     */
    public String screen = null;
    public boolean isOnBoarding;
    public boolean isForEdit;
    public boolean isCheckout;
    public String profileVia;
    /**
     * Stays false unless the caller passed "VERIFY_LATER". It is forwarded to the profile screens.
     */
    public boolean verifyLater = false;
    /**
     * Created and registered on the first OTP screen, then reused for later ones.
     */
    public SmsReceiver smsReceiver;

    /**
     * Asks the SMS Retriever to listen for a verification message each time an OTP screen opens.
     * The success and failure listeners are shared single instances. The receiver's LiveData is
     * observed with this activity as lifecycle owner, so delivery stops once the activity is
     * destroyed.
     */
    public void startSmsRetriever2() {

        // Starts listening for the SMS Retriever broadcast; the receiver is registered only once.
        Task<Void> task = SmsRetriever.getClient(this /* context */).startSmsRetriever();
        task.addOnSuccessListener(SmsStartSuccessListener.INSTANCE);
        task.addOnFailureListener(SmsStartFailureListener.INSTANCE);
        // Without this check, a second OTP screen would register another receiver for the same
        // broadcast and observe it twice.
        if (smsReceiver == null) {
            smsReceiver = new SmsReceiver();
            smsReceiver.smsLiveData.observe(this, new SmsReceivedObserver(this));
            IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
            registerReceiver(smsReceiver, intentFilter);
        }

    }

    /**
     * Continue on the language screen replaces it with the login form, passing screen on as
     * "source".
     */
    @Override
    public void onContinue() {
        Bundle bundle = ViewUtils.bundleOf("source", screen);
        OnBoardingFragment onBoardingFragment = new OnBoardingFragment();
        onBoardingFragment.setArguments(bundle);
        replaceFragmentWithAnimation(R.id.fl_container, onBoardingFragment, OnBoardingFragment.class.getSimpleName());
    }

    /**
     * Stores hasResult and isOnBoarding so a later setResultAndFinish reports them. It then pushes
     * the OTP screen with all its arguments and starts the SMS listener.
     */
    @Override
    public void openOtpVerification(boolean isLogin, boolean hasResult, boolean isOnBoarding, boolean isFromEmail, String otpId, String email, boolean verifyLater, String profileVia, int logMeIn) {
        this.hasResultData = hasResult;
        this.isOnBoarding = isOnBoarding;
        changeColor(ThemeColors.Companion.getInstance(App.context).getColor(R.color.white), false);
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_FROM_EMAIL", isFromEmail);
        bundle.putString("OTP_ID", otpId);
        bundle.putString("EMAIL", email);
        bundle.putString("PROFILE_VIA", profileVia);
        bundle.putBoolean("VERIFY_LATER", verifyLater);
        bundle.putInt("logMeIn", logMeIn);
        OTPVerificationFragment otpVerificationFragment = new OTPVerificationFragment();
        otpVerificationFragment.setArguments(bundle);
        // Added to the back stack rather than replaced, so back or popToOnBoarding returns to the
        // login form under it.
        addFragmentToBackStackWithAnimation(R.id.fl_container, otpVerificationFragment, OTPVerificationFragment.class.getSimpleName());
        // Runs after the fragment transaction is queued, so a message that arrives quickly is
        // caught by the receiver and not lost.
        startSmsRetriever2();
    }

    @Override
    public void setHasCartItems(boolean hasItems) {
    }

    /**
     * False when no language was passed. For example, if "en" was passed and the stored language
     * is now "ar", the result is true and the exits go through startHomeActivity to rebuild the
     * app in the new language.
     */
    public final boolean hasLanguageChanged() {
        if (StringUtils.isEmpty(currentLanguage)) {
            return false;
        }
        return !currentLanguage.equals(AppPreferences.getInstance().getLanguage());
    }

    @Override
    public void onUserReady(UserModel user) {
        saveCredentials(user, false);
    }

    /**
     * Marks the user as logged in, then starts HomeActivity with "source" 1 and "is_login". When
     * the caller was the location screen, it also copies the login fragment's hasResultData into
     * the "data" extra. A checkout caller adds the saved-address and checkout flags.
     */
    public final void finishWithLogin(boolean isFromCheckout) {
        // apply writes in the background, but the in-memory preference is set at once, so
        // HomeActivity already sees the flag.
        AppPreferences.getInstance().prefs.edit().putBoolean("IS_LOGGED_IN", true).apply();

        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("source", 1);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        Fragment onBoarding = getSupportFragmentManager().findFragmentByTag(OnBoardingFragment.class.getSimpleName());
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        final Fragment[] resultFragment = {null};


        // Takes the first OnBoardingFragment in the manager's list, which is found even when
        // another screen sits on top of it in the container.
        if (fragments != null && fragments.size() > 0) {
            for (int k = 0; k < fragments.size(); k++) {
                if (fragments.get(k) instanceof OnBoardingFragment) {
                    resultFragment[0] = fragments.get(k);
                    break;
                }
            }

        }

        // Three lookups are tried in order: the list search, then the fragment showing in the
        // container, then the one under the OnBoardingFragment tag. Each needs screen to be
        // LocationFragment, and "data" is only put when the flag is true.
        if (resultFragment[0] != null && !StringUtils.isEmpty(screen) && screen.equalsIgnoreCase(LocationFragment.class.getSimpleName())) {
            boolean hasResult = ((OnBoardingFragment) resultFragment[0]).viewModel.hasResultData;
            if (hasResult) {
                this.hasResultData = hasResult;
                intent.putExtra("data", hasResult);
            }
        } else if (fragment instanceof OnBoardingFragment && !StringUtils.isEmpty(screen) && screen.equalsIgnoreCase(LocationFragment.class.getSimpleName())) {
            boolean hasResult = ((OnBoardingFragment) fragment).viewModel.hasResultData;
            if (hasResult) {
                this.hasResultData = hasResult;
                intent.putExtra("data", hasResult);
            }
        } else if (onBoarding instanceof OnBoardingFragment && !StringUtils.isEmpty(screen) && screen.equalsIgnoreCase(LocationFragment.class.getSimpleName())) {
            boolean hasResult = ((OnBoardingFragment) onBoarding).viewModel.hasResultData;
            if (hasResult) {
                this.hasResultData = hasResult;
                intent.putExtra("data", hasResult);
            }
        }
        intent.putExtra("source", 1);
        // Only a checkout caller gets these extras; isCheckout is the value read from the
        // launching intent.
        if (isFromCheckout) {
            intent.putExtra("IS_SAVED_ADDRESS", isFromCheckout);
            intent.putExtra("IS_CHECKOUT", isCheckout);
        }
        intent.putExtra("is_login", true);

        startActivity(intent);
        // Finishing lets HomeActivity replace this screen once the transition ends.
        finishAfterTransition();
    }

    /**
     * NEW_TASK with CLEAR_TASK removes this activity and everything under it, so no finish call is
     * needed. It is used after a language change or when login is skipped.
     */
    public final void startHomeActivity() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("is_login", true);
        startActivity(intent);
    }

    @Override
    public void initViews() {

    }

    /**
     * Fills the given bundle with the edit flag, profile source, verify-later flag and screen,
     * then shows profile creation in place of whatever is in the container.
     */
    private void replaceCreateProfileFragment(Bundle bundle) {
        bundle.putBoolean("isForEdit", isForEdit);
        bundle.putString("PROFILE_VIA", profileVia);
        bundle.putBoolean("VERIFY_LATER", verifyLater);
        bundle.putString("screen", screen);
        CreateProfileFragment createProfileFragment = new CreateProfileFragment();
        createProfileFragment.setArguments(bundle);
        replaceFragmentWithAnimation(R.id.fl_container, createProfileFragment, CreateProfileFragment.class.getSimpleName());

    }


    /**
     * Reloads the cart state first, whatever the user is. A null user means no account to store: a
     * skip goes straight to home and anything else to navigateNext. Otherwise a Smart Lock
     * credential is built and saved, and CredentialSaveListener gets this activity to continue
     * once the save completes.
     */
    public final void saveCredentials(UserModel user, boolean isSkip) {
        if (screen != null) {
            screen.equalsIgnoreCase(CheckOutFragment.class.getSimpleName());
        }
        new RepositoryBase(AppComponent.getInstance()).reloadCartState();
        if (user == null) {
            if (isSkip) {
                startHomeActivity();
            } else {
                navigateNext();
            }
            return;
        }
        // Offer to store the signed-in account with Smart Lock before moving on.
        Credential credential;
        // Google users are stored by e-mail with the Google account type, so handleCredential can
        // recognise them later and sign in silently.
        if (user.getMedium().equalsIgnoreCase("GOOGLE")) {
            credential = new com.google.android.gms.auth.api.credentials.Credential.Builder(user.getEmail())
                    .setName(user.getName())
                    .setAccountType("https://accounts.google.com").build();
        } else {
            // Phone users are stored as code, " - ", number. For example, country code "20" and
            // number "1001234567" give the id "20 - 1001234567", which handleCredential splits
            // back apart.
            credential = new com.google.android.gms.auth.api.credentials.Credential.Builder(user.getCountryCode() + " - " + user.getPhnNo())
                    .setName(user.getName()).build();
        }

        // If the client was not created, saving is skipped and the flow continues as if the save
        // had finished.
        if (credential != null && credentialsClient != null) {
            credentialsClient.save(credential).addOnCompleteListener(new CredentialSaveListener(this));
        } else {
            navigateNext();
        }
    }

    /**
     * Acts only while the login form is showing; otherwise it just hides the progress dialog that
     * onActivityResult showed. With no credential, it opens manual phone entry. A Google
     * credential triggers a silent Google sign-in. A phone credential fills the number and
     * requests an OTP at once.
     */
    public final void handleCredential(Credential credential) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (fragment instanceof OnBoardingFragment) {

            OnBoardingFragment onBoardingFragment = (OnBoardingFragment) fragment;
            if (credential == null) {
                onBoardingFragment.onViewClicked(onBoardingFragment.etMobileNumber);
                return;
            }
            if (credential.getAccountType() != null && credential.getAccountType().equals("https://accounts.google.com")) {
                onBoardingFragment.silentGoogleSignIn();
                return;
            }
            // Phone credentials are stored as "<country code> - <number>".
            String[] tokens = credential.getId().split(" - ");
            // "20 - 1001234567" splits into ["20", "1001234567"]. An id without the separator, or
            // with it twice, falls back to manual entry.
            if (tokens.length == 2) {
                String phone = tokens[1];
                // Cuts the number to the configured length. For example, with a length of 10,
                // "10012345678" becomes "1001234567".
                if (phone.length() > AppPreferences.getInstance().getMobileNumberLength()) {
                    phone = tokens[1].substring(0, AppPreferences.getInstance().getMobileNumberLength());
                }

                onBoardingFragment.etMobileNumber.setText(phone);
                onBoardingFragment.viewModel.requestOtp(onBoardingFragment.buildOtpRequest(phone), false);
            } else {
                onBoardingFragment.onViewClicked(onBoardingFragment.etMobileNumber);
            }
        } else {
            hideProgressDialog();
        }
    }

    /**
     * Closes the add-number screen if it is present by popping one entry, then makes any profile
     * screen reload its data.
     */
    @Override
    public void onVerificationResult(boolean handle, String message) {
        ProfileFragment profileFragment;
        Fragment addNumberFragment = getSupportFragmentManager().findFragmentByTag(AddNumberFragment.class.getSimpleName());
        if (addNumberFragment != null) {
            popToOnBoarding();
        }
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ProfileFragment.class.getSimpleName());
        if (fragment instanceof ProfileFragment) {
            profileFragment = (ProfileFragment) fragment;
            profileFragment.retryLoad();
        }
    }

    @Override
    public void onVerificationResult(boolean handle) {

    }

    /**
     * Only sets result code 101 with "data" and "ONBOARDING". Each caller finishes the activity
     * itself afterwards.
     */
    public final void setResultAndFinish() {
        Intent intent = new Intent();
        intent.putExtra("data", hasResultData);
        intent.putExtra("ONBOARDING", isOnBoarding);
        setResult(101, intent);
    }


    /**
     * Hides the keyboard, restores the cursor colour, then handles three cases. First, a checkout
     * caller still on the login form. Second, an empty back stack, which closes the activity.
     * Otherwise, it pops back to the login form and shows a fresh copy of it.
     */
    @Override
    public void handleBackNavigation() {
        AppSettingsNavigator.hideKeyboard(this);
        changeColor(ThemeColors.Companion.getInstance(App.context).getColor(R.color.c_edit_cursor), false);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (fragment instanceof OnBoardingFragment && screen != null && screen.equalsIgnoreCase(CheckOutFragment.class.getSimpleName()) && isOnBoarding) {
            // With result data, the result is recorded for the caller. Without it, the whole back
            // stack is popped at once.
            boolean hasResult = ((OnBoardingFragment) fragment).viewModel.hasResultData;
            if (hasResult) {
                this.hasResultData = hasResult;
                setResultAndFinish();
            } else {
                getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        } else if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finishAfterTransition();
        } else {
            // Pops up to and including the OnBoardingFragment entry, then replaces the container
            // with a new login fragment, so the user lands on an empty form.
            getSupportFragmentManager().popBackStack(OnBoardingFragment.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            replaceFragment(R.id.fl_container, new OnBoardingFragment(), OnBoardingFragment.class.getSimpleName());


        }
    }

    /**
     * Passes the value on to the terms page, if one is in the manager under its tag; otherwise the
     * value is dropped.
     */
    @Override
    public void onValue(int value) {
        Fragment staticFragment = getSupportFragmentManager().findFragmentByTag(StaticPageFragment.class
                .getSimpleName());
        if (staticFragment instanceof StaticPageFragment) {
            ((StaticPageFragment) staticFragment).onValue(value);
        }
    }

    /**
     * On the profile form, a touch-down first lets the fragment clear focus from the focused view.
     * super still dispatches the event, so the touch is never consumed here.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (fragment instanceof CreateProfileFragment && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            ((CreateProfileFragment) fragment).clearFocusOnTouch(getCurrentFocus());
        }
        return super.dispatchTouchEvent(motionEvent);
    }


    /**
     * Pushes a login form onto the back stack with the "data" flag, leaving the current screen
     * under it.
     */
    @Override
    public void showOnBoardingFragment(boolean hasData) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("data", hasData);
        OnBoardingFragment onBoardingFragment = new OnBoardingFragment();
        onBoardingFragment.setArguments(bundle);
        addFragmentToBackStackWithAnimation(R.id.fl_container, onBoardingFragment, OnBoardingFragment.class.getSimpleName());
    }

    /**
     * The immediate pop makes findFragmentById see the new top right away. The cursor colour is
     * restored only when that top is the login form.
     */
    @Override
    public void popToOnBoarding() {
        AppSettingsNavigator.hideKeyboard(this);
        getSupportFragmentManager().popBackStackImmediate();
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (fragment != null && fragment instanceof OnBoardingFragment) {
            changeColor(ThemeColors.Companion.getInstance(App.context).getColor(R.color.c_edit_cursor), false);
        }
    }

    /**
     * Forwards every result to the login form when it is showing. The credential request code then
     * leads to navigateNext. Code 1002 carrying a Credential shows progress and passes the
     * credential to handleCredential, which hides the progress when the login form is not showing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (fragment instanceof OnBoardingFragment) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == credentialRequestCode) {
            navigateNext();
        } else if (requestCode == 1002 && data != null &&
                data.hasExtra(com.google.android.gms.auth.api.credentials.Credential.EXTRA_KEY)
        ) {
            showProgressDialog();
            Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
            handleCredential(credential);
        }
    }

    /**
     * The checks run in order, and the first match wins. A language change restarts at home. Home
     * and checkout callers get the result and close. A location caller reloads the profile.
     * Anything else finishes with a login to HomeActivity.
     */
    public final void navigateNext() {

        if (hasLanguageChanged()
        ) {
            startHomeActivity();
        } else if (screen != null && screen.equalsIgnoreCase(HomeActivity.class.getSimpleName())) {
            setResultAndFinish();
            finishAfterTransition();
        } else if (screen != null && screen.equalsIgnoreCase(CheckOutFragment.class.getSimpleName())) {
            setResultAndFinish();
            finishAfterTransition();
        } else if (screen != null && screen.equalsIgnoreCase(LocationFragment.class.getSimpleName())) {
            CartViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                // Reload the profile and let the observer decide where to go next.
                RepositoryBase repository = viewModel.repository;
                MediatorLiveData profileResult = new MediatorLiveData<>();
                repository.appComponents.apiService.apiClient.getProfileData().enqueue(new FetchProfileCallback(repository, profileResult));
                profileResult.observe(this, new ProfileResultObserver(this));

            } else {
                // Without a view model, no profile can be fetched, so the activity just closes.
                finishAfterTransition();
            }
        } else {
            finishWithLogin(false);
            finishAfterTransition();
        }
    }

    /**
     * Shows the terms page over the current screen with a white status colour. It needs viewModel,
     * so it must not run before onCreate.
     */
    @Override
    public void openTermsAndConditions() {
        changeColor(ThemeColors.Companion.getInstance(App.context).getColor(R.color.white), false);
        addFragmentToBackStackWithAnimation(R.id.fl_container, StaticPageFragment.newInstance(getString(R.string.terms_condition), viewModel.getTermsUrl()),
                StaticPageFragment.class.getSimpleName());
    }

    /**
     * On the login form, result data is returned and the activity closes. Without result data, the
     * checkout, language-change and splash cases are tried in that order. On the profile form,
     * handleBackNavigation decides. Any other screen uses the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        AppSettingsNavigator.hideKeyboard(this);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (fragment instanceof OnBoardingFragment) {

            boolean hasResult = ((OnBoardingFragment) fragment).viewModel.hasResultData;
            if (hasResult) {
                this.hasResultData = hasResult;
                setResultAndFinish();
                finishAfterTransition();
            } else {
                if (screen != null && screen.equalsIgnoreCase(CheckOutFragment.class.getSimpleName())) {
                    // A checkout caller with nothing stacked gets result 1122. When screens are
                    // stacked, they are all popped instead.
                    if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                        setResult(1122);
                        finish();
                    } else {
                        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                } else if (hasLanguageChanged()
                ) {
                    startHomeActivity();
                } else if (isFromSplash) {
                    Intent intent = new Intent(this, SplashActivity.class);
                    // SINGLE_TOP with CLEAR_TOP brings back a SplashActivity already in the task,
                    // where there is one, rather than stacking a new one. "IS_FROM_ON_BOARD" tells
                    // it where the user came from.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("IS_FROM_ON_BOARD", true);
                    startActivity(intent);
                    finish();
                } else {
                    finishAfterTransition();
                }
            }


        } else if (fragment instanceof CreateProfileFragment) {


            // finishAfterTransition only schedules the finish, so handleBackNavigation still runs
            // in both cases.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                finishAfterTransition();
            }
            handleBackNavigation();
        } else {
            // The OTP, e-mail and terms screens fall through here, and the default behaviour pops
            // their back stack entries.
            super.onBackPressed();
        }
    }

    /**
     * The order matters. The credentials client and view model are created before the first
     * screen, because that screen and the credential request use them. The extras are read before
     * the screen choice that depends on them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding);
        credentialsClient = Credentials.getClient(this, new CredentialsOptions.Builder()
                .forceEnableSaveDialog()
                .build());
        viewModel = new ViewModelProvider(this, new CartViewModelFactory(new CartRepositoryHolder(AppComponent.getInstance())))
                .get(CartViewModel.class);
        if (getIntent() != null) {
            screen = getIntent().getStringExtra("screen");
            isForEdit = getIntent().getBooleanExtra("forEdit", false);
            currentLanguage = getIntent().getStringExtra("current_language");
            isFromSplash = getIntent().getBooleanExtra("IS_FROM_SPLASH", false);
            isCheckout = getIntent().getBooleanExtra("IS_CHECKOUT", false);
            profileVia = getIntent().getStringExtra("PROFILE_VIA");
            // The field keeps its own default when the extra is absent.
            if (getIntent().hasExtra("VERIFY_LATER")) {
                verifyLater = getIntent().getBooleanExtra("VERIFY_LATER", false);
            }

        }

        // A checkout caller starts directly on profile creation.
        if (screen != null && screen.equalsIgnoreCase(CheckOutFragment.class.getSimpleName())) {
            replaceCreateProfileFragment(new Bundle());
        } else if (screen != null && screen.equalsIgnoreCase(ProfileFragment.class.getSimpleName())) {
            replaceFragmentWithAnimation(R.id.fl_container, CreateProfileFragment.newInstance(profileVia, verifyLater, screen), CreateProfileFragment.class.getSimpleName());
        } else if (!StringUtils.isEmpty(currentLanguage)) {
            // A caller that passes the current language asks for the language choice first; its
            // Continue leads on to the login form through onContinue.
            replaceFragmentWithAnimation(R.id.fl_container, new ChooseCountryAndLanguageFragment(), ChooseCountryAndLanguageFragment.class.getSimpleName());
        } else {
            Bundle bundle = ViewUtils.bundleOf("source", screen);
            OnBoardingFragment onBoardingFragment = new OnBoardingFragment();
            onBoardingFragment.setArguments(bundle);
            replaceFragmentWithAnimation(R.id.fl_container, onBoardingFragment, OnBoardingFragment.class.getSimpleName());
            // While the session-expired flag in BaseActivity is set, no stored account is offered
            // automatically and the user starts on an empty login form.
            if (!BaseActivity.sessionExpired) {
                CredentialRequest request = new CredentialRequest.Builder()
                        .setPasswordLoginSupported(true)
                        .setAccountTypes("https://accounts.google.com")
                        .build();

                // CredentialResolveListener receives this activity; onCredentialRetrieved and
                // onNoCredential both lead to handleCredential.
                credentialsClient.request(request).addOnCompleteListener(new CredentialResolveListener(this));
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Pushes the profile form, with the message as its first argument, under the
     * OnBoardingFragment tag. Tag lookups for the login form can therefore return it, and the
     * instanceof checks in finishWithLogin skip it.
     */
    @Override
    public void showErrorMessage(String message) {
        changeColor(ThemeColors.Companion.getInstance(App.context).getColor(R.color.white), false);
        addFragmentToBackStackWithAnimation(R.id.fl_container, CreateProfileFragment.newInstance(message, false, screen), OnBoardingFragment.class.getSimpleName());
    }

    @Override
    public void cancelOnBoarding() {
        // Result code 102 tells the caller that onboarding was abandoned.
        setResult(102);
        finishAfterTransition();
    }

    /**
     * Runs the back handling first to leave the current screen, then pushes the e-mail
     * verification screen. The e-mail argument is put only when it is non-empty.
     */
    @Override
    public void onEmailOtpRequired(OTPRequestModel otpRequestModel, String emailId) {
        onBackPressed();
        Bundle bundle = new Bundle();
        bundle.putParcelable("OTP_REQUEST_MODEL", otpRequestModel);
        if (!StringUtils.isEmpty(emailId)) {
            bundle.putString("EMAIL", emailId);
        }
        EmailVerificationFragment emailVerificationFragment = new EmailVerificationFragment();
        emailVerificationFragment.setArguments(bundle);
        addFragmentToBackStackWithAnimation(R.id.fl_container, emailVerificationFragment, EmailVerificationFragment.class.getSimpleName());
    }

    @Override
    public void onSkip() {
        // A null user with the skip flag makes saveCredentials reload the cart and go straight to
        // HomeActivity.
        saveCredentials(null, true);
    }

    /**
     * The two resolver outcomes feed handleCredential; null makes the login form open manual phone
     * entry.
     */
    public void onCredentialRetrieved(Credential credential) {
        handleCredential(credential);
    }

    public void onNoCredential() {
        handleCredential(null);
    }

    @Override
    public void onLoginSkipped() {
        // Skipping on the login form follows the same route as onSkip.
        onSkip();
    }

    /**
     * A guest login on the login screen that a caller opened for a result: the result goes back and
     * onboarding closes.
     */
    @Override
    public void finishOnBoarding() {
        setResultAndFinish();
        finishAfterTransition();
    }

    @Override
    public void proceed(UserModel userModel) {
        // A ready user is offered for saving with Smart Lock before navigation continues.
        onUserReady(userModel);
    }

    /**
     * Neither the login nor the e-mail screen asks for a state of the whole screen here: each one
     * draws its own.
     */
    @Override
    public void updateScreenState(boolean showLogo, boolean showSkip, boolean showTitle, boolean showDescription, String title, String description, boolean showSocialLogin, String skipTxt, int bgColorRes) {
    }

    /**
     * Back from the terms page goes back as the back key does.
     */
    @Override
    public void navigateBack() {
        onBackPressed();
    }

    /**
     * Callbacks from the verification screens that need no action in this activity.
     */
    @Override
    public void onResultReceived(String result) {
    }

    @Override
    public void onRetryRequested() {
    }
}
