/*
 * Looks up the required child views of the drive-thru store-selection layout in a root view,
 * stores the typed views in the fragment's fields and sends clicks from fourteen views to the
 * fragment's single onViewClicked(View) handler through debouncing listeners. The constructor
 * first lets LocationBaseFragment_ViewBinding bind its share of the same root, then binds this
 * layout's views. Each clickable view is also kept in a view* field of this binding, because
 * several have no matching field on the fragment and their listeners must be detached later.
 * unbind reverses the work: it nulls the fragment's fields, detaches every listener and then calls
 * the base unbind, and it may run only once per binding.
 */
package com.sydevan.me.ui.home.location.drivethru;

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

/**
 * Extends the base location binding, so one object binds both the shared location views and the
 * drive-thru ones, and a single unbind call clears both.
 */
public class DriveThruFragment_ViewBinding extends LocationBaseFragment_ViewBinding {
  /**
   * Fragment whose fields are filled in; unbind sets this to null and uses that null to detect
   * that the bindings are already cleared.
   */
  public DriveThruFragment target;

  /**
   * Raw reference to the store view, held only so unbind can remove its click listener; the other
   * view* fields below do the same for their own views.
   */
  public View viewViewStore;

  public View viewBtnPickupProceed;

  public View viewBtnUseMyCurrentLocation;

  public View viewTvScanQr;

  public View viewEtManualStore;

  public View viewTvManualSubmit;

  public View viewLlManualInputContainer;

  public View viewFrameUseScanQr;

  public View viewLlScanQr;

  public View viewIvQr;

  public View viewLlUseMyLocation;

  public View viewIvGps;

  public View viewFrameUseMyLocation;

  public View viewNibBack;

