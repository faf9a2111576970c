/*
 * Connects AddNumberFragment to its inflated layout. The constructor looks up six views into the
 * fragment's fields and sends clicks on three views (the select button, the back control and the
 * flag row) to the fragment's single onViewClicked handler. Those three views are kept in fields
 * so that unbind can detach their listeners before it clears every reference. unbind works only
 * once per instance.
 */
package com.sydevan.me.ui.home.profile.addnumber;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ph.egypt.R;

import soup.neumorphism.NeumorphButton;

public class AddNumberFragment_ViewBinding implements Unbinder {
  public AddNumberFragment target;

  public View viewBtSelect;

  public View viewNibBack;

  public View viewLlFlag;

  /**
   * Every lookup is required, so a layout that lacks one of these ids, or holds a view of another
   * type there, fails here with an exception instead of leaving a field null.
   */
  public AddNumberFragment_ViewBinding(final AddNumberFragment target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", AppCompatTextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", AppCompatTextView.class);
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'etMobileNumber'", AppCompatEditText.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", AppCompatImageView.class);
    target.tvMobileNoHint = Utils.findRequiredViewAsType(source, R.id.tv_mobile_no_hint, "field 'tvMobileNoHint'", AppCompatTextView.class);
    // bt_select is both stored on the fragment and made clickable, so this one lookup feeds the
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.bt_select, "field 'btSelect' and method 'onViewClicked'");
    target.btSelect = Utils.castView(view, R.id.bt_select, "field 'btSelect'", NeumorphButton.class);
    viewBtSelect = view;
    // The debouncing listener ignores a click that arrives while the previous click is still being
    // handled, so a double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // nib_back and ll_flag get no fragment field. They are looked up only to attach the shared
    // handler, which has to tell the three views apart by id.
    view = Utils.findRequiredView(source, R.id.nib_back, "method 'onViewClicked'");
    viewNibBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_flag, "method 'onViewClicked'");
    viewLlFlag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddNumberFragment target = this.target;
    // A second call fails at once instead of writing to fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.tvCountryCode = null;
    target.tvDescription = null;
    target.etMobileNumber = null;
    target.ivFlag = null;
    target.tvMobileNoHint = null;
    target.btSelect = null;

    // Removing each listener drops the anonymous handler, which holds the fragment, from a view
    // that may outlive this binding.
    viewBtSelect.setOnClickListener(null);
    viewBtSelect = null;
    viewNibBack.setOnClickListener(null);
    viewNibBack = null;
    viewLlFlag.setOnClickListener(null);
    viewLlFlag = null;
  }
}
