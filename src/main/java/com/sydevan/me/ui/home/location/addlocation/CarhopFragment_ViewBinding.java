/*
 * Binds the carhop/pickup location screen's layout views into a CarhopFragment and routes their
 * clicks to the fragment's single onViewClicked handler. The constructor first lets the parent
 * binding attach its own views, then looks up each id in the source view, assigns typed views to
 * the fragment's fields and, for fifteen views, installs a debouncing click listener whose view
 * reference this binding keeps. unbind reverses the process in a fixed order: it clears the
 * fragment's fields, detaches every listener, then delegates to the parent. A binding can be
 * unbound only once, and any required view missing from the layout makes construction fail.
 */
package com.sydevan.me.ui.home.location.addlocation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevan.me.ui.custonviews.autocomplete.KFCAutoCompleteView;
import com.sydevan.me.ui.home.location.LocationBaseFragment_ViewBinding;
import com.ph.egypt.R;
import com.torlevex.qr.ui.QRCodeReaderView;

import soup.neumorphism.NeumorphButton;

public class CarhopFragment_ViewBinding extends LocationBaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses null as its "already cleared" marker, so
   * a second unbind call throws instead of touching views again.
   */
  public CarhopFragment target;

  /**
   * Each of these View fields holds a clicked view only so unbind can detach its listener later;
   * the fragment may hold the same view under a narrower type, or not at all.
   */
  public View viewStore;

  public View btnPickupProceed;

  public View btnUseMyCurrentLocation;

  public View etManualStore;

  public View tvManualSubmit;

  public View llManualInputContainer;

  public View tvScanQr;

  public View frameUseScanQr;

  public View llScanQr;

  public View ivQr;

  public View llUseMyLocation;

  public View ivGps;

  public View frameUseMyLocation;

  public View nibBack;

  public View llChangeCountry;

  public CarhopFragment_ViewBinding(final CarhopFragment target, View source) {
    // Runs first so the parent binds its own fields before this class; a missing parent view
    // aborts construction before any listener here is attached.
    super(target, source);

    this.target = target;

    // The description string becomes part of ButterKnife's error message if R.id.view_store is
    // absent from the layout.
    View view = Utils.findRequiredView(source, R.id.view_store, "field 'viewStore' and method 'onViewClicked'");
    target.viewStore = view;
    viewStore = view;
    // Every listener captures the final target parameter rather than this.target, so clicks keep
    // reaching the fragment until unbind detaches them. DebouncingOnClickListener drops a repeat
    // click that arrives before the main thread re-enables it, so one burst of taps reaches the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, since it is the only way the shared onViewClicked can tell
        // the fifteen click sources apart.
        target.onViewClicked(p0);
      }
    });
    target.tvStorePickupTitle = Utils.findRequiredViewAsType(source, R.id.tv_store_pickup_title, "field 'tvStorePickupTitle'", AppCompatTextView.class);
    target.llDropDown = Utils.findRequiredViewAsType(source, R.id.ll_drop_down, "field 'llDropDown'", LinearLayout.class);
    target.tvStoreDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_store_detail_title, "field 'tvStoreDetailTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pickup_proceed, "field 'btnPickupProceed' and method 'onViewClicked'");
    // The view is found once and then cast: the fragment receives it typed as NeumorphButton,
    // while this binding keeps the plain View for listener removal.
    target.btnPickupProceed = Utils.castView(view, R.id.btn_pickup_proceed, "field 'btnPickupProceed'", NeumorphButton.class);
    btnPickupProceed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvStores = Utils.findRequiredViewAsType(source, R.id.rv_stores, "field 'rvStores'", RecyclerView.class);
    target.ivCarhop = Utils.findRequiredViewAsType(source, R.id.iv_carhop, "field 'ivCarhop'", AppCompatImageView.class);
    target.tvPickupCarhopRadioTitle = Utils.findRequiredViewAsType(source, R.id.tv_pickup_carhop_radio_title, "field 'tvPickupCarhopRadioTitle'", AppCompatTextView.class);
    target.tvPickupCarhopRadioSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_pickup_carhop_radio_subtitle, "field 'tvPickupCarhopRadioSubtitle'", AppCompatTextView.class);
    target.ivPickup = Utils.findRequiredViewAsType(source, R.id.iv_pickup, "field 'ivPickup'", AppCompatImageView.class);
    target.rbPickupPickup = Utils.findRequiredViewAsType(source, R.id.rb_pickup_pickup, "field 'rbPickupPickup'", AppCompatRadioButton.class);
    target.tvPickupPickupRadioTitle = Utils.findRequiredViewAsType(source, R.id.tv_pickup_pickup_radio_title, "field 'tvPickupPickupRadioTitle'", AppCompatTextView.class);
    target.tvPickupPickupRadioSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_pickup_pickup_radio_subtitle, "field 'tvPickupPickupRadioSubtitle'", AppCompatTextView.class);
    // Looked up only to verify the view exists with the expected type
    Utils.findRequiredViewAsType(source, R.id.ll_type_pickup, "field 'llTypePickup'", ConstraintLayout.class);
    target.tvStorePickupSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_store_pickup_subtitle, "field 'tvStorePickupSubtitle'", AppCompatTextView.class);
    // Like the layout check above, these two anchors are only required to exist; a layout without
    // v_state_anchor or v_city_anchor fails binding here.
    Utils.findRequiredView(source, R.id.v_state_anchor, "field 'vStateAnchor'");
    Utils.findRequiredView(source, R.id.v_city_anchor, "field 'vCityAnchor'");
    view = Utils.findRequiredView(source, R.id.btn_use_my_current_location, "field 'btnUseMyCurrentLocation' and method 'onViewClicked'");
    // The cast result is discarded, so the fragment gets no field for this button; the call still
    // fails binding if the view is not an AppCompatTextView, and the listener is attached either
    // way.
    Utils.castView(view, R.id.btn_use_my_current_location, "field 'btnUseMyCurrentLocation'", AppCompatTextView.class);
    btnUseMyCurrentLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDeliveryInstructionTitle = Utils.findRequiredViewAsType(source, R.id.tv_delivery_instruction_title, "field 'tvDeliveryInstructionTitle'", AppCompatTextView.class);
    target.tvDeliveryInstructions = Utils.findRequiredViewAsType(source, R.id.tv_delivery_instructions, "field 'tvDeliveryInstructions'", AppCompatEditText.class);
    target.tvPickupDeliveryInstructionHelper = Utils.findRequiredViewAsType(source, R.id.tv_pickup_delivery_instruction_helper, "field 'tvPickupDeliveryInstructionHelper'", AppCompatTextView.class);
    // The max-counter view is checked for presence and type only; nothing keeps a reference to it.
    Utils.findRequiredViewAsType(source, R.id.tv_pickup_delivery_instruction_max_counter, "field 'tvPickupDeliveryInstructionMaxCounter'", AppCompatTextView.class);
    // This field keeps its underscore name on the fragment, so references to it must use
    // cl_pickup_delivery_container exactly.
    target.cl_pickup_delivery_container = Utils.findRequiredViewAsType(source, R.id.cl_pickup_delivery_container, "field 'cl_pickup_delivery_container'", ConstraintLayout.class);
    target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScroll'", NestedScrollView.class);
    target.clPickupContainer = Utils.findRequiredViewAsType(source, R.id.cl_pickup_container, "field 'clPickupContainer'", ConstraintLayout.class);
    target.clPickupScrollContainer = Utils.findRequiredViewAsType(source, R.id.cl_pickup_scroll_container, "field 'clPickupScrollContainer'", ConstraintLayout.class);
    target.qrCodeView = Utils.findRequiredViewAsType(source, R.id.qr_code_view, "field 'qrCodeView'", QRCodeReaderView.class);
    // Both manual-input views are checked for presence and type only; neither the fragment nor
    // this binding keeps them.
    Utils.findRequiredViewAsType(source, R.id.tv_store_manually_label, "field 'tvStoreManuallyLabel'", AppCompatTextView.class);
    Utils.findRequiredViewAsType(source, R.id.iv_manual_input_store, "field 'ivManualInputStore'", AppCompatImageView.class);
    // An edit text routed through onViewClicked, so tapping the manual store field reaches the
    // same handler as the buttons.
    view = Utils.findRequiredView(source, R.id.et_manual_store, "field 'etManualStore' and method 'onViewClicked'");
    target.etManualStore = Utils.castView(view, R.id.et_manual_store, "field 'etManualStore'", AppCompatEditText.class);
    etManualStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manual_submit, "field 'tvManualSubmit' and method 'onViewClicked'");
    target.tvManualSubmit = Utils.castView(view, R.id.tv_manual_submit, "field 'tvManualSubmit'", AppCompatTextView.class);
    tvManualSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_manual_input_container, "field 'llManualInputContainer' and method 'onViewClicked'");
    target.llManualInputContainer = Utils.castView(view, R.id.ll_manual_input_container, "field 'llManualInputContainer'", LinearLayout.class);
    llManualInputContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clManualContainer = Utils.findRequiredViewAsType(source, R.id.cl_manual_container, "field 'clManualContainer'", ConstraintLayout.class);
    target.rvBanner = Utils.findRequiredViewAsType(source, R.id.rv_banner, "field 'rvBanner'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_scan_qr, "field 'tvScanQr' and method 'onViewClicked'");
    // As with btnUseMyCurrentLocation, the typed result is dropped and only the raw view is kept
    // for its listener.
    Utils.castView(view, R.id.tv_scan_qr, "field 'tvScanQr'", AppCompatTextView.class);
    tvScanQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCityAuto = Utils.findRequiredViewAsType(source, R.id.et_city_auto, "field 'etCityAuto'", KFCAutoCompleteView.class);
    target.etStoreAuto = Utils.findRequiredViewAsType(source, R.id.et_store_auto, "field 'etStoreAuto'", KFCAutoCompleteView.class);
    target.tvManualStoreLabel = Utils.findRequiredViewAsType(source, R.id.tv_manual_store_label, "field 'tvManualStoreLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frame_use_scan_qr, "field 'frameUseScanQr' and method 'onViewClicked'");
    target.frameUseScanQr = Utils.castView(view, R.id.frame_use_scan_qr, "field 'frameUseScanQr'", FrameLayout.class);
    frameUseScanQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Binds by R.id.iv_flag_icon even though the field is named ivFlag, so renaming the id in the
    // layout must be mirrored here.
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag_icon, "field 'ivFlag'", AppCompatImageView.class);
    target.cardStoreSelection = Utils.findRequiredViewAsType(source, R.id.card_store_selection, "field 'cardStoreSelection'", CardView.class);
    // The description names only the method, because from here on the views get a listener but no
    // fragment field; the binding's own field is their only reference.
    view = Utils.findRequiredView(source, R.id.ll_scan_qr, "method 'onViewClicked'");
    llScanQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qr, "method 'onViewClicked'");
    ivQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_use_my_location, "method 'onViewClicked'");
    llUseMyLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gps, "method 'onViewClicked'");
    ivGps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_use_my_location, "method 'onViewClicked'");
    frameUseMyLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nib_back, "method 'onViewClicked'");
    nibBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_country, "method 'onViewClicked'");
    llChangeCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarhopFragment target = this.target;
    // The check comes before any clearing, so a second call throws without reaching super.unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so that an exception partway through still leaves the
    // binding marked as unbound.
    this.target = null;

    // Nulling the fragment's view fields lets the views be collected after the fragment's view is
    // destroyed, while the fragment instance itself may live on.
    target.viewStore = null;
    target.tvStorePickupTitle = null;
    target.llDropDown = null;
    target.tvStoreDetailTitle = null;
    target.btnPickupProceed = null;
    target.rvStores = null;
    target.ivCarhop = null;
    target.tvPickupCarhopRadioTitle = null;
    target.tvPickupCarhopRadioSubtitle = null;
    target.ivPickup = null;
    target.rbPickupPickup = null;
    target.tvPickupPickupRadioTitle = null;
    target.tvPickupPickupRadioSubtitle = null;
    target.tvStorePickupSubtitle = null;
    target.tvDeliveryInstructionTitle = null;
    target.tvDeliveryInstructions = null;
    target.tvPickupDeliveryInstructionHelper = null;
    target.cl_pickup_delivery_container = null;
    target.nestedScroll = null;
    target.clPickupContainer = null;
    target.clPickupScrollContainer = null;
    target.qrCodeView = null;
    target.etManualStore = null;
    target.tvManualSubmit = null;
    target.llManualInputContainer = null;
    target.clManualContainer = null;
    target.rvBanner = null;
    target.etCityAuto = null;
    target.etStoreAuto = null;
    target.tvManualStoreLabel = null;
    target.frameUseScanQr = null;
    target.ivFlag = null;
    target.cardStoreSelection = null;

    // Detaching each listener drops the anonymous listener's captured reference to the fragment;
    // these fields are all set in the constructor, so none is null here on the one permitted call.
    viewStore.setOnClickListener(null);
    viewStore = null;
    btnPickupProceed.setOnClickListener(null);
    btnPickupProceed = null;
    btnUseMyCurrentLocation.setOnClickListener(null);
    btnUseMyCurrentLocation = null;
    etManualStore.setOnClickListener(null);
    etManualStore = null;
    tvManualSubmit.setOnClickListener(null);
    tvManualSubmit = null;
    llManualInputContainer.setOnClickListener(null);
    llManualInputContainer = null;
    tvScanQr.setOnClickListener(null);
    tvScanQr = null;
    frameUseScanQr.setOnClickListener(null);
    frameUseScanQr = null;
    llScanQr.setOnClickListener(null);
    llScanQr = null;
    ivQr.setOnClickListener(null);
    ivQr = null;
    llUseMyLocation.setOnClickListener(null);
    llUseMyLocation = null;
    ivGps.setOnClickListener(null);
    ivGps = null;
    frameUseMyLocation.setOnClickListener(null);
    frameUseMyLocation = null;
    nibBack.setOnClickListener(null);
    nibBack = null;
    llChangeCountry.setOnClickListener(null);
    llChangeCountry = null;

    // Runs last, after this class has cleared its own views, so the parent's bindings are released
    // only once the subclass no longer depends on them.
    super.unbind();
  }
}
