/*
 * Connects EmailVerificationFragment to its layout. The email field, hint text and continue button
 * are stored on the fragment. The continue and back views get debounced click listeners that both
 * call onViewClicked, which switches on the view id. unbind reverses this once, nulling the
 * fragment's fields and removing both listeners, and a second call throws IllegalStateException.
 */
package com.sydevan.me.ui.onboarding.otp;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ph.egypt.R;

import soup.neumorphism.NeumorphButton;

public class EmailVerificationFragment_ViewBinding implements Unbinder {
  public EmailVerificationFragment target;

  public View viewBtnContinue;

  public View viewNibBack;

  public EmailVerificationFragment_ViewBinding(final EmailVerificationFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another class, so a layout mismatch
    // surfaces as soon as the fragment's view is created.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", AppCompatEditText.class);
    target.tvMobileNoHint = Utils.findRequiredViewAsType(source, R.id.tv_mobile_no_hint, "field 'tvMobileNoHint'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.btn_continue, "field 'btSubmit'", NeumorphButton.class);
    viewBtnContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back view has no fragment field, so viewNibBack is the only reference unbind can use to
    // clear its listener.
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
    EmailVerificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.tvMobileNoHint = null;
    target.btSubmit = null;

    viewBtnContinue.setOnClickListener(null);
    viewBtnContinue = null;
    viewNibBack.setOnClickListener(null);
    viewNibBack = null;
  }
}
