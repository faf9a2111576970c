/*
 * Wires the onboarding fragment to its inflated layout. The constructor finds each required view
 * in the source view and stores most of them on the fragment's fields. It gives nine of them a
 * debounced click listener that forwards to the fragment's single onViewClicked handler, which
 * must tell the clicks apart by view id. The binding keeps its own reference to every clicked view
 * so that unbind can detach those listeners later. unbind may run at most once per binding, and
 * afterwards the fragment's view fields are null again.
 */
package com.sydevan.me.ui.onboarding.onboarding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ph.egypt.R;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphCardView;

public class OnBoardingFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  public OnBoardingFragment target;

  /**
   * Clicked views are held here, apart from the fragment's fields, because four of them (terms,
   * Google, Facebook and the flag container) have no field on the fragment, and unbind still needs
   * them to remove their listeners.
   */
  public View viewIvFlag;

  public View viewTvCountryCode;

  public View viewEtMobileNo;

  public View viewBtnSendOtp;

  public View viewTvSkipContinue;

  public View viewTvTC;

  public View viewLlGoogleLogin;

  public View viewLlFacebookLogin;

  public View viewLlFlag;

  public OnBoardingFragment_ViewBinding(final OnBoardingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from the layout, and
    // castView throws when the view is not of the expected class. The description string is used
    // only in those error messages.
    view = Utils.findRequiredView(source, R.id.iv_flag, "field 'ivFlag' and method 'onViewClicked'");
    target.ivFlag = Utils.castView(view, R.id.iv_flag, "field 'ivFlag'", AppCompatImageView.class);
    viewIvFlag = view;
    // The debouncing listener ignores further clicks until a runnable it posts to the view's
    // main-thread queue has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_country_code, "field 'tvCountryCode' and method 'onViewClicked'");
    target.tvCountryCode = Utils.castView(view, R.id.tv_country_code, "field 'tvCountryCode'", AppCompatTextView.class);
    viewTvCountryCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The mobile number field also gets a click listener, so tapping into it reaches onViewClicked
    // as well as focusing it.
    view = Utils.findRequiredView(source, R.id.et_mobile_no, "field 'etMobileNumber' and method 'onViewClicked'");
    target.etMobileNumber = Utils.castView(view, R.id.et_mobile_no, "field 'etMobileNumber'", AppCompatEditText.class);
    viewEtMobileNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_otp, "field 'btnSendOtp' and method 'onViewClicked'");
    target.btnSendOtp = Utils.castView(view, R.id.btn_send_otp, "field 'btnSendOtp'", NeumorphButton.class);
    viewBtnSendOtp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The hint is only stored on a field and gets no listener, so unbind just nulls it.
    target.tvMobileNoHint = Utils.findRequiredViewAsType(source, R.id.tv_mobile_no_hint, "field 'tvMobileNoHint'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_skip_continue, "field 'tvSkipContinue' and method 'onViewClicked'");
    target.tvSkipContinue = Utils.castView(view, R.id.tv_skip_continue, "field 'tvSkipContinue'", AppCompatTextView.class);
    viewTvSkipContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.socialLoginHeader = Utils.findRequiredViewAsType(source, R.id.tv_social_login_header, "field 'socialLoginHeader'", AppCompatTextView.class);
    // The social container is looked up (and required) but not kept on the fragment
    Utils.findRequiredViewAsType(source, R.id.ll_social_container, "field 'socialLogins'", LinearLayout.class);
    target.loginBannerImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'loginBannerImage'", AppCompatImageView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'constraintLayout'", ConstraintLayout.class);
    target.googleLoginView = Utils.findRequiredViewAsType(source, R.id.google_login_view, "field 'googleLoginView'", NeumorphCardView.class);
    target.facebookLoginView = Utils.findRequiredViewAsType(source, R.id.facebook_login_view, "field 'facebookLoginView'", NeumorphCardView.class);
    // From here on, views are bound for clicks only, with no fragment field, so the binding's own
    // reference is the only handle kept for each.
    view = Utils.findRequiredView(source, R.id.tv_t_c, "method 'onViewClicked'");
    viewTvTC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_google_login, "method 'onViewClicked'");
    viewLlGoogleLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_facebook_login, "method 'onViewClicked'");
    viewLlFacebookLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_flag, "method 'onViewClicked'");
    viewLlFlag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OnBoardingFragment target = this.target;
    // A second unbind finds target null and fails, rather than running again over fields and
    // listeners that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared so the fragment no longer holds views from a layout that is
    // being torn down.
    target.ivFlag = null;
    target.tvCountryCode = null;
    target.etMobileNumber = null;
    target.btnSendOtp = null;
    target.tvMobileNoHint = null;
    target.tvSkipContinue = null;
    target.socialLoginHeader = null;
    target.loginBannerImage = null;
    target.constraintLayout = null;
    target.googleLoginView = null;
    target.facebookLoginView = null;

    // Removing each listener drops the view's reference to the anonymous listener, and through it
    // to the fragment. Then the binding lets go of the view as well.
    viewIvFlag.setOnClickListener(null);
    viewIvFlag = null;
    viewTvCountryCode.setOnClickListener(null);
    viewTvCountryCode = null;
    viewEtMobileNo.setOnClickListener(null);
    viewEtMobileNo = null;
    viewBtnSendOtp.setOnClickListener(null);
    viewBtnSendOtp = null;
    viewTvSkipContinue.setOnClickListener(null);
    viewTvSkipContinue = null;
    viewTvTC.setOnClickListener(null);
    viewTvTC = null;
    viewLlGoogleLogin.setOnClickListener(null);
    viewLlGoogleLogin = null;
    viewLlFacebookLogin.setOnClickListener(null);
    viewLlFacebookLogin = null;
    viewLlFlag.setOnClickListener(null);
    viewLlFlag = null;
  }
}
