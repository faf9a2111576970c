/*
 * Drives a four-box one-time-code screen for phone or email verification. onCreateView reads the
 * fragment arguments into fields, starts the countdown timer and attaches the per-box watchers and
 * key listeners, and onViewCreated obtains the activity-scoped LoginViewModel, subscribes the
 * result observers and fills in the header and detail text. requestOtp and submitOtp each record a
 * pendingAction before checking the network, so onRetry can repeat whichever one was last tried.
 * The Timer, the delayed focus runnable and the host activity's SmsReceiver are all released in
 * onDestroyView.
 */
package com.sydevan.me.ui.onboarding.otp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sydevan.me.App;
import com.sydevan.me.data.model.OTPRequestModel;
import com.sydevan.me.data.model.OTPVerificationRequestModel;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.model.ValidationError;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.onboarding.OnBoardingActivity;
import com.google.android.material.snackbar.Snackbar;
import com.ph.egypt.R;

import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import soup.neumorphism.NeumorphButton;

import app.core.common.shared.util.support.FirstDigitWatcher;
import app.core.common.support.internal.misc.AppSettingsNavigator;
import app.core.common.support.internal.misc.OtpTextWatcher;
import app.core.common.shared.util.support.ThirdDigitWatcher;
import app.core.common.shared.util.support.FourthDigitWatcher;
import app.core.common.support.internal.misc.AppHelper;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.BaseHost;
import app.core.common.support.internal.misc.ThemeColors;
import app.core.common.support.internal.misc.StringUtils;
import app.core.common.support.internal.misc.ViewUtils;
import app.core.common.support.internal.misc.BaseFragment;
import androidx.core.content.ContextCompat;
import app.core.common.support.internal.misc.SignUpPresenter;
import app.core.common.support.internal.misc.LoginViewModel;
import app.core.common.shared.util.support.SmsReceiver;
import app.core.common.support.internal.misc.LoginViewModelFactory;
import app.core.common.support.internal.misc.AppComponent;
import androidx.lifecycle.ViewModelProvider;
import app.core.common.support.internal.misc.LocationResultListener;
import app.core.common.shared.util.support.SecondDigitKeyListener;
import app.core.common.shared.util.support.ThirdDigitKeyListener;
import app.core.common.support.internal.misc.OtpBackspaceListener;
import app.core.common.shared.util.support.TimerTickRunnable;
import app.core.common.shared.util.support.ResendResultObserver;
import app.core.common.shared.util.support.VerifyResultObserver;
import app.core.common.shared.util.support.OtpRequestObserver;
import app.core.common.shared.util.support.OtpFailureObserver;

/**
 * Fragment for entering and verifying a 4-digit OTP sent to the user's phone or email.
 * Supports both phone and email verification flows, SMS retriever, and resend logic.
 */
public class OTPVerificationFragment extends BaseFragment implements LocationResultListener {

  /**
   * Passed as the fourth argument of OTPVerificationRequestModel by submitOtp, whereas the
   * verify-later branch of onViewClicked passes 1 in that position.
   */
  public static final int DEFAULT_VALUE = 0;
  @BindView(R.id.cl_container)
  public ConstraintLayout clContainer;
  @BindView(R.id.tv_header)
  public AppCompatTextView tvHeader;
  @BindView(R.id.tv_detail)
  public AppCompatTextView tvDetail;
  /**
   * The four boxes hold one digit each, and getOtpCode joins them in order from et1 to et4.
   */
  @BindView(R.id.et1)
  public AppCompatEditText et1;
  @BindView(R.id.et2)
  public AppCompatEditText et2;
  @BindView(R.id.et3)
  public AppCompatEditText et3;
  @BindView(R.id.et4)
  public AppCompatEditText et4;
  @BindView(R.id.btn_continue)
  public NeumorphButton btnContinue;
  @BindView(R.id.tv_timer)
  public AppCompatTextView tvTimer;
  @BindView(R.id.line_view)
  public AppCompatTextView lineView;
  @BindView(R.id.tv_otp_email)
  public AppCompatTextView tvOtpEmail;
  @BindView(R.id.tv_toolbar_title)
  public AppCompatTextView tvToolbarTitle;
  @BindView(R.id.tv_resend)
  public AppCompatTextView tvResend;
  /**
   * Created by ButterKnife.bind in onCreateView and released in onDestroyView.
   */
  public Unbinder unbinder;

