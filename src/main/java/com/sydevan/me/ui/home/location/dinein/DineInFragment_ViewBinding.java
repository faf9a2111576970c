/*
 * Wires a DineInFragment to its layout after LocationBaseFragment_ViewBinding has bound the shared
 * views. The super constructor runs first; then fifteen clickable views get a listener forwarding
 * to target.onViewClicked, and the remaining views are stored into fragment fields. Every tap
 * reaches that one method with the tapped view, so the fragment must branch on it to tell back,
 * store, QR, location, country and manual-entry taps apart. unbind() clears this class's fields
 * and listeners, then calls super.unbind(); target is the flag that makes a second unbind() throw.
 */
package com.sydevan.me.ui.home.location.dinein;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ph.egypt.R;
import com.sydevan.me.ui.custonviews.autocomplete.KFCAutoCompleteView;
import com.sydevan.me.ui.home.location.LocationBaseFragment_ViewBinding;
import com.torlevex.qr.ui.QRCodeReaderView;
import soup.neumorphism.NeumorphButton;

/**
 * Binds the views of DineInFragment's layout to its fields and routes its clickable views to target.onViewClicked.
 */
public class DineInFragment_ViewBinding extends LocationBaseFragment_ViewBinding {
  /**
   * The fragment as its own type: set in the constructor, nulled in unbind().
   */
  public DineInFragment target;

  /**
   * Clickable views kept so unbind() can remove their listeners. nib_back, iv_qr, tv_scan_qr,
   * ll_scan_qr, frame_use_my_location, iv_gps, ll_use_my_location, btn_use_my_current_location and
   * ll_change_country have no fragment field and exist only here.
   */
  public View viewNibBack;
  public View viewViewStore;
  public View viewBtnPickupProceed;
  public View viewIvQr;
  public View viewTvScanQr;
  public View viewLlScanQr;
  public View viewFrameUseScanQr;
  public View viewFrameUseMyLocation;
  public View viewIvGps;
  public View viewLlUseMyLocation;
  public View viewBtnUseMyCurrentLocation;
  public View viewLlChangeCountry;
  public View viewLlManualInputContainer;
  public View viewEtManualStore;
  public View viewTvManualSubmit;

