/*
 * Shows an email entry step in onboarding. On continue, it validates the address and asks a shared
 * LoginViewModel to send a sign-up OTP by email. The host activity must implement
 * EmailVerificationHost, which onAttach checks, and onCreate reads the OTP request model and an
 * optional prefilled email from the arguments. onCreateView binds the views, and onViewCreated
 * fills them, obtains the activity-scoped view model and hooks its live data and a text watcher to
 * this fragment. Results of the request arrive through those observers, not from the click
 * handler, and onDestroyView unbinds.
 */
package com.sydevan.me.ui.onboarding.otp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sydevan.me.App;
import com.sydevan.me.data.model.OTPRequestModel;
import com.sydevan.me.data.model.ValidationError;
import com.ph.egypt.R;

import java.util.regex.Pattern;

import soup.neumorphism.NeumorphButton;

import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.AnalyticsTracker;
import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.BaseFragment;
import app.core.common.support.internal.misc.ColorCompat;
import app.core.common.support.internal.misc.EmailTextWatcher;
import app.core.common.support.internal.misc.ErrorMessageObserver;
import app.core.common.support.internal.misc.LoginViewModel;
import app.core.common.support.internal.misc.OtpStateObserver;
import app.core.common.support.internal.misc.SignUpPresenter;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.ThemeColors;
import app.core.common.support.internal.misc.LoginViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

public class EmailVerificationFragment extends BaseFragment {
    @BindView(R.id.btn_continue)
    public NeumorphButton btSubmit;
    @BindView(R.id.et_email)
    public AppCompatEditText etEmail;
    @BindView(R.id.tv_mobile_no_hint)
    public AppCompatTextView tvMobileNoHint;

    public static final int DEFAULT_STATE = 0;

    public Unbinder unbinder;
    /**
     * Activity cast in onAttach and used here only for back navigation.
     */
    public EmailVerificationHost host;
    /**
     * Assigned in onViewCreated and shared with any other fragment of the same activity that asks
     * for LoginViewModel.
     */
    public LoginViewModel viewModel;
    /**
     * Stays null when the arguments lack OTP_REQUEST_MODEL.
     */
    public OTPRequestModel otpRequest;
    /**
     * Prefilled address from the arguments. When it is non-empty, it locks the input and also
     * decides which hint text a failed continue shows.
     */
    public String email;

    public interface EmailVerificationHost {
        void onBackPressed();