  /**
   * Null whenever no countdown is running. stopTimer clears it because a cancelled java.util.Timer
   * cannot schedule new tasks, so startTimer has to create a fresh one.
   */
  public Timer timer;
  /**
   * Starting value of the countdown, which showResendTimer resets to 46 each time the code is
   * resent.
   */
  public int timerSeconds = 46;
  /**
   * Tracks the styling last applied to btnContinue, so that setContinueEnabled can skip calls that
   * would not change the state.
   */
  public boolean continueEnabled = false;
  /**
   * Captured in onCreateView because TimerTask.run executes on the Timer's background thread and
   * needs runOnUiThread to reach the views.
   */
  public Activity activity;
  /**
   * The runnable and handler are kept so that onDestroyView can remove the delayed
   * loadInitialState call if it has not yet run.
   */
  public Runnable initialRunnable;
  public Handler handler;
  public Snackbar snackbar;
  /**
   * The following fields are filled from same-named or similar argument keys in onCreateView, and
   * any key that is absent leaves the Java default or the initializer in place.
   */
  public boolean isNumberAlreadyExist;
  public boolean isFromAddNumber;
  public boolean isFromCheckout;
  public String phoneNumber;
  public String country;
  public String countryCode;
  public LoginViewModel viewModel;
  public String otpId;
  public String email;
  public boolean verifyLater;
  public String profileVia;
  public boolean isFromEmail;
  /**
   * Set to 11 by requestOtp and to 12 by submitOtp, and onRetry switches on it to repeat that
   * action when the snackbar retry is used.
   */
  public int pendingAction;
  /**
   * Read from the "logMeIn" argument (0 if absent) and passed as the second argument of the
   * verification request.
   */
  public int logMeIn = 0;
  /**
   * Becomes true only in the in-place email flow of onViewClicked, which requests a code by email
   * without leaving this screen.
   */
  public boolean emailOtpRequested = false;
  /**
   * Assigned in onAttach, which throws unless the context implements OTPVerificationHost, so this
   * is non-null once the fragment is attached.
   */
  public OTPVerificationHost host;

  /**
   * Switches the continue button between an active style (white text on the cursor colour) and an
   * inactive style, and sets its enabled flag to match.
   */
  public void setContinueEnabled(boolean enabled) {
    ThemeColors.Builder colorBuilder = ThemeColors.builder;
    // An unchanged state returns before any colour lookups, so repeated calls from the text
    // watchers cost nothing.
    if (continueEnabled == enabled) return;
    if (enabled) {
      btnContinue.setEnabled(true);
      btnContinue.setTextColor(colorBuilder.withContext(App.appContext).color(R.color.white));
      btnContinue.setBackgroundColor(
        colorBuilder.withContext(App.appContext).color(R.color.c_edit_cursor));
      btnContinue.setShadowColorDark(
          colorBuilder.withContext(App.appContext).color(R.color.c_red_shadow));
    } else {
      btnContinue.setEnabled(false);
      btnContinue.setTextColor(
          colorBuilder.withContext(App.appContext).color(R.color.c_edit_cursor));
      btnContinue.setBackgroundColor(
        colorBuilder.withContext(App.appContext).color(R.color.c_back_button));
      btnContinue.setShadowColorDark(
        colorBuilder.withContext(App.appContext).color(R.color.c_send_otp_button_shadow));
    }
    continueEnabled = enabled;
  }

  /**
   * Concatenates the trimmed text of the four boxes. For example "1", "2", " 3" and "4" give
   * "1234", while an empty box makes the result shorter than four characters.
   */
  public final String getOtpCode() {
    return et1.getText().toString().trim()
        + et2.getText().toString().trim()
        + et3.getText().toString().trim()
        + et4.getText().toString().trim();
  }

