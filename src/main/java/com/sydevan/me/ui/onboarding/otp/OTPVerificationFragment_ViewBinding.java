/*
 * Binds the code-entry screen's header, four input fields, timer, continue button and the e-mail
 * and resend links into OTPVerificationFragment's fields. Four of the views also route their
 * clicks to the fragment's onViewClicked. The constructor must run on an inflated view that holds
 * every id, or binding throws. unbind clears the fields and listeners and may be called only once.
 */
package com.sydevan.me.ui.onboarding.otp;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ph.egypt.R;

import soup.neumorphism.NeumorphButton;

/**
 * Binds the code screen's views into the fragment's fields and sends the back, continue, e-mail
 * and resend clicks to onViewClicked.
 */
public class OTPVerificationFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  public OTPVerificationFragment target;

  /**
   * nib_back is held only here, because the fragment has no field for it.
   */
  public View viewNibBack;

  /**
   * The click views are kept separately so unbind can remove their listeners after the fragment's
   * fields are cleared.
   */
  public View viewBtnContinue;

  public View viewTvOtpEmail;

  public View viewTvResend;

  public OTPVerificationFragment_ViewBinding(final OTPVerificationFragment target, View source) {
    this.target = target;

    View view;
    target.clContainer = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", AppCompatTextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", AppCompatTextView.class);
    // et1 to et4 are four separate fields; each must exist in the layout as an AppCompatEditText.
    target.et1 = Utils.findRequiredViewAsType(source, R.id.et1, "field 'et1'", AppCompatEditText.class);
    target.et2 = Utils.findRequiredViewAsType(source, R.id.et2, "field 'et2'", AppCompatEditText.class);
    target.et3 = Utils.findRequiredViewAsType(source, R.id.et3, "field 'et3'", AppCompatEditText.class);
    target.et4 = Utils.findRequiredViewAsType(source, R.id.et4, "field 'et4'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onViewClicked'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", NeumorphButton.class);
    viewBtnContinue = view;
    // The debouncing listener turns rapid repeat taps into one onViewClicked call, which guards
    // continue and resend against double requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", AppCompatTextView.class);
    // line_view is cast to AppCompatTextView, so the layout must declare it with that type or
    // binding throws.
    target.lineView = Utils.findRequiredViewAsType(source, R.id.line_view, "field 'lineView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_otp_email, "field 'tvOtpEmail' and method 'onViewClicked'");
    target.tvOtpEmail = Utils.castView(view, R.id.tv_otp_email, "field 'tvOtpEmail'", AppCompatTextView.class);
    viewTvOtpEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
    // tvResend is both a field and a click target, so the fragment can change its state while taps
    // still reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_resend, "field 'tvResend' and method 'onViewClicked'");
    target.tvResend = Utils.castView(view, R.id.tv_resend, "field 'tvResend'", AppCompatTextView.class);
    viewTvResend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Only its click is bound; there is no fragment field for the back button.
    view = Utils.findRequiredView(source, R.id.nib_back, "method 'onViewClicked'");
    viewNibBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OTPVerificationFragment target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the guard hold even if a later line fails.
    this.target = null;

    target.clContainer = null;
    target.tvHeader = null;
    target.tvDetail = null;
    target.et1 = null;
    target.et2 = null;
    target.et3 = null;
    target.et4 = null;
    target.btnContinue = null;
    target.tvTimer = null;
    target.lineView = null;
    target.tvOtpEmail = null;
    target.tvToolbarTitle = null;
    target.tvResend = null;

    // Detaching the listeners drops their captured reference to the fragment, so views that are
    // still alive cannot keep it in memory.
    viewBtnContinue.setOnClickListener(null);
    viewBtnContinue = null;
    viewTvOtpEmail.setOnClickListener(null);
    viewTvOtpEmail = null;
    viewTvResend.setOnClickListener(null);
    viewTvResend = null;
    viewNibBack.setOnClickListener(null);
    viewNibBack = null;
  }
}