  /**
   * source is the root searched for every id; a missing id or a view of the wrong class makes the
   * Utils lookup throw, so the layout and this binding must stay in step.
   */
  public DriveThruFragment_ViewBinding(final DriveThruFragment target, View source) {
    super(target, source);
    this.target = target;

    // Reused for each clickable view: it receives the lookup result, is copied into the matching
    // view* field and then gets the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.view_store, "field 'viewStore' and method 'onViewClicked'");
    target.viewStore = view;
    viewViewStore = view;
    // Each listener captures target, so the clicked view holds a reference to the fragment until
    // unbind sets the listener back to null; the debouncing base class suppresses repeated clicks
    // arriving in quick succession before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls this one handler and passes itself as v, which is the only
        // way onViewClicked can tell which view was tapped.
        target.onViewClicked(v);
      }
    });
    target.tvStorePickupTitle = Utils.findRequiredViewAsType(source, R.id.tv_store_pickup_title, "field 'tvStorePickupTitle'", AppCompatTextView.class);
    target.llDropDown = Utils.findRequiredViewAsType(source, R.id.ll_drop_down, "field 'llDropDown'", LinearLayout.class);
    target.tvStoreDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_store_detail_title, "field 'tvStoreDetailTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pickup_proceed, "field 'btnPickupProceed' and method 'onViewClicked'");
    // castView checks the view already found against NeumorphButton before the assignment; the
    // uncast view is what goes into viewBtnPickupProceed and receives the listener.
    target.btnPickupProceed = Utils.castView(view, R.id.btn_pickup_proceed, "field 'btnPickupProceed'", NeumorphButton.class);
    viewBtnPickupProceed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvStores = Utils.findRequiredViewAsType(source, R.id.rv_stores, "field 'rvStores'", RecyclerView.class);
    target.ivCarhop = Utils.findRequiredViewAsType(source, R.id.iv_carhop, "field 'ivCarhop'", AppCompatImageView.class);
    target.rbPickupCarhop = Utils.findRequiredViewAsType(source, R.id.rb_pickup_carhop, "field 'rbPickupCarhop'", AppCompatRadioButton.class);
    target.tvPickupCarhopRadioTitle = Utils.findRequiredViewAsType(source, R.id.tv_pickup_carhop_radio_title, "field 'tvPickupCarhopRadioTitle'", AppCompatTextView.class);
    target.tvPickupCarhopRadioSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_pickup_carhop_radio_subtitle, "field 'tvPickupCarhopRadioSubtitle'", AppCompatTextView.class);
    target.ivPickup = Utils.findRequiredViewAsType(source, R.id.iv_pickup, "field 'ivPickup'", AppCompatImageView.class);
    target.rbPickupPickup = Utils.findRequiredViewAsType(source, R.id.rb_pickup_pickup, "field 'rbPickupPickup'", AppCompatRadioButton.class);
    target.tvPickupPickupRadioTitle = Utils.findRequiredViewAsType(source, R.id.tv_pickup_pickup_radio_title, "field 'tvPickupPickupRadioTitle'", AppCompatTextView.class);
    target.tvPickupPickupRadioSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_pickup_pickup_radio_subtitle, "field 'tvPickupPickupRadioSubtitle'", AppCompatTextView.class);
    // The result is not stored on the fragment, but the lookup still throws if the layout lacks
    // this id or holds a view of another class, so the layout must keep these views.
    Utils.findRequiredViewAsType(source, R.id.ll_type_pickup, "field 'llTypePickup'", ConstraintLayout.class);
    Utils.findRequiredViewAsType(source, R.id.tv_store_pickup_subtitle, "field 'tvStorePickupSubtitle'", AppCompatTextView.class);
    Utils.findRequiredView(source, R.id.v_state_anchor, "field 'vStateAnchor'");
    Utils.findRequiredView(source, R.id.v_city_anchor, "field 'vCityAnchor'");
    view = Utils.findRequiredView(source, R.id.btn_use_my_current_location, "field 'btnUseMyCurrentLocation' and method 'onViewClicked'");
    // The fragment gets no field for this button; the cast only checks its type, and afterwards
    // the view is reachable only through viewBtnUseMyCurrentLocation.
    Utils.castView(view, R.id.btn_use_my_current_location, "field 'btnUseMyCurrentLocation'", AppCompatTextView.class);
    viewBtnUseMyCurrentLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    Utils.findRequiredViewAsType(source, R.id.tv_delivery_instruction_title, "field 'tvDeliveryInstructionTitle'", AppCompatTextView.class);
    target.tvDeliveryInstructions = Utils.findRequiredViewAsType(source, R.id.tv_delivery_instructions, "field 'tvDeliveryInstructions'", AppCompatEditText.class);
    target.tvPickupDeliveryInstructionHelper = Utils.findRequiredViewAsType(source, R.id.tv_pickup_delivery_instruction_helper, "field 'tvPickupDeliveryInstructionHelper'", AppCompatTextView.class);
    Utils.findRequiredViewAsType(source, R.id.tv_pickup_delivery_instruction_max_counter, "field 'tvPickupDeliveryInstructionMaxCounter'", AppCompatTextView.class);
    Utils.findRequiredViewAsType(source, R.id.cl_pickup_delivery_container, "field 'cl_pickup_delivery_container'", ConstraintLayout.class);
    // The scan-QR text, frame_use_scan_qr, ll_scan_qr and iv_qr each get their own listener, so a
    // tap on any of them reaches the same handler with a different view.
    view = Utils.findRequiredView(source, R.id.tv_scan_qr, "field 'tvScanQr' and method 'onViewClicked'");
    Utils.castView(view, R.id.tv_scan_qr, "field 'tvScanQr'", AppCompatTextView.class);
    viewTvScanQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScroll'", NestedScrollView.class);
    target.clPickupContainer = Utils.findRequiredViewAsType(source, R.id.cl_pickup_container, "field 'clPickupContainer'", ConstraintLayout.class);
    target.clPickupScrollContainer = Utils.findRequiredViewAsType(source, R.id.cl_pickup_scroll_container, "field 'clPickupScrollContainer'", ConstraintLayout.class);
    target.qrCodeView = Utils.findRequiredViewAsType(source, R.id.qr_code_view, "field 'qrCodeView'", QRCodeReaderView.class);
    Utils.findRequiredViewAsType(source, R.id.tv_store_manually_label, "field 'tvStoreManuallyLabel'", AppCompatTextView.class);
    Utils.findRequiredViewAsType(source, R.id.iv_manual_input_store, "field 'ivManualInputStore'", AppCompatImageView.class);
    // The manual store field is both editable and clickable, so a tap on it also reaches
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.et_manual_store, "field 'etManualStore' and method 'onViewClicked'");
    target.etManualStore = Utils.castView(view, R.id.et_manual_store, "field 'etManualStore'", AppCompatEditText.class);
    viewEtManualStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manual_submit, "field 'tvManualSubmit' and method 'onViewClicked'");
    target.tvManualSubmit = Utils.castView(view, R.id.tv_manual_submit, "field 'tvManualSubmit'", AppCompatTextView.class);
    viewTvManualSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The container around the manual input has its own listener, so taps on the container and on
    // etManualStore both reach onViewClicked, each with its own view.
    view = Utils.findRequiredView(source, R.id.ll_manual_input_container, "field 'llManualInputContainer' and method 'onViewClicked'");
    target.llManualInputContainer = Utils.castView(view, R.id.ll_manual_input_container, "field 'llManualInputContainer'", LinearLayout.class);
    viewLlManualInputContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clManualContainer = Utils.findRequiredViewAsType(source, R.id.cl_manual_container, "field 'clManualContainer'", ConstraintLayout.class);
    target.rvBanner = Utils.findRequiredViewAsType(source, R.id.rv_banner, "field 'rvBanner'", RecyclerView.class);
    target.etCityAuto = Utils.findRequiredViewAsType(source, R.id.et_city_auto, "field 'etCityAuto'", KFCAutoCompleteView.class);
    target.etStoreAuto = Utils.findRequiredViewAsType(source, R.id.et_store_auto, "field 'etStoreAuto'", KFCAutoCompleteView.class);
    target.tvManualStoreLabel = Utils.findRequiredViewAsType(source, R.id.tv_manual_store_label, "field 'tvManualStoreLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frame_use_scan_qr, "field 'frameUseScanQr' and method 'onViewClicked'");
    target.frameUseScanQr = Utils.castView(view, R.id.frame_use_scan_qr, "field 'frameUseScanQr'", FrameLayout.class);
    viewFrameUseScanQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cardStoreSelection = Utils.findRequiredViewAsType(source, R.id.card_store_selection, "field 'cardStoreSelection'", CardView.class);
    // From here on the views are bound only for clicks: the fragment has no field for them, and
    // the description passed to the lookup names just the method.
    view = Utils.findRequiredView(source, R.id.ll_scan_qr, "method 'onViewClicked'");
    viewLlScanQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qr, "method 'onViewClicked'");
    viewIvQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_use_my_location, "method 'onViewClicked'");
    viewLlUseMyLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gps, "method 'onViewClicked'");
    viewIvGps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_use_my_location, "method 'onViewClicked'");
    viewFrameUseMyLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last binding; if any earlier lookup threw, this listener and all the ones before it that
    // were not yet reached are never attached.
    view = Utils.findRequiredView(source, R.id.nib_back, "method 'onViewClicked'");
    viewNibBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the bindings made in the constructor; once it returns, the fragment's bound fields
   * are null and the views no longer call back into it.
   */
  @Override
  public void unbind() {
    DriveThruFragment target = this.target;
    // A second call finds target already null and throws here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call sees null and fails at the check above.
    this.target = null;

    // Only the fields the constructor assigned on the fragment are reset here; views looked up
    // without a field have nothing to clear.
    target.viewStore = null;
    target.tvStorePickupTitle = null;
    target.llDropDown = null;
    target.tvStoreDetailTitle = null;
    target.btnPickupProceed = null;
    target.rvStores = null;
    target.ivCarhop = null;
    target.rbPickupCarhop = null;
    target.tvPickupCarhopRadioTitle = null;
    target.tvPickupCarhopRadioSubtitle = null;
    target.ivPickup = null;
    target.rbPickupPickup = null;
    target.tvPickupPickupRadioTitle = null;
    target.tvPickupPickupRadioSubtitle = null;
    target.tvDeliveryInstructions = null;
    target.tvPickupDeliveryInstructionHelper = null;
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
    target.cardStoreSelection = null;

    // Removing each listener drops the fragment reference the listener captured, so a view that
    // outlives the fragment neither keeps it in memory nor calls onViewClicked on it.
    viewViewStore.setOnClickListener(null);
    viewViewStore = null;
    viewBtnPickupProceed.setOnClickListener(null);
    viewBtnPickupProceed = null;
    viewBtnUseMyCurrentLocation.setOnClickListener(null);
    viewBtnUseMyCurrentLocation = null;
    viewTvScanQr.setOnClickListener(null);
    viewTvScanQr = null;
    viewEtManualStore.setOnClickListener(null);
    viewEtManualStore = null;
    viewTvManualSubmit.setOnClickListener(null);
    viewTvManualSubmit = null;
    viewLlManualInputContainer.setOnClickListener(null);
    viewLlManualInputContainer = null;
    viewFrameUseScanQr.setOnClickListener(null);
    viewFrameUseScanQr = null;
    viewLlScanQr.setOnClickListener(null);
    viewLlScanQr = null;
    viewIvQr.setOnClickListener(null);
    viewIvQr = null;
    viewLlUseMyLocation.setOnClickListener(null);
    viewLlUseMyLocation = null;
    viewIvGps.setOnClickListener(null);
    viewIvGps = null;
    viewFrameUseMyLocation.setOnClickListener(null);
    viewFrameUseMyLocation = null;
    viewNibBack.setOnClickListener(null);
    viewNibBack = null;

    // The base binding clears its own fields last, the reverse of the constructor, which bound the
    // base views first.
    super.unbind();
  }
}