  /**
   * Main thread only. Every id below must be present in source with a matching class, or the Utils
   * lookup throws IllegalStateException naming the field or method from the description text.
   */
  @UiThread
  public DineInFragment_ViewBinding(final DineInFragment target, View source) {
    // The base binding fills its own fields on the same fragment before this class adds to them.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.nib_back, "method 'onViewClicked'");
    viewNibBack = view;
    // DebouncingOnClickListener passes one click and ignores more until the main thread runs the
    // re-enable it posts, so a double tap on any of these views makes one onViewClicked call. The
    // anonymous listener keeps target, which is why unbind() must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_store, "field 'viewStore' and method 'onViewClicked'");
    // view_store is stored with no cast, so the viewStore field accepts whatever View class the
    // layout puts at that id.
    target.viewStore = view;
    viewViewStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pickup_proceed, "field 'btnPickupProceed' and method 'onViewClicked'");
    target.btnPickupProceed = Utils.castView(view, R.id.btn_pickup_proceed, "field 'btnPickupProceed'", NeumorphButton.class);
    viewBtnPickupProceed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_qr, tv_scan_qr and ll_scan_qr each get their own listener. A tap on any of the three
    // reaches onViewClicked with a different view, and the fragment decides whether they act
    // alike.
    view = Utils.findRequiredView(source, R.id.iv_qr, "method 'onViewClicked'");
    viewIvQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan_qr, "method 'onViewClicked'");
    viewTvScanQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scan_qr, "method 'onViewClicked'");
    viewLlScanQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_use_scan_qr, "field 'frameUseScanQr' and method 'onViewClicked'");
    target.frameUseScanQr = Utils.castView(view, R.id.frame_use_scan_qr, "field 'frameUseScanQr'", FrameLayout.class);
    viewFrameUseScanQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_use_my_location, "method 'onViewClicked'");
    viewFrameUseMyLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // frame_use_my_location, iv_gps, ll_use_my_location and btn_use_my_current_location are
    // likewise four separate listeners passing four different views.
    view = Utils.findRequiredView(source, R.id.iv_gps, "method 'onViewClicked'");
    viewIvGps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_use_my_location, "method 'onViewClicked'");
    viewLlUseMyLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_use_my_current_location, "method 'onViewClicked'");
    viewBtnUseMyCurrentLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_country, "method 'onViewClicked'");
    viewLlChangeCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_manual_input_container, "field 'llManualInputContainer' and method 'onViewClicked'");
    target.llManualInputContainer = Utils.castView(view, R.id.ll_manual_input_container, "field 'llManualInputContainer'", LinearLayout.class);
    viewLlManualInputContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // et_manual_store is an edit text that also gets a click listener, so a tap on it reaches
    // onViewClicked just as the buttons do.
    view = Utils.findRequiredView(source, R.id.et_manual_store, "field 'etManualStore' and method 'onViewClicked'");
    target.etManualStore = Utils.castView(view, R.id.et_manual_store, "field 'etManualStore'", AppCompatEditText.class);
    viewEtManualStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manual_submit, "field 'tvManualSubmit' and method 'onViewClicked'");
    target.tvManualSubmit = Utils.castView(view, R.id.tv_manual_submit, "field 'tvManualSubmit'", AppCompatTextView.class);
    viewTvManualSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here the views are only stored in fields, with no listener, so taps on them never reach
    // onViewClicked.
    target.tvStoreDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_store_detail_title, "field 'tvStoreDetailTitle'", AppCompatTextView.class);
    target.rvStores = Utils.findRequiredViewAsType(source, R.id.rv_stores, "field 'rvStores'", RecyclerView.class);
    target.cardStoreSelection = Utils.findRequiredViewAsType(source, R.id.card_store_selection, "field 'cardStoreSelection'", CardView.class);
    target.clPickupContainer = Utils.findRequiredViewAsType(source, R.id.cl_pickup_container, "field 'clPickupContainer'", ConstraintLayout.class);
    target.etCityAuto = Utils.findRequiredViewAsType(source, R.id.et_city_auto, "field 'etCityAuto'", KFCAutoCompleteView.class);
    target.etStoreAuto = Utils.findRequiredViewAsType(source, R.id.et_store_auto, "field 'etStoreAuto'", KFCAutoCompleteView.class);
    target.llDropDown = Utils.findRequiredViewAsType(source, R.id.ll_drop_down, "field 'llDropDown'", LinearLayout.class);
    target.clPickupScrollContainer = Utils.findRequiredViewAsType(source, R.id.cl_pickup_scroll_container, "field 'clPickupScrollContainer'", ConstraintLayout.class);
    // tvDeliveryInstructions is cast to AppCompatEditText, so the layout must hold an edit text at
    // tv_delivery_instructions or the lookup throws IllegalStateException.
    target.tvDeliveryInstructions = Utils.findRequiredViewAsType(source, R.id.tv_delivery_instructions, "field 'tvDeliveryInstructions'", AppCompatEditText.class);
    target.tvStorePickupTitle = Utils.findRequiredViewAsType(source, R.id.tv_store_pickup_title, "field 'tvStorePickupTitle'", AppCompatTextView.class);
    // ivFlag is bound from iv_flag_icon, which is a different id from the iv_flag that
    // LocationFragment_ViewBinding uses for ivCountryFlag.
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag_icon, "field 'ivFlag'", AppCompatImageView.class);
    target.tvDeliveryInstructionTitle = Utils.findRequiredViewAsType(source, R.id.tv_delivery_instruction_title, "field 'tvDeliveryInstructionTitle'", AppCompatTextView.class);
    target.tvPickupDeliveryInstructionHelper = Utils.findRequiredViewAsType(source, R.id.tv_pickup_delivery_instruction_helper, "field 'tvPickupDeliveryInstructionHelper'", AppCompatTextView.class);
    target.clPickupDeliveryContainer = Utils.findRequiredViewAsType(source, R.id.cl_pickup_delivery_container, "field 'clPickupDeliveryContainer'", ConstraintLayout.class);
    target.clManualContainer = Utils.findRequiredViewAsType(source, R.id.cl_manual_container, "field 'clManualContainer'", ConstraintLayout.class);
    // The view at qr_code_view must be a QRCodeReaderView; any other class there fails the cast.
    target.qrCodeView = Utils.findRequiredViewAsType(source, R.id.qr_code_view, "field 'qrCodeView'", QRCodeReaderView.class);
    target.rvBanner = Utils.findRequiredViewAsType(source, R.id.rv_banner, "field 'rvBanner'", RecyclerView.class);
    target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScroll'", NestedScrollView.class);
    target.tvManualStoreLabel = Utils.findRequiredViewAsType(source, R.id.tv_manual_store_label, "field 'tvManualStoreLabel'", TextView.class);
  }

  /**
   * After this runs, every field listed here is null on the fragment, so fragment code that later
   * touches one of them, such as qrCodeView or rvStores, gets a NullPointerException.
   */
  @Override
  public void unbind() {
    DineInFragment target = this.target;
    // this.target is read and cleared before anything else, so a second call sees null and throws
    // before changing any state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStoreDetailTitle = null;
    target.rvStores = null;
    target.cardStoreSelection = null;
    target.clPickupContainer = null;
    target.etCityAuto = null;
    target.etStoreAuto = null;
    target.llDropDown = null;
    target.clPickupScrollContainer = null;
    target.viewStore = null;
    target.tvDeliveryInstructions = null;
    target.tvStorePickupTitle = null;
    target.ivFlag = null;
    target.tvDeliveryInstructionTitle = null;
    target.tvPickupDeliveryInstructionHelper = null;
    target.btnPickupProceed = null;
    target.clPickupDeliveryContainer = null;
    target.clManualContainer = null;
    target.frameUseScanQr = null;
    target.qrCodeView = null;
    target.rvBanner = null;
    target.nestedScroll = null;
    target.etManualStore = null;
    target.llManualInputContainer = null;
    target.tvManualStoreLabel = null;
    target.tvManualSubmit = null;

    // Removing each listener drops the anonymous object that held the fragment, so these views
    // stop keeping it reachable. The view* fields are then nulled so this binding stops holding
    // the views.
    viewNibBack.setOnClickListener(null);
    viewNibBack = null;
    viewViewStore.setOnClickListener(null);
    viewViewStore = null;
    viewBtnPickupProceed.setOnClickListener(null);
    viewBtnPickupProceed = null;
    viewIvQr.setOnClickListener(null);
    viewIvQr = null;
    viewTvScanQr.setOnClickListener(null);
    viewTvScanQr = null;
    viewLlScanQr.setOnClickListener(null);
    viewLlScanQr = null;
    viewFrameUseScanQr.setOnClickListener(null);
    viewFrameUseScanQr = null;
    viewFrameUseMyLocation.setOnClickListener(null);
    viewFrameUseMyLocation = null;
    viewIvGps.setOnClickListener(null);
    viewIvGps = null;
    viewLlUseMyLocation.setOnClickListener(null);
    viewLlUseMyLocation = null;
    viewBtnUseMyCurrentLocation.setOnClickListener(null);
    viewBtnUseMyCurrentLocation = null;
    viewLlChangeCountry.setOnClickListener(null);
    viewLlChangeCountry = null;
    viewLlManualInputContainer.setOnClickListener(null);
    viewLlManualInputContainer = null;
    viewEtManualStore.setOnClickListener(null);
    viewEtManualStore = null;
    viewTvManualSubmit.setOnClickListener(null);
    viewTvManualSubmit = null;

    // Called last, so the base binding clears its fields only after this class has cleared its
    // own.
    super.unbind();
  }
}