  /**
   * Builds a resend request for the given number. A country code or slug that is null or empty
   * falls back to the values stored in AppPreferences, and the channel is "EMAIL" or "PHONE"
   * depending on isFromEmail.
   */
  public final OTPRequestModel buildOtpRequest(String number) {
    if (isFromEmail) {
      String code = StringUtils.isNullOrEmpty(countryCode)
          ? AppPreferences.getInstance().getCountryDialCode()
          : countryCode;
      String slug = StringUtils.isNullOrEmpty(country)
          ? AppPreferences.getInstance().getCountrySlug()
          : country;

      OTPRequestModel requestModel =
          new OTPRequestModel(number, code, slug, "EMAIL", profileVia, otpId);

      // Only the email branch attaches the email address to the request.
      requestModel.setEmail(email);
      return requestModel;


    } else {
      String phoneNumber = number;
      String code = StringUtils.isNullOrEmpty(countryCode)
          ? AppPreferences.getInstance().getCountryDialCode()
          : countryCode;
      String slug = StringUtils.isNullOrEmpty(country)
          ? AppPreferences.getInstance().getCountrySlug()
          : country;

      return new OTPRequestModel(
          phoneNumber, code, slug, "PHONE", profileVia, otpId);
    }
  }

  /**
   * Does nothing if no snackbar has been created or if the current one is already hidden.
   */
  public final void dismissSnackbar() {
    if (snackbar != null && snackbar.isShown()) {
      // Dismisses the currently shown snackbar
      snackbar.dismiss();
    }
  }

  /**
   * Restarts the resend cycle: it resets the countdown to 46, shows the timer, greys out and
   * disables the resend link, starts the Timer and asks the host activity to start listening for
   * the SMS.
   */
  public final void showResendTimer() {
    ThemeColors.Builder colorBuilder = ThemeColors.builder;
    timerSeconds = 46;
    tvTimer.setVisibility(View.VISIBLE);
    tvTimer.setTextColor(
        colorBuilder.withContext(App.appContext).color(R.color.c_edit_cursor));
    tvResend.setEnabled(false);
    tvResend.setTextColor(
      colorBuilder.withContext(App.appContext).color(R.color.c_mobile_no)
    );

    lineView.setTextColor(
            colorBuilder.withContext(App.appContext).color(R.color.c_mobile_no)
    );
    startTimer();
    // The host activity is taken to be either OnBoardingActivity or HomeActivity. Each one exposes
    // its own SMS retriever start method, and the else branch casts to HomeActivity.
    if (getActivity() instanceof OnBoardingActivity) {
      ((OnBoardingActivity) Objects.requireNonNull(getActivity())).startSmsRetriever2();
    } else {
      ((HomeActivity) Objects.requireNonNull(getActivity())).startSmsRetriever();
    }
  }

  /**
   * Reverses the greyed-out state set by showResendTimer. The null check on tvResend skips the
   * work once ButterKnife has unbound the views, since unbinding sets the bound fields to null.
   */
  public final void enableResend() {
    if (tvResend != null) {
      ThemeColors.Builder colorBuilder = ThemeColors.builder;
      tvTimer.setTextColor(
              colorBuilder.withContext(App.appContext).color(R.color.c_mobile_no)
      );
      tvResend.setEnabled(true);
      tvResend
          .setTextColor(colorBuilder.withContext(App.appContext).color(R.color.colorTermsText));
      lineView
              .setTextColor(colorBuilder.withContext(App.appContext).color(R.color.colorTermsText));
    }
  }

  /**
   * Resends the code to the number passed in the arguments when a "phone_number" argument exists,
   * and otherwise to the phone number held on the view model's user.
   */
  public final void requestOtp() {
    dismissSnackbar();
    pendingAction = 11;
    if (StringUtils.isNetworkConnected()) {
      showLoader();

      String phoneNumber = "";
      if (getArguments() != null && getArguments().containsKey("phone_number")) {
        phoneNumber = this.phoneNumber;
        viewModel.resendOtp(buildOtpRequest(phoneNumber));
      } else {
        viewModel.resendOtp(buildOtpRequest(viewModel.user.getPhnNo()));
      }
    } else {
      // With no network connection, a snackbar is shown with this fragment as the listener, so its
      // retry action reaches onRetry, which runs requestOtp again because pendingAction is 11.
      snackbar = AppHelper.showCustomizeSnackbar(getActivity(), clContainer,
          getString(R.string.no_network_error_msg), "OtpPage", this);
    }
  }

