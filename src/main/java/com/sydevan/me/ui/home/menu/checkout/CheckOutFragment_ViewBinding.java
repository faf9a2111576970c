/*
 * Wires a CheckOutFragment to its layout with no parent binding. The constructor looks up each id
 * in source, stores most views into the fragment's fields, and gives eighteen clickable views a
 * listener that forwards to target.onViewClicked. Taps on the address, payment, save-card,
 * delivery-mode and total views all arrive at that one method with the tapped view, so the
 * fragment must branch on it. unbind() nulls every fragment field the constructor set, removes the
 * eighteen listeners and drops its own references, and throws if called again.
 */
package com.sydevan.me.ui.home.menu.checkout;

import android.view.View;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.ph.egypt.R;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphImageButton;

/**
 * Binds CheckOutFragment to its layout and hands every click of its clickable views to
 * onViewClicked; unbind() undoes this once.
 */
public class CheckOutFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is null after unbind(), which is how a repeated unbind() is
   * caught.
   */
  public CheckOutFragment target;

  /**
   * Each *View field keeps one clickable view so unbind() can detach its listener. tv_change,
   * tv_edit, nib_back, tv_amount_paid, imgClose, tv_pay_using, iv_arrow, rl_future_order and
   * rl_deliver_now have no fragment field and are reachable only here.
   */
  public View tvChangeView;
  public View tvEditView;
  public View nibBackView;
  public View tvTotalAmountView;
  public View tvAmountPaidView;
  public View imgCloseView;
  public View clMakePaymentFastView;
  public View neuMakePaymentView;
  public View ivLogoView;
  public View tvPayUsingView;
  public View tvSamsungView;
  public View tvClSelectedPaymentOptionView;
  public View tvSaveCardView;
  public View ivArrowView;
  public View rlFutureOrderView;
  public View rlDeliverNowView;
  public View clMakePaymentView;
  public View saveCardView;

  /**
   * source must contain every id below with a matching class. Otherwise the Utils lookup throws
   * IllegalStateException quoting the description, and the lookups and listeners after that id are
   * never set up.
   */
  public CheckOutFragment_ViewBinding(final CheckOutFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_change, "method 'onViewClicked'");
    tvChangeView = view;
    // DebouncingOnClickListener lets the first click through and ignores more until the main
    // thread runs the re-enable it posts. Tapping neu_make_payment twice in one frame therefore
    // calls onViewClicked once. The anonymous class holds target until unbind() removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onViewClicked'");
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nib_back, "method 'onViewClicked'");
    nibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_total_amount is both the fragment's tvTotalAmount text and a click source, so a tap on
    // the total reaches onViewClicked with this view.
    view = Utils.findRequiredView(source, R.id.tv_total_amount, "field 'tvTotalAmount' and method 'onViewClicked'");
    target.tvTotalAmount = Utils.castView(view, R.id.tv_total_amount, "field 'tvTotalAmount'", AppCompatTextView.class);
    tvTotalAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_amount_paid gets a listener only. The tvPaidAmount field further down comes from
    // tv_paid_amount, a different id.
    view = Utils.findRequiredView(source, R.id.tv_amount_paid, "method 'onViewClicked'");
    tvAmountPaidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id is written imgClose in camel case, unlike the snake-case ids around it, and must
    // match the layout exactly.
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'onViewClicked'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cl_make_payment_fast and cl_make_payment further down are two separate containers, each with
    // its own field and listener.
    view = Utils.findRequiredView(source, R.id.cl_make_payment_fast, "field 'clMakePaymentFast' and method 'onViewClicked'");
    target.clMakePaymentFast = Utils.castView(view, R.id.cl_make_payment_fast, "field 'clMakePaymentFast'", ConstraintLayout.class);
    clMakePaymentFastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // neu_make_payment is stored in a field named tvMakePayment but cast to NeumorphButton, so
    // code using tvMakePayment gets a button.
    view = Utils.findRequiredView(source, R.id.neu_make_payment, "field 'tvMakePayment' and method 'onViewClicked'");
    target.tvMakePayment = Utils.castView(view, R.id.neu_make_payment, "field 'tvMakePayment'", NeumorphButton.class);
    neuMakePaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivLogo is an image that is also a click source; its tap reaches onViewClicked with this
    // view.
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'ivLogo' and method 'onViewClicked'");
    target.ivLogo = Utils.castView(view, R.id.iv_logo, "field 'ivLogo'", AppCompatImageView.class);
    ivLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_using, "method 'onViewClicked'");
    tvPayUsingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvSamsung, tvClSelectedPaymentOption and tvSaveCard are text views that are also click
    // sources, each passing its own view to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_samsung, "field 'tvSamsung' and method 'onViewClicked'");
    target.tvSamsung = Utils.castView(view, R.id.tv_samsung, "field 'tvSamsung'", AppCompatTextView.class);
    tvSamsungView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cl_selected_payment_option, "field 'tvClSelectedPaymentOption' and method 'onViewClicked'");
    target.tvClSelectedPaymentOption = Utils.castView(view, R.id.tv_cl_selected_payment_option, "field 'tvClSelectedPaymentOption'", AppCompatTextView.class);
    tvClSelectedPaymentOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_card, "field 'tvSaveCard' and method 'onViewClicked'");
    target.tvSaveCard = Utils.castView(view, R.id.tv_save_card, "field 'tvSaveCard'", AppCompatTextView.class);
    tvSaveCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_arrow, "method 'onViewClicked'");
    ivArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rows rl_future_order and rl_deliver_now get listeners here. The radio buttons
    // rbFutureOrder and rbDeliverNow below get none from this binding.
    view = Utils.findRequiredView(source, R.id.rl_future_order, "method 'onViewClicked'");
    rlFutureOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_deliver_now, "method 'onViewClicked'");
    rlDeliverNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_make_payment, "field 'clMakePayment' and method 'onViewClicked'");
    target.clMakePayment = Utils.castView(view, R.id.cl_make_payment, "field 'clMakePayment'", ConstraintLayout.class);
    clMakePaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view at save_card is stored in the fragment's container field, not under a save-card
    // name, and is cast to ConstraintLayout.
    view = Utils.findRequiredView(source, R.id.save_card, "field 'container' and method 'onViewClicked'");
    target.container = Utils.castView(view, R.id.save_card, "field 'container'", ConstraintLayout.class);
    saveCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here the views are only stored, with no listener. Many field names differ from their
    // ids, so search the layout by id, not by field name.
    target.cbContactlessDelivery = Utils.findRequiredViewAsType(source, R.id.cb_contactless_delivery, "field 'cbContactlessDelivery'", AppCompatCheckBox.class);
    // clAdvanceOrder is bound from cl_delivery_modes.
    target.clAdvanceOrder = Utils.findRequiredViewAsType(source, R.id.cl_delivery_modes, "field 'clAdvanceOrder'", ConstraintLayout.class);
    target.clCheckoutContainer = Utils.findRequiredViewAsType(source, R.id.cl_checkout_container, "field 'clCheckoutContainer'", ConstraintLayout.class);
    target.clDeliveryInstructions = Utils.findRequiredViewAsType(source, R.id.cl_delivery_instructions, "field 'clDeliveryInstructions'", ConstraintLayout.class);
    target.clPaymentMethod = Utils.findRequiredViewAsType(source, R.id.cl_payment_method, "field 'clPaymentMethod'", ConstraintLayout.class);
    target.clSelectedPaymentOption = Utils.findRequiredViewAsType(source, R.id.cl_selected_payment_option, "field 'clSelectedPaymentOption'", ConstraintLayout.class);
    target.flGoGreen = Utils.findRequiredViewAsType(source, R.id.fl_go_green, "field 'flGoGreen'", FlexboxLayout.class);
    target.ivAddressImage = Utils.findRequiredViewAsType(source, R.id.iv_address_image, "field 'ivAddressImage'", AppCompatImageView.class);
    // ivCard is cast to NeumorphImageButton, not to an image view. ivCardTerms below comes from
    // iv_details.
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", NeumorphImageButton.class);
    target.ivCardLogo = Utils.findRequiredViewAsType(source, R.id.iv_card_logo, "field 'ivCardLogo'", AppCompatImageView.class);
    target.ivCardTerms = Utils.findRequiredViewAsType(source, R.id.iv_details, "field 'ivCardTerms'", AppCompatImageView.class);
    target.ivDeliveryNow = Utils.findRequiredViewAsType(source, R.id.iv_delivery_now, "field 'ivDeliveryNow'", AppCompatImageView.class);
    target.ivPayment = Utils.findRequiredViewAsType(source, R.id.iv_payment, "field 'ivPayment'", AppCompatImageView.class);
    target.ivSubtypeImage = Utils.findRequiredViewAsType(source, R.id.iv_subtype_image, "field 'ivSubtypeImage'", AppCompatImageView.class);
    target.llAmountDetailItems = Utils.findRequiredViewAsType(source, R.id.ll_amount_detail_items, "field 'llAmountDetailItems'", LinearLayout.class);
    // llLightningPayOption is bound from lightingPay and cast to ConstraintLayout, not
    // LinearLayout.
    target.llLightningPayOption = Utils.findRequiredViewAsType(source, R.id.lightingPay, "field 'llLightningPayOption'", ConstraintLayout.class);
    target.neuPaymentMethod = Utils.findRequiredViewAsType(source, R.id.neu_payment_method, "field 'neuPaymentMethod'", CardView.class);
    // optionalGoGreenContainer comes from gogreen_container and is cast to CardView, as is
    // neuPaymentMethod above.
    target.optionalGoGreenContainer = Utils.findRequiredViewAsType(source, R.id.gogreen_container, "field 'optionalGoGreenContainer'", CardView.class);
    target.rbDeliverNow = Utils.findRequiredViewAsType(source, R.id.rb_deliver_now, "field 'rbDeliverNow'", AppCompatRadioButton.class);
    target.rbFutureOrder = Utils.findRequiredViewAsType(source, R.id.rb_future_order, "field 'rbFutureOrder'", AppCompatRadioButton.class);
    // storeClosingLayout and storeClosingText come from storeCloseLayout and txtDetail, and
    // switchView comes from switchview.
    target.storeClosingLayout = Utils.findRequiredViewAsType(source, R.id.storeCloseLayout, "field 'storeClosingLayout'", ConstraintLayout.class);
    target.storeClosingText = Utils.findRequiredViewAsType(source, R.id.txtDetail, "field 'storeClosingText'", AppCompatTextView.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switchview, "field 'switchView'", SwitchCompat.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", AppCompatTextView.class);
    target.tvAddressLabel = Utils.findRequiredViewAsType(source, R.id.tv_address_label, "field 'tvAddressLabel'", AppCompatTextView.class);
    target.tvAddressTag = Utils.findRequiredViewAsType(source, R.id.tv_address_tag, "field 'tvAddressTag'", AppCompatTextView.class);
    target.tvAddressType = Utils.findRequiredViewAsType(source, R.id.tv_address_type, "field 'tvAddressType'", AppCompatTextView.class);
    target.tvBlockNoDes = Utils.findRequiredViewAsType(source, R.id.tv_block_no_des, "field 'tvBlockNoDes'", AppCompatTextView.class);
    target.tvBlockNoHeading = Utils.findRequiredViewAsType(source, R.id.tv_block_no_heading, "field 'tvBlockNoHeading'", AppCompatTextView.class);
    target.tvCardBankName = Utils.findRequiredViewAsType(source, R.id.tv_card_bank_name, "field 'tvCardBankName'", AppCompatTextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", AppCompatTextView.class);
    target.tvCardPayTerms = Utils.findRequiredViewAsType(source, R.id.tv_card_pay_terms, "field 'tvCardPayTerms'", AppCompatTextView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", AppCompatTextView.class);
    target.tvDeliveryInstruction = Utils.findRequiredViewAsType(source, R.id.tv_delivery_instruction, "field 'tvDeliveryInstruction'", AppCompatTextView.class);
    // tvDescription and tvTitle come from tv_optional_description and tv_optional_title.
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_optional_description, "field 'tvDescription'", AppCompatTextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", AppCompatTextView.class);
    // tvFuture comes from tv_future_order. tvNow, tvNowDeactiveLabel and tvSelectTimeLabel below
    // come from tv_deliver_now, tv_deliver_now_desc and tv_slot.
    target.tvFuture = Utils.findRequiredViewAsType(source, R.id.tv_future_order, "field 'tvFuture'", AppCompatTextView.class);
    target.tvMakePaymentFast = Utils.findRequiredViewAsType(source, R.id.tv_make_payment_fast, "field 'tvMakePaymentFast'", AppCompatTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvNameImage = Utils.findRequiredViewAsType(source, R.id.tv_name_image, "field 'tvNameImage'", AppCompatTextView.class);
    target.tvNow = Utils.findRequiredViewAsType(source, R.id.tv_deliver_now, "field 'tvNow'", AppCompatTextView.class);
    target.tvNowDeactiveLabel = Utils.findRequiredViewAsType(source, R.id.tv_deliver_now_desc, "field 'tvNowDeactiveLabel'", AppCompatTextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", AppCompatTextView.class);
    target.tvPaidAmount = Utils.findRequiredViewAsType(source, R.id.tv_paid_amount, "field 'tvPaidAmount'", AppCompatTextView.class);
    target.tvPaymentName = Utils.findRequiredViewAsType(source, R.id.tv_payment_name, "field 'tvPaymentName'", AppCompatTextView.class);
    target.tvSelectTimeLabel = Utils.findRequiredViewAsType(source, R.id.tv_slot, "field 'tvSelectTimeLabel'", AppCompatTextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", AppCompatTextView.class);
    target.tvSubtypeLabel = Utils.findRequiredViewAsType(source, R.id.tv_subtype_label, "field 'tvSubtypeLabel'", AppCompatTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_optional_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", AppCompatTextView.class);
    target.tvTotalItems = Utils.findRequiredViewAsType(source, R.id.tv_total_items, "field 'tvTotalItems'", AppCompatTextView.class);
    // view_margin_1 is stored without a cast, so any View class is accepted there.
    target.viewMargin1 = Utils.findRequiredView(source, R.id.view_margin_1, "field 'viewMargin1'");
  }

  /**
   * There is no super call here because this class implements Unbinder directly and has no parent
   * binding to hand over to.
   */
  @Override
  public void unbind() {
    CheckOutFragment target = this.target;
    // Reading and clearing this.target first makes unbind() one-shot: a second call finds null and
    // throws IllegalStateException before touching anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every fragment field set in the constructor is nulled, so fragment code that reads one of
    // them after unbind(), for example tvTotal, gets a NullPointerException.
    target.cbContactlessDelivery = null;
    target.clAdvanceOrder = null;
    target.clCheckoutContainer = null;
    target.clDeliveryInstructions = null;
    target.clMakePayment = null;
    target.clMakePaymentFast = null;
    target.clPaymentMethod = null;
    target.clSelectedPaymentOption = null;
    target.container = null;
    target.flGoGreen = null;
    target.ivAddressImage = null;
    target.ivCard = null;
    target.ivCardLogo = null;
    target.ivCardTerms = null;
    target.ivDeliveryNow = null;
    target.ivLogo = null;
    target.ivPayment = null;
    target.ivSubtypeImage = null;
    target.llAmountDetailItems = null;
    target.llLightningPayOption = null;
    target.neuPaymentMethod = null;
    target.optionalGoGreenContainer = null;
    target.rbDeliverNow = null;
    target.rbFutureOrder = null;
    target.storeClosingLayout = null;
    target.storeClosingText = null;
    target.switchView = null;
    target.tvAddress = null;
    target.tvAddressLabel = null;
    target.tvAddressTag = null;
    target.tvAddressType = null;
    target.tvBlockNoDes = null;
    target.tvBlockNoHeading = null;
    target.tvCardBankName = null;
    target.tvCardNumber = null;
    target.tvCardPayTerms = null;
    target.tvCardType = null;
    target.tvClSelectedPaymentOption = null;
    target.tvDeliveryInstruction = null;
    target.tvDescription = null;
    target.tvDetail = null;
    target.tvFuture = null;
    target.tvMakePayment = null;
    target.tvMakePaymentFast = null;
    target.tvName = null;
    target.tvNameImage = null;
    target.tvNow = null;
    target.tvNowDeactiveLabel = null;
    target.tvNumber = null;
    target.tvPaidAmount = null;
    target.tvPaymentName = null;
    target.tvSamsung = null;
    target.tvSaveCard = null;
    target.tvSelectTimeLabel = null;
    target.tvStoreName = null;
    target.tvSubtypeLabel = null;
    target.tvTitle = null;
    target.tvToolbarTitle = null;
    target.tvTotal = null;
    target.tvTotalAmount = null;
    target.tvTotalItems = null;
    target.viewMargin1 = null;

    // Each listener is removed before its holder is nulled. Removing it drops the anonymous object
    // holding the fragment, so the view no longer keeps the fragment reachable.
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    nibBackView.setOnClickListener(null);
    nibBackView = null;
    tvTotalAmountView.setOnClickListener(null);
    tvTotalAmountView = null;
    tvAmountPaidView.setOnClickListener(null);
    tvAmountPaidView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    clMakePaymentFastView.setOnClickListener(null);
    clMakePaymentFastView = null;
    neuMakePaymentView.setOnClickListener(null);
    neuMakePaymentView = null;
    ivLogoView.setOnClickListener(null);
    ivLogoView = null;
    tvPayUsingView.setOnClickListener(null);
    tvPayUsingView = null;
    tvSamsungView.setOnClickListener(null);
    tvSamsungView = null;
    tvClSelectedPaymentOptionView.setOnClickListener(null);
    tvClSelectedPaymentOptionView = null;
    tvSaveCardView.setOnClickListener(null);
    tvSaveCardView = null;
    ivArrowView.setOnClickListener(null);
    ivArrowView = null;
    rlFutureOrderView.setOnClickListener(null);
    rlFutureOrderView = null;
    rlDeliverNowView.setOnClickListener(null);
    rlDeliverNowView = null;
    clMakePaymentView.setOnClickListener(null);
    clMakePaymentView = null;
    // save_card is the last of the eighteen; after this, neither the fragment's bound fields nor
    // this binding hold any view the constructor looked up.
    saveCardView.setOnClickListener(null);
    saveCardView = null;
  }
}
