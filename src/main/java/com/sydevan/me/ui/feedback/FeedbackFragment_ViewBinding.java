/*
 * Wires the feedback fragment to its inflated layout. The constructor looks up every required
 * view, assigns the typed ones to the fragment's fields and attaches debounced click listeners to
 * four views, each forwarding to onViewClicked. Some views are looked up into locals only, so a
 * missing id or wrong type still fails at bind time even though the result is not kept. unbind
 * reverses the wiring and may run only once.
 */
package com.sydevan.me.ui.feedback;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevan.me.util.CustomSpinner;
import com.ph.egypt.R;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphImageButton;

public class FeedbackFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    public FeedbackFragment target;

    /**
     * The four clickable views are kept so unbind can remove their listeners after the fragment's
     * fields are cleared.
     */
    public View viewRlReason;

    public View viewTvChange;

    public View viewBtnSubmit;

    public View viewNibBack;

    /**
     * Each findRequiredView call throws when the id is missing from source, and the message names
     * the field so the failing view can be identified.
     */
    public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
        this.target = target;

        View view;
        target.ivOrderImage = Utils.findRequiredViewAsType(source, R.id.iv_order_image, "field 'ivOrderImage'", AppCompatImageView.class);
        target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
        // Only checks that the view exists and has this type; the reference is dropped.
        LinearLayout _clEmojiContainer = Utils.findRequiredViewAsType(source, R.id.cl_emoji_container, "field 'clEmojiContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.nib_back, "field 'ivBack' and method 'onViewClicked'");
        // castView checks the type of the view already found, while the untyped view is kept for
        // unbinding.
        NeumorphImageButton _ivBack = Utils.castView(view, R.id.nib_back, "field 'ivBack'", NeumorphImageButton.class);
        viewNibBack = view;
        // ButterKnife's debouncing listener drops further clicks until the main thread's queue
        // runs again, so a double tap triggers one handler call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivEmoji = Utils.findRequiredViewAsType(source, R.id.iv_emoji, "field 'ivEmoji'", AppCompatImageView.class);
        target.tvRatingMsg = Utils.findRequiredViewAsType(source, R.id.tv_rating_msg, "field 'tvRatingMsg'", AppCompatTextView.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", AppCompatTextView.class);
        target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", AppCompatTextView.class);
        target.tvOrderItemCount = Utils.findRequiredViewAsType(source, R.id.tv_order_item_count, "field 'tvOrderItemCount'", AppCompatTextView.class);
        target.tvOrderItemDesc = Utils.findRequiredViewAsType(source, R.id.tv_order_item_desc, "field 'tvOrderItemDesc'", AppCompatTextView.class);
        // The returned view is discarded; the call only makes a missing line view fail at bind
        // time.
        Utils.findRequiredView(source, R.id.v_order_bottom_line, "field 'vOrderBottomLine'");
        target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
        AppCompatTextView _trackOrder = Utils.findRequiredViewAsType(source, R.id.tv_track_order, "field 'tvTrackOrder'", AppCompatTextView.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", AppCompatTextView.class);
        ConstraintLayout _clOrderContainer = Utils.findRequiredViewAsType(source, R.id.cl_order_container, "field 'clOrderContainer'", ConstraintLayout.class);
        target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", AppCompatEditText.class);
        AppCompatImageView _ivDropDownState = Utils.findRequiredViewAsType(source, R.id.iv_drop_down_state, "field 'ivDropDownState'", AppCompatImageView.class);
        target.dropdownReason = Utils.findRequiredViewAsType(source, R.id.dropdown_reason, "field 'dropdownReason'", CustomSpinner.class);
        target.tvSelectReason = Utils.findRequiredViewAsType(source, R.id.tv_select_reason, "field 'tvSelectReason'", AppCompatTextView.class);
        AppCompatTextView _tvReasonHeader = Utils.findRequiredViewAsType(source, R.id.tv_reason_header, "field 'tvReasonHeader'", AppCompatTextView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
        LinearLayout _clReasonContainer = Utils.findRequiredViewAsType(source, R.id.cl_reason_container, "field 'clReasonContainer'", LinearLayout.class);
        // The reason row gets a click listener only; the fragment has no field for it.
        view = Utils.findRequiredView(source, R.id.rl_reason, "field 'rlReason' and method 'onViewClicked'");
        RelativeLayout _rlReason = Utils.castView(view, R.id.rl_reason, "field 'rlReason'", RelativeLayout.class);
        viewRlReason = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvChange is both a bound field and a click source, so it is cast and also kept for
        // unbinding.
        view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
        target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", AppCompatTextView.class);
        viewTvChange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rbSelection = Utils.findRequiredViewAsType(source, R.id.rb_selection, "field 'rbSelection'", RadioButton.class);
        target.rlOrderView = Utils.findRequiredViewAsType(source, R.id.rl_order_view, "field 'rlOrderView'", RelativeLayout.class);
        // Submit clicks go through the same debounced listener, which limits duplicate submissions
        // from quick taps.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", NeumorphButton.class);
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * A second call throws, because target was set to null by the first.
     */
    @Override
    public void unbind() {
        FeedbackFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so even a partial failure below leaves the
        // binding marked as released.
        this.target = null;

        // Clearing the fields stops the fragment from holding views that belong to a destroyed
        // layout.
        target.ivOrderImage = null;
        target.viewDivider = null;
        target.tvToolbarTitle = null;
        target.ivEmoji = null;
        target.tvRatingMsg = null;
        target.tvOrderId = null;
        target.tvOrderDate = null;
        target.tvOrderItemCount = null;
        target.tvOrderItemDesc = null;
        target.tvOrderPrice = null;
        target.tvOrderStatus = null;
        target.etDescription = null;
        target.dropdownReason = null;
        target.tvSelectReason = null;
        target.ratingBar = null;
        target.tvChange = null;
        target.rbSelection = null;
        target.rlOrderView = null;
        target.btnSubmit = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // hold the fragment.
        viewNibBack.setOnClickListener(null);
        viewNibBack = null;
        viewRlReason.setOnClickListener(null);
        viewRlReason = null;
        viewTvChange.setOnClickListener(null);
        viewTvChange = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