  /**
   * Accepts only a four-character code, as delivered for example by the SMS flow. "5831" puts '5',
   * '8', '3' and '1' into et1 through et4 and then submits at once, while any other length is
   * ignored without a message.
   */
  public void fillOtpDigits(String otp) {
    if (otp.length() == 4) {
      et1.setText(String.valueOf(otp.charAt(0)));
      et2.setText(String.valueOf(otp.charAt(1)));
      et3.setText(String.valueOf(otp.charAt(2)));
      et4.setText(String.valueOf(otp.charAt(3)));
      // Places the caret at the end of the last box so that the next key event works on the final
      // digit.
      et4.setSelection(Objects.requireNonNull(et4.getText()).length());
      submitOtp();
    }
  }

  /**
   * Rewrites the detail line for the current channel: the country code and number for phone, or
   * the destination address for email. It is called again when the email flow switches channels.
   */
  public final void updateDetailText(){
    ThemeColors.Builder colorBuilder = ThemeColors.builder;
    if (!isFromEmail) {
      tvOtpEmail.setVisibility(View.VISIBLE);
      TextView tvDetail = this.tvDetail;
      String code;
      if (getArguments() != null && getArguments().containsKey("country_code")) {
        code = this.countryCode;
      } else {
        code = viewModel.user.getcCode();
      }
      // The plus sign is stripped here and put back by the format string. For example "+44"
      // becomes "44", which prints as "+44" followed by the number, while for the "Ar" language
      // the plus is placed after the digits instead.
      code = !StringUtils.isNullOrEmpty(code) ? code.replace("+", "") : "";
      String format = String.format(Locale.ENGLISH,
          AppPreferences.getInstance().getLanguage().equalsIgnoreCase("Ar") ? " %s %s%s+" : " %s +%s%s",
          colorBuilder.withContext(App.appContext).string(R.string.please_enter_the_4_digit_otp_sent_to_your_mobile_number),
          code,
        getArguments() != null && getArguments().containsKey("phone_number")
          ? this.phoneNumber : viewModel.user.getNumber());
      // Bolds the part of the text that matches the country code and number. It uses the same
      // argument-or-user source as the formatted string so that the two match.
      tvDetail.setText(AppHelper.makeBoldSpan(format,
              (getArguments() != null && getArguments().containsKey("country_code")
                      ? this.countryCode + " " + this.phoneNumber
                      : viewModel.user.getcCode() + " " + viewModel.user.getNumber())));
    } else {
      tvOtpEmail.setVisibility(View.GONE);
      StringUtils.setTwoPartTypeface(tvHeader, colorBuilder.withContext(App.appContext).string(R.string.please_enter_the_4_four_digit_otp), R.font.nunito_semibold, R.font.nunito_bold);
      // The address comes from the view model's user when that user has an email, and otherwise
      // from the "EMAIL" argument.
      tvDetail.setText(String.format(" %s %s",
          colorBuilder.withContext(App.appContext).string(R.string.otp_sent_to),
          !StringUtils.isNullOrEmpty(viewModel.user.getEmail()) ? viewModel.user.getEmail() : email));
    }
    // In the verify-later flow, unless the screen was opened to add a number, the email or skip
    // link stays hidden whatever the branch above set.
    if (!isFromAddNumber && verifyLater) {
      tvOtpEmail.setVisibility(View.GONE);
    }
  }

  /**
   * The code entry starts at the first box, with the keyboard up.
   */
  public final void loadInitialState() {
    et1.requestFocus();
    InputMethodManager keyboard = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    keyboard.showSoftInput(et1, InputMethodManager.SHOW_IMPLICIT);
  }

  /**
   * Leaving the code screen stops the countdown and puts the keyboard away.
   */
  public final void goBack() {
    stopTimer();
    AppSettingsNavigator.hideKeyboard(getActivity());
  }

  /**
   * Schedules a tick with no initial delay and then one every 1000 ms, and each tick is posted to
   * the UI thread through the captured activity.
   */
  public final void startTimer() {
    if (timer == null) timer = new Timer();
    timer.scheduleAtFixedRate(new TimerTask() {
      @Override
      public void run() {
        activity.runOnUiThread(new TimerTickRunnable(OTPVerificationFragment.this));
      }
    }, 0, 1000);
  }

  /**
   * Safe to call repeatedly, because a null timer is skipped.
   */
  public final void stopTimer() {
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
  }

