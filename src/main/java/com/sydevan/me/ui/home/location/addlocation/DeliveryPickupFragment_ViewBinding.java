/*
 * Looks up every view this fragment's layout needs inside the source view, stores each one in a
 * field of the fragment, and attaches a click listener to fifteen of them. Construction runs the
 * base binding first, then binds the clickable views, then the display-only ones. Any id missing
 * from the layout, or any view of the wrong class, makes the constructor throw, so the fragment is
 * never left half-bound. unbind undoes the work in the reverse role: it clears the fragment's
 * fields, detaches the listeners, then defers to the base binding, and may be called only once per
 * instance.
 */
package com.sydevan.me.ui.home.location.addlocation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.UiThread;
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
import com.ph.egypt.R;
import com.sydevan.me.ui.custonviews.autocomplete.KFCAutoCompleteView;
import com.sydevan.me.ui.home.location.LocationBaseFragment_ViewBinding;
import com.torlevex.qr.ui.QRCodeReaderView;
import soup.neumorphism.NeumorphButton;

/**
 * Binds the views of DeliveryPickupFragment's layout to its fields and routes its clickable views to target.onViewClicked.
 */
public class DeliveryPickupFragment_ViewBinding extends LocationBaseFragment_ViewBinding {
  /**
   * Holds the fragment between construction and unbind. Setting it back to null is how unbind
   * detects a second call. It is not what the click listeners use; they capture the constructor
   * parameter instead.
   */
  public DeliveryPickupFragment target;

  /**
   * Each of these fields keeps one clickable view so unbind can remove its listener. Several of
   * them are not stored on the fragment at all, such as the back button and the GPS icon, so this
   * field is the only remaining reference to them.
   */
  public View viewNibBack;
  public View viewBtnUseMyCurrentLocation;
  public View viewBtnPickupProceed;
  public View viewFrameUseMyLocation;
  public View viewIvGps;
  public View viewEtManualStore;
  public View viewLlManualInputContainer;
  public View viewTvManualSubmit;
  public View viewFrameUseScanQr;
  public View viewIvQr;
  public View viewTvScanQr;
  public View viewLlScanQr;
  public View viewLlUseMyLocation;
  public View viewLlChangeCountry;
  public View viewViewStore;

