/*
 * Wires TrackOrderFragment's layout into its public view fields and sends the back, submit and
 * continue clicks to a single onViewClicked method. The constructor does all lookups and listener
 * wiring in one pass over the source view. unbind reverses it: it nulls every field on the
 * fragment and detaches the three listeners. A binding is one-shot: after unbind it cannot be
 * reused or unbound again.
 */
package com.sydevan.me.ui.home.menu.track_order;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphCardView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ph.egypt.R;

/**
 * Binds layout views and click handlers to TrackOrderFragment; every lookup is required, so a missing id
 * throws during binding.
 */
public class TrackOrderFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null here is the signal that unbind already ran.
     */
    public TrackOrderFragment target;

    /**
     * Keeps the clicked views apart from the fragment's fields so unbind can detach their
     * listeners. nib_back has no field on the fragment, so this is its only reference.
     */
    public View btnSubmitView;
    public View btnContinueView;
    public View nibBackView;

    @UiThread
    public TrackOrderFragment_ViewBinding(final TrackOrderFragment target, View source) {
        this.target = target;

        View view;
        target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", AppCompatImageView.class);
        target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", AppCompatTextView.class);
        target.tilMobileNum = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'tilMobileNum'", AppCompatEditText.class);
        target.clContainers = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainers'", ConstraintLayout.class);
        target.etOrderId = Utils.findRequiredViewAsType(source, R.id.et_order_id, "field 'etOrderId'", AppCompatEditText.class);
        target.rvOrderTrackList = Utils.findRequiredViewAsType(source, R.id.rv_order_track_list, "field 'rvOrderTrackList'", RecyclerView.class);
        target.tvOrderIdError = Utils.findRequiredViewAsType(source, R.id.tv_order_id_error, "field 'tvOrderIdError'", AppCompatTextView.class);
        target.tvMobileNoError = Utils.findRequiredViewAsType(source, R.id.tv_mobile_no_error, "field 'tvMobileNoError'", AppCompatTextView.class);
        // The same found view fills the typed field, the listener holder and the click wiring.
        // castView throws if the layout's btn_submit is not a NeumorphButton.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", NeumorphButton.class);
        btnSubmitView = view;
        // ButterKnife's debouncing listener merges quick repeated taps into one call, so a double
        // tap does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three buttons share one handler, so onViewClicked must tell them apart by
                // the clicked view's id.
                target.onViewClicked(p0);
            }
        });
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScrollView'", NestedScrollView.class);
        target.clEmptyOrderContainer = Utils.findRequiredViewAsType(source, R.id.cl_empty_order_container, "field 'clEmptyOrderContainer'", ConstraintLayout.class);
        target.neuMobileNumber = Utils.findRequiredViewAsType(source, R.id.neu_mobile_number, "field 'neuMobileNumber'", NeumorphCardView.class);
        target.neuOrderId = Utils.findRequiredViewAsType(source, R.id.neu_order_id, "field 'neuOrderId'", NeumorphCardView.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
        target.ivErrorImage = Utils.findRequiredViewAsType(source, R.id.iv_error_image, "field 'ivErrorImage'", AppCompatImageView.class);
        target.tvEmptyErrorDesc = Utils.findRequiredViewAsType(source, R.id.tv_empty_error_desc, "field 'tvEmptyErrorDesc'", AppCompatTextView.class);
        target.tvEmptyHeader = Utils.findRequiredViewAsType(source, R.id.tv_empty_header, "field 'tvEmptyHeader'", AppCompatTextView.class);
        // The view with id btn_continue is stored in the fragment's field tvLogin; any code using
        // tvLogin is using this button.
        view = Utils.findRequiredView(source, R.id.btn_continue, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = Utils.castView(view, R.id.btn_continue, "field 'tvLogin'", NeumorphButton.class);
        btnContinueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only the click is bound here; the fragment gets no field for this view.
        view = Utils.findRequiredView(source, R.id.nib_back, "method 'onViewClicked'");
        nibBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Marked CallSuper so any subclass that overrides unbind must still run this clearing.
     */
    @Override
    @CallSuper
    public void unbind() {
        TrackOrderFragment target = this.target;
        // Calling unbind twice throws instead of silently passing.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        // Clearing target before the fields means a second call hits the guard above, even if the
        // first call fails partway.
        this.target = null;

        target.ivFlag = null;
        target.tvCountryCode = null;
        target.tilMobileNum = null;
        target.clContainers = null;
        target.etOrderId = null;
        target.rvOrderTrackList = null;
        target.tvOrderIdError = null;
        target.tvMobileNoError = null;
        target.btnSubmit = null;
        target.nestedScrollView = null;
        target.clEmptyOrderContainer = null;
        target.neuMobileNumber = null;
        target.neuOrderId = null;
        target.tvToolbarTitle = null;
        target.ivErrorImage = null;
        target.tvEmptyErrorDesc = null;
        target.tvEmptyHeader = null;
        target.tvLogin = null;

        // Removing the listeners matters because each anonymous listener captures the fragment;
        // leaving them would keep it reachable from views that outlive it.
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        btnContinueView.setOnClickListener(null);
        btnContinueView = null;
        nibBackView.setOnClickListener(null);
        nibBackView = null;
    }
}