  /**
   * Records pendingAction 12 first so that a retry from the no-network snackbar submits again. It
   * then builds the verification request from the boxes and the stored arguments.
   */
  public final void submitOtp() {

    dismissSnackbar();
    pendingAction = 12;

    if (!StringUtils.isNetworkConnected()) {
      snackbar = AppHelper.showCustomizeSnackbar(getActivity(),
        clContainer, getString(R.string.no_network_error_msg), "OtpPage", this);
      return;
    }

    // If any box is empty, the method returns without a request or an error, leaving the user to
    // finish typing.
    if (!StringUtils.isNullOrEmpty(et1.getText()) && !StringUtils.isNullOrEmpty(et2.getText()) && !StringUtils.isNullOrEmpty(et3.getText()) && !StringUtils.isNullOrEmpty(et4.getText())) {
      showLoader();
      OTPVerificationRequestModel requestModel =
        new OTPVerificationRequestModel(getOtpCode(),
          logMeIn,
          !StringUtils.isNullOrEmpty(country) ?
            country :
            AppPreferences.getInstance().getCountryPath(),
          DEFAULT_VALUE,
          otpId,
          profileVia
        );
      // Logs an analytics event named "OtpClick" with an empty bundle for each submission that
      // passes the empty-box check.
      App.firebaseAnalytics.logEvent("OtpClick", new Bundle());
      // The guest flag stays at 1 if the new request already has it, and otherwise copies the flag
      // from the view model's user.
      requestModel.setIsGuest(requestModel.getIsGuest() == 1 ? 1 : viewModel.user.getIsGuest());
      // Only when adding a number that already exists is the verification channel overridden to
      // "ADD_NUMBER".
      if (isFromAddNumber && isNumberAlreadyExist) {
        requestModel.setVerifyOtpVia("ADD_NUMBER");
      }
      // The code is only sent when all four digits are present
      if (requestModel.getOtp().length() != 4) {
        // A box holding more than one character can make the joined code longer than 4. That case
        // goes through validationError instead of reaching verifyOtp.
        viewModel.validationError.setValue(ValidationError.INCORRECT_LENGTH);
      } else {
        // The failure code is set on the view model just before verifyOtp is called.
        viewModel.failureResponse.setCode(102);
        viewModel.verifyOtp(
          requestModel,
          isNumberAlreadyExist,
          isFromEmail,
          verifyLater,
          isFromCheckout
        );
      }
    }
  }

