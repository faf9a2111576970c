/*
 * Connects the continue button and the two language radio buttons of
 * ChooseCountryAndLanguageFragment to its fields and later clears them. The constructor finds each
 * view by id and type in the source view. unbind sets the three fields back to null and throws if
 * called again.
 */
package com.sydevan.me.ui.onboarding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ph.egypt.R;

public class ChooseCountryAndLanguageFragment_ViewBinding implements Unbinder {
  public ChooseCountryAndLanguageFragment target;

  public ChooseCountryAndLanguageFragment_ViewBinding(ChooseCountryAndLanguageFragment target, View source) {
    this.target = target;

    // A view whose id is absent or whose type differs makes the lookup fail and names the field.
    target.btSelectContinue = Utils.findRequiredViewAsType(source, R.id.bt_select_continue, "field 'btSelectContinue'", AppCompatButton.class);
    target.rbArabic = Utils.findRequiredViewAsType(source, R.id.rb_arabic, "field 'rbArabic'", AppCompatRadioButton.class);
    target.rbEnglish = Utils.findRequiredViewAsType(source, R.id.rb_english, "field 'rbEnglish'", AppCompatRadioButton.class);
  }

  @Override
  public void unbind() {
    ChooseCountryAndLanguageFragment target = this.target;
    // The first call nulls target, so any later call ends here with an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btSelectContinue = null;
    target.rbArabic = null;
    target.rbEnglish = null;
  }
}
