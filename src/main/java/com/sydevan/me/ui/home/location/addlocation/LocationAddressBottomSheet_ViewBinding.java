/*
 * Wires a LocationAddressBottomSheet to the views under source. The constructor looks up each id,
 * stores most of the views into the sheet's fields, and gives six clickable views a listener that
 * forwards to target.onViewClicked. Because all six taps reach that one method, onViewClicked must
 * tell them apart by the view it is given. unbind() reverses the wiring exactly once: it nulls the
 * sheet's view fields, removes the six listeners and drops its own references, and a second call
 * throws.
 */
package com.sydevan.me.ui.home.location.addlocation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ph.egypt.R;
import soup.neumorphism.NeumorphButton;

/**
 * Binds the views of LocationAddressBottomSheet's layout to its fields and routes its clickable views to target.onViewClicked.
 */
public class LocationAddressBottomSheet_ViewBinding implements Unbinder {
  /**
   * The sheet being bound. unbind() sets it to null, and that null is how a repeated unbind() is
   * detected.
   */
  public LocationAddressBottomSheet target;

  /**
   * Each view* field keeps the clickable view itself so unbind() can detach its listener.
   * neu_button_change_location has no sheet field, so this is the only handle on it.
   */
  public View viewNeuButtonChangeLocation;
  public View viewLlOffice;
  public View viewLlOther;
  public View viewLlHome;
  public View viewLlHotel;
  public View viewBtnContinue;

  /**
   * Must run on the main thread with source already holding every id below. A missing id or a view
   * of another class makes the Utils lookup throw IllegalStateException, quoting the description
   * string as the field or method that needed it.
   */
  @UiThread
  public LocationAddressBottomSheet_ViewBinding(final LocationAddressBottomSheet target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.neu_button_change_location, "method 'onViewClicked'");
    viewNeuButtonChangeLocation = view;
    // DebouncingOnClickListener lets one click through and ignores more until the main thread runs
    // the re-enable it posts, so a double tap within one frame gives a single onViewClicked call.
    // The anonymous listener keeps the final target parameter, which ties the sheet to this view
    // until the listener is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_office, "field 'llOffice' and method 'onViewClicked'");
    // The view found above is both cast into llOffice and given a listener. The same pattern
    // repeats for ll_other, ll_home, ll_hotel and btn_continue.
    target.llOffice = Utils.castView(view, R.id.ll_office, "field 'llOffice'", LinearLayout.class);
    viewLlOffice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_other, "field 'llOther' and method 'onViewClicked'");
    target.llOther = Utils.castView(view, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    viewLlOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home, "field 'llHome' and method 'onViewClicked'");
    target.llHome = Utils.castView(view, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    viewLlHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hotel, "field 'llHotel' and method 'onViewClicked'");
    target.llHotel = Utils.castView(view, R.id.ll_hotel, "field 'llHotel'", LinearLayout.class);
    viewLlHotel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onViewClicked'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", NeumorphButton.class);
    viewBtnContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here the views only fill sheet fields and get no listener, so taps on them never reach
    // onViewClicked.
    target.etBuildingName = Utils.findRequiredViewAsType(source, R.id.et_building_name, "field 'etBuildingName'", AppCompatEditText.class);
    target.etBlockNo = Utils.findRequiredViewAsType(source, R.id.et_block_no, "field 'etBlockNo'", AppCompatEditText.class);
    target.etFlatNo = Utils.findRequiredViewAsType(source, R.id.et_flat_no, "field 'etFlatNo'", AppCompatEditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", AppCompatTextView.class);
    target.tvHelperBuildingName = Utils.findRequiredViewAsType(source, R.id.tv_helper_building_name, "field 'tvHelperBuildingName'", AppCompatTextView.class);
    target.tvHelperFlat = Utils.findRequiredViewAsType(source, R.id.tv_helper_flat, "field 'tvHelperFlat'", AppCompatTextView.class);
    target.tvHelperBlockNo = Utils.findRequiredViewAsType(source, R.id.tv_helper_block_no, "field 'tvHelperBlockNo'", AppCompatTextView.class);
    target.ivTickHome = Utils.findRequiredViewAsType(source, R.id.iv_tick_home, "field 'ivTickHome'", ImageView.class);
    target.ivTickOffice = Utils.findRequiredViewAsType(source, R.id.iv_tick_office, "field 'ivTickOffice'", ImageView.class);
    target.ivTickHotel = Utils.findRequiredViewAsType(source, R.id.iv_tick_hotel, "field 'ivTickHotel'", ImageView.class);
    target.ivTickOther = Utils.findRequiredViewAsType(source, R.id.iv_tick_other, "field 'ivTickOther'", ImageView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", AppCompatTextView.class);
    target.tvOffice = Utils.findRequiredViewAsType(source, R.id.tv_office, "field 'tvOffice'", AppCompatTextView.class);
    target.tvHotel = Utils.findRequiredViewAsType(source, R.id.tv_hotel, "field 'tvHotel'", AppCompatTextView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationAddressBottomSheet target = this.target;
    // this.target works as the bound flag: the first call reads and clears it, so a second call
    // finds null and throws before touching anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines every view field of the sheet is null, so sheet code that touches one of
    // them after unbind(), such as btnContinue, gets a NullPointerException.
    target.btnContinue = null;
    target.etBuildingName = null;
    target.etBlockNo = null;
    target.etFlatNo = null;
    target.tvAddress = null;
    target.tvHelperBuildingName = null;
    target.tvHelperFlat = null;
    target.tvHelperBlockNo = null;
    target.llHome = null;
    target.llOffice = null;
    target.llHotel = null;
    target.llOther = null;
    target.ivTickHome = null;
    target.ivTickOffice = null;
    target.ivTickHotel = null;
    target.ivTickOther = null;
    target.tvHome = null;
    target.tvOffice = null;
    target.tvHotel = null;
    target.tvOther = null;

    // Removing each listener frees the view from the anonymous object that holds the sheet.
    // Nulling the view* field then drops this binding's own hold on the view.
    viewNeuButtonChangeLocation.setOnClickListener(null);
    viewNeuButtonChangeLocation = null;
    viewLlOffice.setOnClickListener(null);
    viewLlOffice = null;
    viewLlOther.setOnClickListener(null);
    viewLlOther = null;
    viewLlHome.setOnClickListener(null);
    viewLlHome = null;
    viewLlHotel.setOnClickListener(null);
    viewLlHotel = null;
    viewBtnContinue.setOnClickListener(null);
    viewBtnContinue = null;
  }
}
