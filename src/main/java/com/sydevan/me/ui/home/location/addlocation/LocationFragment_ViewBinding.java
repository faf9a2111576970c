/*
 * Wires a LocationFragment to its layout on top of what LocationBaseFragment_ViewBinding binds.
 * The super constructor runs first with the same target and source. This class then finds its own
 * views, fills the fragment's fields, and gives twelve clickable views a listener that calls
 * target.onViewClicked with the tapped view, so that method has to branch on which view it
 * receives. unbind() clears this class's fields and listeners first and only then calls
 * super.unbind(); each binding can be unbound once.
 */
package com.sydevan.me.ui.home.location.addlocation;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ph.egypt.R;
import com.sydevan.me.ui.home.location.LocationBaseFragment_ViewBinding;
import soup.neumorphism.NeumorphButton;

/**
 * Binds the views of LocationFragment's layout to its fields and routes its clickable views to target.onViewClicked.
 */
public class LocationFragment_ViewBinding extends LocationBaseFragment_ViewBinding {
  /**
   * Typed reference to the fragment, held by this class apart from the base binding. unbind()
   * nulls it, and that null is the guard against a second call.
   */
  public LocationFragment target;

  /**
   * Clickable views kept so unbind() can detach their listeners. tv_popup_no, iv_marker, nib_back,
   * neu_button_login, neu_button_change_location, iv_fetch_location and ll_flag have no fragment
   * field and are reachable only through these.
   */
  public View viewTvPopupYes;
  public View viewTvPopupNo;
  public View viewIvCross;
  public View viewIvMarker;
  public View viewNibBack;
  public View viewNeuButtonLogin;
  public View viewNeuButtonChangeLocation;
  public View viewNeuBtnConfirmLocation;
  public View viewIvFetchLocation;
  public View viewIvFlag;
  public View viewLlFlag;
  public View viewBtnChangeCountry;