  @Override
  public void onRetry() {
    // Any other value of pendingAction does nothing.
    switch (pendingAction) {
      case 11:
        requestOtp();
        break;
      case 12:
        submitOtp();
        break;
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof OTPVerificationHost) {
      host = (OTPVerificationHost) context;
    } else {
      throw new IllegalStateException("Host must imp");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Binds the views and captures the activity before reading the arguments, because the timer
    // and the listeners set up below depend on both.
    View view = inflater.inflate(R.layout.fragment_otpverification, container, false);
    unbinder = ButterKnife.bind(this, view);
    activity = getActivity();
    handler = new Handler();
    // loadInitialState runs once directly further down and once more after 10 ms, so the focus and
    // keyboard request is repeated once the view has been laid out.
    handler.postDelayed(initialRunnable = this::loadInitialState, 10);

    if (getArguments() != null) {

      // Extract arguments passed to the fragment
      if (getArguments().containsKey("country")) {
        country = getArguments().getString("country");
      }
      if (getArguments().containsKey("country_code")) {
        countryCode = getArguments().getString("country_code");
      }
      if (getArguments().containsKey("phone_number")) {
        phoneNumber = getArguments().getString("phone_number");
      }
      if (getArguments().containsKey("IS_NUMBER_ALREDY_EXIST")) {
        isNumberAlreadyExist = getArguments().getBoolean("IS_NUMBER_ALREDY_EXIST");
      }
      if (getArguments().containsKey("IS_FROM_ADD_NUMBER")) {
        isFromAddNumber = getArguments().getBoolean("IS_FROM_ADD_NUMBER");
      }
      if (getArguments().containsKey("IS_FROM_CHECKOUT")) {
        isFromCheckout = getArguments().getBoolean("IS_FROM_CHECKOUT");
      }
      if (getArguments().containsKey("IS_FROM_EMAIL")) {
        isFromEmail = getArguments().getBoolean("IS_FROM_EMAIL");
      }
      if (getArguments().containsKey("OTP_ID")) {
        otpId = getArguments().getString("OTP_ID");
      }
      if (getArguments().containsKey("EMAIL")) {
        email = getArguments().getString("EMAIL");
      }
      if (getArguments().containsKey("VERIFY_LATER")) {
        verifyLater = getArguments().getBoolean("VERIFY_LATER");
      }
      if (getArguments().containsKey("PROFILE_VIA")) {
        profileVia = getArguments().getString("PROFILE_VIA");
      }
      if (getArguments().containsKey("logMeIn")) {
        logMeIn = getArguments().getInt("logMeIn");
      }
    }
    // The countdown starts as soon as the view is created, before the first resend.
    startTimer();
    loadInitialState();
    et1.requestFocus();

    // Each box has its own text watcher taking this fragment, and the key listeners are attached
    // only to boxes two to four.
    et1.addTextChangedListener(new FirstDigitWatcher(this));
    et2.addTextChangedListener(new OtpTextWatcher(this));
    et3.addTextChangedListener(new ThirdDigitWatcher(this));
    et4.addTextChangedListener(new FourthDigitWatcher(this));

    et2.setOnKeyListener(new SecondDigitKeyListener(this));
    et3.setOnKeyListener(new ThirdDigitKeyListener(this));
    et4.setOnKeyListener(new OtpBackspaceListener(this));

    // Every box gets the same input configuration.
    AppSettingsNavigator.configureInput(et1);
    AppSettingsNavigator.configureInput(et2);
    AppSettingsNavigator.configureInput(et3);
    AppSettingsNavigator.configureInput(et4);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The timer is stopped and the pending focus runnable removed here, so neither can touch the
    // views after they are unbound.
    stopTimer();
    if (unbinder != null) unbinder.unbind();
    handler.removeCallbacks(initialRunnable);

    if (getActivity() != null) {
      // Unregisters the host activity's SmsReceiver and clears its reference so a later pass does
      // not unregister it twice. Exceptions, such as the IllegalArgumentException that
      // unregisterReceiver throws for a receiver that is not registered, are swallowed.
      if (getActivity() instanceof OnBoardingActivity) {
        OnBoardingActivity onBoardingActivity = (OnBoardingActivity) getActivity();
        try {
          SmsReceiver receiver = onBoardingActivity.smsReceiver;
          if (receiver != null) {
            onBoardingActivity.unregisterReceiver(receiver);
            onBoardingActivity.smsReceiver = null;
          }
        } catch (Exception ignored) {
          // Failures while unregistering are ignored
        }
      } else {
        HomeActivity homeActivity = (HomeActivity) getActivity();
        try {
          SmsReceiver receiver = homeActivity.smsReceiver;
          if (receiver != null) {
            homeActivity.unregisterReceiver(receiver);
            homeActivity.smsReceiver = null;
          }
        } catch (Exception ignored) {
          // Failures while unregistering are ignored
        }
      }
      dismissSnackbar();
    }
  }


  /**
   * Handles the four clickable views bound by ButterKnife.
   */
  @OnClick({R.id.nib_back, R.id.btn_continue, R.id.tv_otp_email, R.id.tv_resend})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.nib_back:
        goBack();
        // The countdown and keyboard are cleared before the host pops back to onboarding.
        host.popToOnBoarding();
        break;
      case R.id.btn_continue:
        submitOtp();
        break;
      case R.id.tv_resend:
        // Resend clears all four boxes and moves focus back to the first one before requesting a
        // new code.
        et1.setText("");
        et2.setText("");
        et3.setText("");
        et4.setText("");
        et1.requestFocus();
        requestOtp();
        break;
      case R.id.tv_otp_email:
        stopTimer();
        // Outside the verify-later flow, this link requests the code by email instead, and logs an
        // analytics event for it.
        if (!verifyLater) {
          Bundle bundle = new Bundle();
          bundle.putString("page_type", "login");
          App.firebaseAnalytics.logEvent("Get_OTPOnEmail_Click", bundle);

          // When an email address is known, this screen switches to the email channel itself: it
          // sets the flags, hides the link, clears the boxes, updates the text and restarts the
          // countdown before sending the request.
          if (!StringUtils.isNullOrEmpty(email)) {
            showLoader();
            String phoneNumber = this.viewModel.user.getPhnNo();
            OTPRequestModel requestModel = buildOtpRequest(phoneNumber);
            requestModel.setOtpVia("EMAIL");
            requestModel.setEmail(email.trim());

            viewModel.isSocialLoginPending = true;
            isFromEmail = true;
            emailOtpRequested = true;
            tvOtpEmail.setVisibility(View.GONE);
            et1.setText("");
            et2.setText("");
            et3.setText("");
            et4.setText("");

            et1.requestFocus();
            // isFromEmail has already been set to true, so updateDetailText takes the email
            // branch.
            updateDetailText();
            showResendTimer();

            viewModel.resendOtp(requestModel);

            return;
          }
          // With no email address known, the host receives a request built from the user's phone
          // number and handles the email step.
          host.onEmailOtpRequired(buildOtpRequest(this.viewModel.user.getPhnNo()), email);
        } else {
          // In the verify-later flow, the link skips code entry and calls verifyOtp with "1" as
          // the code, the stored guest state, a fallback country slug, 1 in the fourth position,
          // and false for the number-exists, verify-later and checkout flags.
          showLoader();
          viewModel.verifyOtp(
              new OTPVerificationRequestModel("1",
                  AppPreferences.getInstance().getGuestState(),
                  StringUtils.isNullOrEmpty(country) ?
                      AppPreferences.getInstance().getCountrySlug() :
                      country,
                  1,
                  otpId,
                  profileVia
              ),
              false,
              isFromEmail,
              false,
              false
          );
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // ViewModelProvider is given the activity, so this LoginViewModel is shared with other
    // fragments of the same activity. Its user and LiveData fields therefore may already hold
    // values.
    LoginViewModel baseViewModel = new ViewModelProvider(getActivity(),
        new LoginViewModelFactory(new SignUpPresenter(AppComponent.getInstance()))).get(
        LoginViewModel.class);
    viewModel = baseViewModel;
      baseViewModel.logScreenView(getActivity(), OTPVerificationFragment.class.getSimpleName());

    // The observers are bound to this fragment's view lifecycle, so results delivered after the
    // view is destroyed are not handled.
    baseViewModel.otpResendResult.observe(getViewLifecycleOwner(), new ResendResultObserver(this));
    // Results are handed to the observer classes, each of which is given this fragment.
    baseViewModel.verifyOtpResult.observe(getViewLifecycleOwner(), new VerifyResultObserver(this));
    baseViewModel.otpRequestResult.observe(getViewLifecycleOwner(), new OtpRequestObserver(this));
    baseViewModel.failureLiveData.observe(getViewLifecycleOwner(), new OtpFailureObserver(this));
    ThemeColors.Builder colorBuilder = ThemeColors.builder;
    btnContinue.setText(colorBuilder.withContext(App.appContext).string(R.string.s_continue));
    tvDetail.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_hint));