  /**
   * Must run on the UI thread because it reads views and installs listeners. The source view must
   * already contain every id listed below, or the constructor fails with an exception naming the
   * missing field or method.
   */
  @UiThread
  public DeliveryPickupFragment_ViewBinding(final DeliveryPickupFragment target, View source) {
    // The superclass binds first, so the fields it owns are set before any listener here can fire.
    super(target, source);

    this.target = target;

    // One local is reused for each clickable view. The matching field must be assigned before the
    // next lookup overwrites it.
    View view;
    // The quoted text appears only in the exception message, which tells which binding failed when
    // the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.nib_back, "method 'onViewClicked'");
    viewNibBack = view;
    // The debouncing listener drops a click that arrives before clicks are re-enabled on the main
    // thread. As a result, a fast double tap on any of these views reaches onViewClicked once
    // rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All fifteen listeners call the same method and pass the clicked view. onViewClicked must
        // therefore tell them apart itself, typically by the view's id.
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
    // This view has two roles: it becomes a typed field on the fragment and also receives a
    // listener. The description names both roles so a lookup failure reports each of them.
    view = Utils.findRequiredView(source, R.id.btn_pickup_proceed, "field 'btnPickupProceed' and method 'onViewClicked'");
    // castView throws if the view with this id is not a NeumorphButton. The fragment field
    // therefore never holds a view of the wrong class.
    target.btnPickupProceed = Utils.castView(view, R.id.btn_pickup_proceed, "field 'btnPickupProceed'", NeumorphButton.class);
    viewBtnPickupProceed = view;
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
    view = Utils.findRequiredView(source, R.id.iv_gps, "method 'onViewClicked'");
    viewIvGps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit text is clickable as well as typed. Taps on it reach onViewClicked just like taps
    // on the buttons.
    view = Utils.findRequiredView(source, R.id.et_manual_store, "field 'etManualStore' and method 'onViewClicked'");
    target.etManualStore = Utils.castView(view, R.id.et_manual_store, "field 'etManualStore'", AppCompatEditText.class);
    viewEtManualStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container and the submit text below follow the same pattern as the edit text: each is
    // stored as a typed field and also made clickable.
    view = Utils.findRequiredView(source, R.id.ll_manual_input_container, "field 'llManualInputContainer' and method 'onViewClicked'");
    target.llManualInputContainer = Utils.castView(view, R.id.ll_manual_input_container, "field 'llManualInputContainer'", LinearLayout.class);
    viewLlManualInputContainer = view;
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
    view = Utils.findRequiredView(source, R.id.frame_use_scan_qr, "field 'frameUseScanQr' and method 'onViewClicked'");
    target.frameUseScanQr = Utils.castView(view, R.id.frame_use_scan_qr, "field 'frameUseScanQr'", FrameLayout.class);
    viewFrameUseScanQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The QR icon, its label and their row all go to the same handler, so a tap anywhere in that
    // area is delivered to onViewClicked.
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
    view = Utils.findRequiredView(source, R.id.ll_use_my_location, "method 'onViewClicked'");
    viewLlUseMyLocation = view;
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
    // This view is not cast. The fragment field stays a plain View, so any View in the layout with
    // this id is accepted.
    view = Utils.findRequiredView(source, R.id.view_store, "field 'viewStore' and method 'onViewClicked'");
    target.viewStore = view;
    viewViewStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here on only display or hold data and get no listener. findRequiredViewAsType
    // does the lookup and the cast in one step, and it throws on a missing id or a wrong class
    // just as above.
    target.clManualContainer = Utils.findRequiredViewAsType(source, R.id.cl_manual_container, "field 'clManualContainer'", ConstraintLayout.class);
    target.tvManualStoreLabel = Utils.findRequiredViewAsType(source, R.id.tv_manual_store_label, "field 'tvManualStoreLabel'", TextView.class);
    target.qrCodeView = Utils.findRequiredViewAsType(source, R.id.qr_code_view, "field 'qrCodeView'", QRCodeReaderView.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag_icon, "field 'ivFlag'", AppCompatImageView.class);
    target.cardStoreSelection = Utils.findRequiredViewAsType(source, R.id.card_store_selection, "field 'cardStoreSelection'", CardView.class);
    target.tvStorePickupTitle = Utils.findRequiredViewAsType(source, R.id.tv_store_pickup_title, "field 'tvStorePickupTitle'", AppCompatTextView.class);
    target.tvStorePickupSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_store_pickup_subtitle, "field 'tvStorePickupSubtitle'", AppCompatTextView.class);
    target.tvStoreDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_store_detail_title, "field 'tvStoreDetailTitle'", AppCompatTextView.class);
    target.ivCarhop = Utils.findRequiredViewAsType(source, R.id.iv_carhop, "field 'ivCarhop'", AppCompatImageView.class);
    target.tvPickupCarhopRadioTitle = Utils.findRequiredViewAsType(source, R.id.tv_pickup_carhop_radio_title, "field 'tvPickupCarhopRadioTitle'", AppCompatTextView.class);
    target.tvPickupCarhopRadioSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_pickup_carhop_radio_subtitle, "field 'tvPickupCarhopRadioSubtitle'", AppCompatTextView.class);
    target.ivPickup = Utils.findRequiredViewAsType(source, R.id.iv_pickup, "field 'ivPickup'", AppCompatImageView.class);
    target.tvPickupPickupRadioTitle = Utils.findRequiredViewAsType(source, R.id.tv_pickup_pickup_radio_title, "field 'tvPickupPickupRadioTitle'", AppCompatTextView.class);
    target.tvPickupPickupRadioSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_pickup_pickup_radio_subtitle, "field 'tvPickupPickupRadioSubtitle'", AppCompatTextView.class);
    target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScroll'", NestedScrollView.class);
    target.tvDeliveryInstructions = Utils.findRequiredViewAsType(source, R.id.tv_delivery_instructions, "field 'tvDeliveryInstructions'", AppCompatEditText.class);
    target.tvPickupDeliveryInstructionHelper = Utils.findRequiredViewAsType(source, R.id.tv_pickup_delivery_instruction_helper, "field 'tvPickupDeliveryInstructionHelper'", AppCompatTextView.class);
    target.clPickupContainer = Utils.findRequiredViewAsType(source, R.id.cl_pickup_container, "field 'clPickupContainer'", ConstraintLayout.class);
    target.clPickupScrollContainer = Utils.findRequiredViewAsType(source, R.id.cl_pickup_scroll_container, "field 'clPickupScrollContainer'", ConstraintLayout.class);
    target.rbPickupCarhop = Utils.findRequiredViewAsType(source, R.id.rb_pickup_carhop, "field 'rbPickupCarhop'", AppCompatRadioButton.class);
    target.rbPickupPickup = Utils.findRequiredViewAsType(source, R.id.rb_pickup_pickup, "field 'rbPickupPickup'", AppCompatRadioButton.class);
    target.rvBanner = Utils.findRequiredViewAsType(source, R.id.rv_banner, "field 'rvBanner'", RecyclerView.class);
    target.rvStores = Utils.findRequiredViewAsType(source, R.id.rv_stores, "field 'rvStores'", RecyclerView.class);
    // Both auto-complete fields must be KFCAutoCompleteView instances. A layout that uses a plain
    // AutoCompleteTextView under these ids would fail the cast.
    target.etCityAuto = Utils.findRequiredViewAsType(source, R.id.et_city_auto, "field 'etCityAuto'", KFCAutoCompleteView.class);
    target.etStoreAuto = Utils.findRequiredViewAsType(source, R.id.et_store_auto, "field 'etStoreAuto'", KFCAutoCompleteView.class);
    target.llDropDown = Utils.findRequiredViewAsType(source, R.id.ll_drop_down, "field 'llDropDown'", LinearLayout.class);
  }

  /**
   * Calling unbind a second time throws. this.target is cleared before anything else, so even if a
   * later step fails, any repeated call is rejected.
   */
  @Override
  public void unbind() {
    DeliveryPickupFragment target = this.target;
    // A null target means this binding was already released, or the constructor never completed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every fragment field set by the constructor is nulled, including those cast from clickable
    // views. This drops the fragment's references to the layout's views.
    target.clManualContainer = null;
    target.tvManualStoreLabel = null;
    target.etManualStore = null;
    target.tvManualSubmit = null;
    target.qrCodeView = null;
    target.ivFlag = null;
    target.cardStoreSelection = null;
    target.tvStorePickupTitle = null;
    target.tvStorePickupSubtitle = null;
    target.tvStoreDetailTitle = null;
    target.ivCarhop = null;
    target.tvPickupCarhopRadioTitle = null;
    target.tvPickupCarhopRadioSubtitle = null;
    target.ivPickup = null;
    target.tvPickupPickupRadioTitle = null;
    target.tvPickupPickupRadioSubtitle = null;
    target.nestedScroll = null;
    target.tvDeliveryInstructions = null;
    target.tvPickupDeliveryInstructionHelper = null;
    target.viewStore = null;
    target.btnPickupProceed = null;
    target.clPickupContainer = null;
    target.clPickupScrollContainer = null;
    target.frameUseScanQr = null;
    target.llManualInputContainer = null;
    target.rbPickupCarhop = null;
    target.rbPickupPickup = null;
    target.rvBanner = null;
    target.rvStores = null;
    target.etCityAuto = null;
    target.etStoreAuto = null;
    target.llDropDown = null;

    // Removing each listener stops a view that outlives the binding from calling onViewClicked on
    // the captured fragment. Nulling the field afterwards releases the view itself. Each field is
    // dereferenced without a check, which relies on the constructor having set all fifteen.
    viewNibBack.setOnClickListener(null);
    viewNibBack = null;
    viewBtnUseMyCurrentLocation.setOnClickListener(null);
    viewBtnUseMyCurrentLocation = null;
    viewBtnPickupProceed.setOnClickListener(null);
    viewBtnPickupProceed = null;
    viewFrameUseMyLocation.setOnClickListener(null);
    viewFrameUseMyLocation = null;
    viewIvGps.setOnClickListener(null);
    viewIvGps = null;
    viewEtManualStore.setOnClickListener(null);
    viewEtManualStore = null;
    viewLlManualInputContainer.setOnClickListener(null);
    viewLlManualInputContainer = null;
    viewTvManualSubmit.setOnClickListener(null);
    viewTvManualSubmit = null;
    viewFrameUseScanQr.setOnClickListener(null);
    viewFrameUseScanQr = null;
    viewIvQr.setOnClickListener(null);
    viewIvQr = null;
    viewTvScanQr.setOnClickListener(null);
    viewTvScanQr = null;
    viewLlScanQr.setOnClickListener(null);
    viewLlScanQr = null;
    viewLlUseMyLocation.setOnClickListener(null);
    viewLlUseMyLocation = null;
    viewLlChangeCountry.setOnClickListener(null);
    viewLlChangeCountry = null;
    viewViewStore.setOnClickListener(null);
    viewViewStore = null;

    // The base binding is released last, after this class has finished with its own fields and
    // listeners.
    super.unbind();
  }
}
