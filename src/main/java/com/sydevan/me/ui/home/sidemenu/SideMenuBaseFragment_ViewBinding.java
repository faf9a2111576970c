/*
 * Binds the side menu layout's views to a SideMenuBaseFragment's fields and routes taps on six of
 * them to the fragment's onViewClicked, then undoes this in unbind. The constructor looks up each
 * id in the source view, checks its type, and stores the result on the fragment. It also keeps the
 * six tappable views in its own fields, so unbind can detach their listeners later. Some ids are
 * looked up without being stored, which only makes binding fail if that view is absent or of the
 * wrong type. unbind may run once per binding; a second call throws.
 */
package com.sydevan.me.ui.home.sidemenu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ph.egypt.R;

import soup.neumorphism.NeumorphButton;

public class SideMenuBaseFragment_ViewBinding implements Unbinder {
  public SideMenuBaseFragment target;

  /**
   * These six fields hold the views that got a click listener, and only them, so unbind can remove
   * exactly those listeners.
   */
  public View viewNeuBtnEnglish;

  public View viewNeuBtnArabic;

  public View viewRlGuestLogin;

  public View viewRlLogin;

  public View viewTvLanguage;

  public View viewTvContact;

  public SideMenuBaseFragment_ViewBinding(final SideMenuBaseFragment target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message Butter Knife raises when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.neu_btn_english, "field 'neuBtnEnglish' and method 'onViewClicked'");
    target.neuBtnEnglish = Utils.castView(view, R.id.neu_btn_english, "field 'neuBtnEnglish'", AppCompatTextView.class);
    viewNeuBtnEnglish = view;
    // Butter Knife's debouncing listener drops taps that arrive while an earlier tap is still
    // being handled, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All six tappable views share this one handler, so the fragment tells them apart by the
        // clicked view passed in.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.neu_btn_arabic, "field 'neuBtnArabic' and method 'onViewClicked'");
    target.neuBtnArabic = Utils.castView(view, R.id.neu_btn_arabic, "field 'neuBtnArabic'", AppCompatTextView.class);
    viewNeuBtnArabic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvSideMenu = Utils.findRequiredViewAsType(source, R.id.rv_side_menu, "field 'rvSideMenu'", RecyclerView.class);
    target.tvImage = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'tvImage'", AppCompatTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", AppCompatTextView.class);
    // The result is discarded: the call only checks that the settings icon exists as an
    // AppCompatImageView, and throws otherwise.
    Utils.findRequiredViewAsType(source, R.id.iv_settings, "field 'ivSettings'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_guest_login, "field 'rlGuestLogin' and method 'onViewClicked'");
    target.rlGuestLogin = Utils.castView(view, R.id.rl_guest_login, "field 'rlGuestLogin'", RelativeLayout.class);
    viewRlGuestLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_login, "field 'rlLogin' and method 'onViewClicked'");
    target.rlLogin = Utils.castView(view, R.id.rl_login, "field 'rlLogin'", RelativeLayout.class);
    viewRlLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", NeumorphButton.class);
    Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", AppCompatImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", AppCompatTextView.class);
    Utils.findRequiredViewAsType(source, R.id.fl_header, "field 'flHeader'", FrameLayout.class);
    Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_language, "field 'tvLanguage' and method 'onViewClicked'");
    // The cast result is not stored on the fragment; the call checks the type, and only the raw
    // view is kept so its listener can be cleared.
    Utils.castView(view, R.id.tv_language, "field 'tvLanguage'", AppCompatTextView.class);
    viewTvLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", AppCompatImageView.class);
    // The v and v2 views are only checked for presence, with no type check.
    Utils.findRequiredView(source, R.id.v, "field 'v'");
    Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tvContact' and method 'onViewClicked'");
    Utils.castView(view, R.id.tv_contact, "field 'tvContact'", AppCompatTextView.class);
    viewTvContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    Utils.findRequiredViewAsType(source, R.id.tv_footer, "field 'tvFooter'", AppCompatImageView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", AppCompatTextView.class);
    // The fragment field is filled from cl_side_menu_container and must accept a ConstraintLayout.
    target.rlSideMenuContainer = Utils.findRequiredViewAsType(source, R.id.cl_side_menu_container, "field 'rlSideMenuContainer'", ConstraintLayout.class);
    target.tvCountryName = Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'tvCountryName'", AppCompatTextView.class);
    Utils.findRequiredViewAsType(source, R.id.side_menu_container, "field 'sideMenuContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Reading target and nulling the field before any other step is what makes a second unbind
    // throw instead of touching the fragment again.
    SideMenuBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields the constructor assigned are cleared here; check-only lookups left nothing on
    // the fragment to release.
    target.neuBtnEnglish = null;
    target.neuBtnArabic = null;
    target.rvSideMenu = null;
    target.tvImage = null;
    target.tvName = null;
    target.tvPhone = null;
    target.rlGuestLogin = null;
    target.rlLogin = null;
    target.tvText = null;
    target.ivFlag = null;
    target.tvVersion = null;
    target.rlSideMenuContainer = null;
    target.tvCountryName = null;

    // Each listener is removed before the view reference is dropped, so a view that outlives the
    // fragment no longer calls back into it.
    viewNeuBtnEnglish.setOnClickListener(null);
    viewNeuBtnEnglish = null;
    viewNeuBtnArabic.setOnClickListener(null);
    viewNeuBtnArabic = null;
    viewRlGuestLogin.setOnClickListener(null);
    viewRlGuestLogin = null;
    viewRlLogin.setOnClickListener(null);
    viewRlLogin = null;
    viewTvLanguage.setOnClickListener(null);
    viewTvLanguage = null;
    viewTvContact.setOnClickListener(null);
    viewTvContact = null;
  }
}