    // This placeholder detail text is replaced by updateDetailText at the end of the method.
    tvDetail.setText(String.format(colorBuilder.withContext(App.appContext).string(R.string.please_enter_the_4_digit),
      StringUtils.isNullOrEmpty(phoneNumber) ? viewModel.user.getNumber() : phoneNumber));

    ViewUtils.setLocalizedText(colorBuilder, App.appContext, R.string.otp_resend, tvResend);
    if (isFromAddNumber) {
      tvOtpEmail.setText(getString(R.string.i_will_do_this_later));
      tvOtpEmail.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
    }

    StringUtils.setTwoPartTypeface(
      tvHeader,
      colorBuilder.withContext(App.appContext).string(R.string.otp_code_sent_your_no),
      R.font.nunito_semibold,
      R.font.nunito_bold
    );
    updateDetailText();
  }

  /**
   * Callbacks that the activity hosting this fragment must implement, as checked in onAttach. The
   * fragment uses popToOnBoarding for the back button and onEmailOtpRequired when an email code is
   * needed but no address is known, and the other three methods take the verification result, the
   * ready user and error messages.
   */
  public interface OTPVerificationHost extends BaseHost {

    void popToOnBoarding();

    void onVerificationResult(boolean emailLinked, String message);

    void onUserReady(UserModel user);

    void showErrorMessage(String message);

    void onEmailOtpRequired(OTPRequestModel data, String email);
  }
}