  /**
   * Needs the main thread and a source that already contains every id bound here and in the base
   * binding. A missing id or a view of the wrong class makes the Utils lookup throw
   * IllegalStateException, quoting the description string.
   */
  @UiThread
  public LocationFragment_ViewBinding(final LocationFragment target, View source) {
    // The base binding fills its fields first, before this class adds its own fields and listeners
    // to the same fragment.
    super(target, source);

    this.target = target;

    View view;
    // tv_popup_yes is cast to AppCompatButton for tvPopUpYes, while its partner tv_popup_no below
    // gets a listener only and no field.
    view = Utils.findRequiredView(source, R.id.tv_popup_yes, "field 'tvPopUpYes' and method 'onViewClicked'");
    target.tvPopUpYes = Utils.castView(view, R.id.tv_popup_yes, "field 'tvPopUpYes'", AppCompatButton.class);
    viewTvPopupYes = view;
    // Each DebouncingOnClickListener lets one click through and ignores more until the main thread
    // runs its posted re-enable, so a quick double tap on any of these views calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_popup_no, "method 'onViewClicked'");
    viewTvPopupNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cross, "field 'ivCross' and method 'onViewClicked'");
    target.ivCross = Utils.castView(view, R.id.iv_cross, "field 'ivCross'", AppCompatImageView.class);
    viewIvCross = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_marker, "method 'onViewClicked'");
    viewIvMarker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nib_back, "method 'onViewClicked'");
    viewNibBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.neu_button_login, "method 'onViewClicked'");
    viewNeuButtonLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.neu_button_change_location, "method 'onViewClicked'");
    viewNeuButtonChangeLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is found under neu_btn_confirm_location but stored as btnConfirmLocation, so the
    // field name and the id differ. ivCountryFlag below is likewise bound from iv_flag.
    view = Utils.findRequiredView(source, R.id.neu_btn_confirm_location, "field 'btnConfirmLocation' and method 'onViewClicked'");
    target.btnConfirmLocation = Utils.castView(view, R.id.neu_btn_confirm_location, "field 'btnConfirmLocation'", NeumorphButton.class);
    viewNeuBtnConfirmLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fetch_location, "method 'onViewClicked'");
    viewIvFetchLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_flag, "field 'ivCountryFlag' and method 'onViewClicked'");
    target.ivCountryFlag = Utils.castView(view, R.id.iv_flag, "field 'ivCountryFlag'", AppCompatImageView.class);
    viewIvFlag = view;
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
    view = Utils.findRequiredView(source, R.id.btn_change_country, "field 'btnChangeCountry' and method 'onViewClicked'");
    target.btnChangeCountry = Utils.castView(view, R.id.btn_change_country, "field 'btnChangeCountry'", AppCompatButton.class);
    viewBtnChangeCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vSeparator and vTriange are looked up as plain View, so any view class is accepted there.
    // None of the views from here on gets a listener.
    target.vSeparator = Utils.findRequiredViewAsType(source, R.id.v_separator, "field 'vSeparator'", View.class);
    target.vTriange = Utils.findRequiredViewAsType(source, R.id.v_triange, "field 'vTriange'", View.class);
    target.etSearchAddress = Utils.findRequiredViewAsType(source, R.id.et_search_address, "field 'etSearchAddress'", AppCompatAutoCompleteTextView.class);
    target.llNoResultPopup = Utils.findRequiredViewAsType(source, R.id.ll_no_result_popup, "field 'llNoResultPopup'", LinearLayout.class);
    target.tvMarkerTitle = Utils.findRequiredViewAsType(source, R.id.tv_marker_title, "field 'tvMarkerTitle'", AppCompatTextView.class);
    target.tvErrorLocation = Utils.findRequiredViewAsType(source, R.id.tv_error_location, "field 'tvErrorLocation'", AppCompatTextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", AppCompatTextView.class);
    target.clAddressContainerView = Utils.findRequiredViewAsType(source, R.id.cl_address_container_view, "field 'clAddressContainerView'", ConstraintLayout.class);
    target.llOutSideOfPolygon = Utils.findRequiredViewAsType(source, R.id.ll_out_side_of_polygon, "field 'llOutSideOfPolygon'", LinearLayout.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", AppCompatTextView.class);
    target.llDescription = Utils.findRequiredViewAsType(source, R.id.ll_description, "field 'llDescription'", LinearLayout.class);
    target.addressLoginContainer = Utils.findRequiredViewAsType(source, R.id.address_login_container, "field 'addressLoginContainer'", LinearLayout.class);
    // tvPopUpTittle and tvPopUpMsg come from tv_no_result_popup_title and tv_no_result_popup_msg,
    // so search the layout by id, not by field name.
    target.tvPopUpTittle = Utils.findRequiredViewAsType(source, R.id.tv_no_result_popup_title, "field 'tvPopUpTittle'", AppCompatTextView.class);
    target.tvPopUpMsg = Utils.findRequiredViewAsType(source, R.id.tv_no_result_popup_msg, "field 'tvPopUpMsg'", AppCompatTextView.class);
    target.clContainer = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    LocationFragment target = this.target;
    // The check reads this class's own target field, so a second call throws here before any field
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fragment fields set by this class are cleared here; the fields filled by the base
    // constructor are left to super.unbind().
    target.vSeparator = null;
    target.vTriange = null;
    target.ivCross = null;
    target.etSearchAddress = null;
    target.llNoResultPopup = null;
    target.tvMarkerTitle = null;
    target.tvErrorLocation = null;
    target.tvLocation = null;
    target.clAddressContainerView = null;
    target.llOutSideOfPolygon = null;
    target.tvDescription = null;
    target.llDescription = null;
    target.addressLoginContainer = null;
    target.btnConfirmLocation = null;
    target.btnChangeCountry = null;
    target.ivCountryFlag = null;
    target.tvPopUpTittle = null;
    target.tvPopUpMsg = null;
    target.tvPopUpYes = null;
    target.clContainer = null;

    // Detaching each listener releases the fragment captured by the anonymous listener, so the
    // view no longer keeps the fragment reachable.
    viewTvPopupYes.setOnClickListener(null);
    viewTvPopupYes = null;
    viewTvPopupNo.setOnClickListener(null);
    viewTvPopupNo = null;
    viewIvCross.setOnClickListener(null);
    viewIvCross = null;
    viewIvMarker.setOnClickListener(null);
    viewIvMarker = null;
    viewNibBack.setOnClickListener(null);
    viewNibBack = null;
    viewNeuButtonLogin.setOnClickListener(null);
    viewNeuButtonLogin = null;
    viewNeuButtonChangeLocation.setOnClickListener(null);
    viewNeuButtonChangeLocation = null;
    viewNeuBtnConfirmLocation.setOnClickListener(null);
    viewNeuBtnConfirmLocation = null;
    viewIvFetchLocation.setOnClickListener(null);
    viewIvFetchLocation = null;
    viewIvFlag.setOnClickListener(null);
    viewIvFlag = null;
    viewLlFlag.setOnClickListener(null);
    viewLlFlag = null;
    viewBtnChangeCountry.setOnClickListener(null);
    viewBtnChangeCountry = null;

    // Called last, after this class has cleared its own state. This reverses the constructor,
    // where the base bound first.
    super.unbind();
  }
}
