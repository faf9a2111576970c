/*
 * Binds CreateProfileFragment's name, mobile and e-mail inputs and its two error labels, and
 * routes the continue, skip and back clicks to onViewClicked. The constructor requires every id in
 * the source view. unbind clears the fields and detaches the listeners, and may run only once per
 * binding.
 */
package com.sydevan.me.ui.onboarding.profilecreation;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ph.egypt.R;

/**
 * Binds the profile form's fields and sends the continue, skip and back clicks to onViewClicked.
 */
public class CreateProfileFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  public CreateProfileFragment target;

  /**
   * The three click views have no fields on the fragment, so these references are the only way
   * unbind can reach them.
   */
  public View viewBtnContinue;

  public View viewTvSkip;

  public View viewNibBack;

  public CreateProfileFragment_ViewBinding(final CreateProfileFragment target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", AppCompatEditText.class);
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_no, "field 'etMobileNumber'", AppCompatEditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", AppCompatEditText.class);
    target.tvNameError = Utils.findRequiredViewAsType(source, R.id.tv_name_error, "field 'tvNameError'", AppCompatTextView.class);
    target.tvEmailError = Utils.findRequiredViewAsType(source, R.id.tv_email_error, "field 'tvEmailError'", AppCompatTextView.class);
    // Here btn_continue is bound only for its click, with no typed field on the fragment.
    view = Utils.findRequiredView(source, R.id.btn_continue, "method 'onViewClicked'");
    viewBtnContinue = view;
    // The debouncing listener keeps a fast double tap from submitting the profile twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onViewClicked'");
    viewTvSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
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
    CreateProfileFragment target = this.target;
    // Throws if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etMobileNumber = null;
    target.etEmail = null;
    target.tvNameError = null;
    target.tvEmailError = null;

    // Removing the listeners releases the fragment they capture, even if these views are still
    // held elsewhere.
    viewBtnContinue.setOnClickListener(null);
    viewBtnContinue = null;
    viewTvSkip.setOnClickListener(null);
    viewTvSkip = null;
    viewNibBack.setOnClickListener(null);
    viewNibBack = null;
  }
}