        void updateScreenState(boolean buttonState, boolean backButtonState, boolean isErrorVisible, boolean isLoading, String loaderMessage, String errorMessage, boolean editTextEnabled, String editTextContent, int editCursorColor);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing here at attach time means host is set before any click can reach onViewClicked.
        if (context instanceof EmailVerificationHost)
            this.host = (EmailVerificationHost) context;
        else throw new IllegalStateException("Host must imp");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            if (getArguments().containsKey("OTP_REQUEST_MODEL"))
                otpRequest = getArguments().getParcelable("OTP_REQUEST_MODEL");
            if (getArguments().containsKey("EMAIL"))
                email = getArguments().getString("EMAIL");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_email_otp, container, false);
        // The unbinder is kept so onDestroyView can null the bound fields and remove the click
        // listeners.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Skipped when onCreateView never bound anything.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroyView();
    }

    @OnClick({R.id.nib_back, R.id.btn_continue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nib_back:
                host.onBackPressed();
                break;
            case R.id.btn_continue:
                if (StringUtils.isNetworkAvailable()) {
                    // Empty input skips validation entirely and falls through to the hint below.
                    if (!StringUtils.isEmpty(etEmail.getText())) {
                        // Check the entered address against the email format
                        String enteredEmail = etEmail.getText().toString().trim();
                        Pattern pattern = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,100})$");
                        // Because of the trim, whitespace-only text such as three spaces gives
                        // EMPTY_DATA. Any non-null error skips the block below and falls through
                        // to the hint.
                        ValidationError error = StringUtils.isEmpty(enteredEmail) ? ValidationError.EMPTY_DATA
                                : !pattern.matcher(enteredEmail).matches() ? ValidationError.INCORRECT_FORMAT : null;
                        if (error == null) {
                            // Success path: it tracks the attempt, shows progress, fills the
                            // request with the trimmed address, sets isEmailOtp and sends, then
                            // returns so the hint is not shown.
                            AnalyticsTracker.trackLoginAttempt("OTP_via_Email", viewModel.dataManager.getLanguageCode());
                            showProgress();
                            otpRequest.setSendOtpVia("OTP");
                            otpRequest.setOtpVia("EMAIL");
                            otpRequest.setEmail(etEmail.getText().toString().trim());
                            viewModel.isEmailOtp = true;
                            viewModel.sendSignUpOtp(otpRequest, true);
                            return;
                        }
                    }
                    tvMobileNoHint.setVisibility(View.VISIBLE);
                    // The text depends on whether an email argument was passed, not on the error
                    // type. With a prefilled email, the empty-email message is shown; otherwise,
                    // the invalid-email message is shown.
                    tvMobileNoHint.setText(!StringUtils.isEmpty(email) ? AppPreferences.getInstance().getEmailEmptyMessage() : AppPreferences.getInstance().getEmailInvalidMessage());
                } else showError(getString(R.string.no_internet_msg), "EmailViaOtpPage", viewModel.getSource());
                break;
            default:
        }
    }

    /**
     * true enables the button and hides the hint, and false disables it and shows the hint. The
     * three ints are color resource ids resolved against the ThemeColors context. Going by the
     * calls below, the second sets the text color, the third the background and the fourth the
     * dark shadow.
     */
    public final void applyButtonState(boolean state, int editTextState, int backButtonState, int buttonState) {
        btSubmit.setEnabled(state);
        tvMobileNoHint.setVisibility(state ? View.GONE : View.VISIBLE);
        btSubmit.setTextColor(ColorCompat.instance.getColor(ThemeColors.companion.getInstance(App.appContext).context, editTextState));
        btSubmit.setBackgroundColor(ColorCompat.instance.getColor(ThemeColors.companion.getInstance(App.appContext).context, backButtonState));
        btSubmit.setShadowColorDark(ColorCompat.instance.getColor(ThemeColors.companion.getInstance(App.appContext).context, buttonState));
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A prefilled email is locked, and the cursor is placed at its end. The applyButtonState
        // call below is skipped in that case, so the button stays enabled.
        if(!StringUtils.isEmpty(email)) {
            etEmail.setText(email);
            etEmail.setSelection(email.length());
            etEmail.setEnabled(false);
            btSubmit.setEnabled(true);
            btSubmit.setTextColor(ThemeColors.companion.getInstance(App.appContext).getColor(R.color.white));
        }
        // Scoped to the activity, so an existing LoginViewModel is reused, and the factory with
        // its new presenter is only used when none exists yet.
        viewModel = new ViewModelProvider(getActivity(),
                new LoginViewModelFactory(new SignUpPresenter(AppComponent.getInstance()))).get(LoginViewModel.class);
        // otpResult and stateResult are both tied to the view lifecycle.
        viewModel.otpResult.observe(getViewLifecycleOwner(), new ErrorMessageObserver(this));
        viewModel.stateResult.observe(getViewLifecycleOwner(), new OtpStateObserver(this));
        // Only an empty field starts disabled. With no email argument, the button is disabled, the
        // hint is visible, and the text, background and shadow use c_edit_cursor, c_back_button
        // and c_send_otp_button_shadow.
        if (StringUtils.isEmpty(email))
            applyButtonState(false, R.color.c_edit_cursor, R.color.c_back_button, R.color.c_send_otp_button_shadow);
        // Added after any setText above, so filling in the prefilled email does not trigger the
        // watcher.
        etEmail.addTextChangedListener(new EmailTextWatcher(this));
    }

}
